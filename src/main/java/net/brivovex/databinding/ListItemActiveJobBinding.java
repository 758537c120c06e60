/*
 * Wraps the views of one swipeable active-job list row so callers reach its children through typed
 * final fields instead of repeated lookups. A binding is built only by bind, either on an existing
 * row or through inflate, which first builds the row from list_item_active_job; the private
 * constructor just stores what bind found. bind resolves eleven children by id in a fixed order
 * and treats the root itself as the swipe layout. It throws on the first child it cannot find, so
 * every returned binding has all its child fields set.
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

/**
 * A view binding class for the layout file {@code res/layout/list_item_active_job.xml}. This class
 * allows you to avoid using {@code findViewById}.
 */
public final class ListItemActiveJobBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as myJobSwipeLayout, because bind passes the root
   * for both.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout distanceLabelContainer;

  @NonNull
  public final TextView expirationCounter;

  @NonNull
  public final TextView jobDistance;

  @NonNull
  public final LinearLayout jobInfoBox;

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

  @NonNull
  public final SwipeRevealLayout myJobSwipeLayout;

  @NonNull
  public final LinearLayout rightContainer;

  private ListItemActiveJobBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout distanceLabelContainer, @NonNull TextView expirationCounter,
      @NonNull TextView jobDistance, @NonNull LinearLayout jobInfoBox,
      @NonNull TextView jobNameLine1, @NonNull TextView jobNameLine2,
      @NonNull TextView jobNameLine3, @NonNull TextView jobNameLine4,
      @NonNull LinearLayout jobWarningIcon, @NonNull RelativeLayout myJobFrontLayout,
      @NonNull SwipeRevealLayout myJobSwipeLayout, @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.distanceLabelContainer = distanceLabelContainer;
    this.expirationCounter = expirationCounter;
    this.jobDistance = jobDistance;
    this.jobInfoBox = jobInfoBox;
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
  public static ListItemActiveJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: no parent is given, so the inflater cannot take layout parameters
    // from one, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActiveJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only uses parent to shape the root's
    // layout parameters and attaching is done by hand below; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.list_item_active_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so when a child is missing the exception is thrown with
    // the row already inside parent.
    return bind(root);
  }

  @NonNull
  public static ListItemActiveJobBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Each lookup stores its id before searching, so on a break the id names the first absent
    // child. For example, if job_distance is missing, the two lookups before it succeed and the
    // error names job_distance even when later children are also missing.
    missingId: {
      id = R.id.distance_label_container;
      LinearLayout distanceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelContainer == null) {
        break missingId;
      }

      id = R.id.expiration_counter;
      TextView expirationCounter = ViewBindings.findChildViewById(rootView, id);
      if (expirationCounter == null) {
        break missingId;
      }

      id = R.id.job_distance;
      TextView jobDistance = ViewBindings.findChildViewById(rootView, id);
      if (jobDistance == null) {
        break missingId;
      }

      id = R.id.job_info_box;
      LinearLayout jobInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoBox == null) {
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

      // The swipe layout needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the root is not a SwipeRevealLayout, and that happens before
      // right_container is checked.
      SwipeRevealLayout myJobSwipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new ListItemActiveJobBinding((SwipeRevealLayout) rootView, distanceLabelContainer,
          expirationCounter, jobDistance, jobInfoBox, jobNameLine1, jobNameLine2, jobNameLine3,
          jobNameLine4, jobWarningIcon, myJobFrontLayout, myJobSwipeLayout, rightContainer);
    }
    // getResourceName turns the integer id into its qualified package:id/name form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
