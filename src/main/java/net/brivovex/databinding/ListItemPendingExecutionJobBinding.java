/*
 * Holds typed references to the views of the list_item_pending_execution_job layout: a
 * SwipeRevealLayout root, a front RelativeLayout, four job-name text lines, distance, expiration
 * and banner texts, and several containers. The inflate overloads build the view tree and pass it
 * to bind, which looks up every required child by ID in a fixed order. bind constructs the binding
 * only when all of them are found, and otherwise throws a NullPointerException that names the
 * first missing ID, so a layout that drops one of these views fails at binding time.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import net.brivovex.R;

public final class ListItemPendingExecutionJobBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and myJobSwipeLayout refers to the same object.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout distanceLabelContainer;

  @NonNull
  public final TextView executeWindowBannerText;

  @NonNull
  public final TextView expirationCounter;

  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final TextView jobDistance;

  @NonNull
  public final TextView jobNameLine1;

  @NonNull
  public final TextView jobNameLine2;

  @NonNull
  public final TextView jobNameLine3;

  @NonNull
  public final TextView jobNameLine4;

  @NonNull
  public final LinearLayout jobWarningIcon;

  @NonNull
  public final RelativeLayout myJobFrontLayout;

  /**
   * Not looked up by ID: bind stores the cast root itself here.
   */
  @NonNull
  public final SwipeRevealLayout myJobSwipeLayout;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private ListItemPendingExecutionJobBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout distanceLabelContainer, @NonNull TextView executeWindowBannerText,
      @NonNull TextView expirationCounter, @NonNull LinearLayout horizontalLayout,
      @NonNull TextView jobDistance, @NonNull TextView jobNameLine1,
      @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3,
      @NonNull TextView jobNameLine4, @NonNull LinearLayout jobWarningIcon,
      @NonNull RelativeLayout myJobFrontLayout, @NonNull SwipeRevealLayout myJobSwipeLayout,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.distanceLabelContainer = distanceLabelContainer;
    this.executeWindowBannerText = executeWindowBannerText;
    this.expirationCounter = expirationCounter;
    this.horizontalLayout = horizontalLayout;
    this.jobDistance = jobDistance;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.jobWarningIcon = jobWarningIcon;
    this.myJobFrontLayout = myJobFrontLayout;
    this.myJobSwipeLayout = myJobSwipeLayout;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPendingExecutionJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPendingExecutionJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout root is returned even with a parent, which then
    // only lends its layout parameters; attaching happens separately below.
    View root = inflater.inflate(R.layout.list_item_pending_execution_job, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPendingExecutionJobBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; each step sets it before searching so that after a break
    // it names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, while full success
    // leaves through the return at its end.
    missingId: {
      id = R.id.distance_label_container;
      // ViewBindings.findChildViewById searches below rootView and yields null when no view there
      // has the ID.
      LinearLayout distanceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelContainer == null) {
        break missingId;
      }

      id = R.id.execute_window_banner_text;
      TextView executeWindowBannerText = ViewBindings.findChildViewById(rootView, id);
      if (executeWindowBannerText == null) {
        break missingId;
      }

      id = R.id.expiration_counter;
      TextView expirationCounter = ViewBindings.findChildViewById(rootView, id);
      if (expirationCounter == null) {
        break missingId;
      }

      id = R.id.horizontal_layout;
      LinearLayout horizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.job_distance;
      TextView jobDistance = ViewBindings.findChildViewById(rootView, id);
      if (jobDistance == null) {
        break missingId;
      }

      id = R.id.job_name_line1;
      TextView jobNameLine1 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine1 == null) {
        break missingId;
      }

      id = R.id.job_name_line2;
      TextView jobNameLine2 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine2 == null) {
        break missingId;
      }

      id = R.id.job_name_line3;
      TextView jobNameLine3 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine3 == null) {
        break missingId;
      }

      id = R.id.job_name_line4;
      TextView jobNameLine4 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine4 == null) {
        break missingId;
      }

      id = R.id.job_warning_icon;
      LinearLayout jobWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (jobWarningIcon == null) {
        break missingId;
      }

      id = R.id.myJobFrontLayout;
      RelativeLayout myJobFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (myJobFrontLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so id is left at R.id.myJobFrontLayout; a root
      // that is not a SwipeRevealLayout throws ClassCastException, but only if the eleven lookups
      // before it have succeeded.
      SwipeRevealLayout myJobSwipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new ListItemPendingExecutionJobBinding((SwipeRevealLayout) rootView,
          distanceLabelContainer, executeWindowBannerText, expirationCounter, horizontalLayout,
          jobDistance, jobNameLine1, jobNameLine2, jobNameLine3, jobNameLine4, jobWarningIcon,
          myJobFrontLayout, myJobSwipeLayout, rightContainer);
    }
    // Converts the int ID into its resource name for the message. For example, if job_name_line3
    // is absent, the lookups stop there and the exception reads Missing required view with ID:
    // followed by a name ending in id/job_name_line3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
