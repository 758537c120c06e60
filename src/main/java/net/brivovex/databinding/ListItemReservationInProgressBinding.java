/*
 * Binds the list_item_reservation_in_progress layout: a SwipeRevealLayout root with a front
 * RelativeLayout, a job info box with four name lines, an active progress bar, a spinner, a
 * progress text and a right container. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up each child by ID in a fixed order and returns a binding only if all are
 * present. Otherwise it throws a NullPointerException that names the first ID it could not
 * resolve, and every field of a returned binding is non-null.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import net.brivovex.R;

public final class ListItemReservationInProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot; reservationInProgressSwipeLayout points to this same view.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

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
  public final ProgressBar progressBarActive;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final TextView progressTextActive;

  @NonNull
  public final RelativeLayout reservationInProgressFrontLayout;

  /**
   * Set from the cast root in bind; no ID is searched for it.
   */
  @NonNull
  public final SwipeRevealLayout reservationInProgressSwipeLayout;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Private: only bind creates instances, and only once every lookup has produced a view.
   */
  private ListItemReservationInProgressBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout jobInfoBox, @NonNull TextView jobNameLine1,
      @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3,
      @NonNull TextView jobNameLine4, @NonNull ProgressBar progressBarActive,
      @NonNull ProgressBar progressSpinner, @NonNull TextView progressTextActive,
      @NonNull RelativeLayout reservationInProgressFrontLayout,
      @NonNull SwipeRevealLayout reservationInProgressSwipeLayout,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.jobInfoBox = jobInfoBox;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.progressBarActive = progressBarActive;
    this.progressSpinner = progressSpinner;
    this.progressTextActive = progressTextActive;
    this.reservationInProgressFrontLayout = reservationInProgressFrontLayout;
    this.reservationInProgressSwipeLayout = reservationInProgressSwipeLayout;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReservationInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReservationInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root itself, and a given parent only
    // provides layout parameters; attaching, if requested, follows.
    View root = inflater.inflate(R.layout.list_item_reservation_in_progress, parent, false);
    // This branch needs a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReservationInProgressBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on an early exit, it identifies the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below; success returns from
    // inside it.
    missingId: {
      id = R.id.job_info_box;
      // findChildViewById looks through the views below rootView and gives null when the ID is not
      // present.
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

      id = R.id.progress_bar_active;
      ProgressBar progressBarActive = ViewBindings.findChildViewById(rootView, id);
      if (progressBarActive == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.progress_text_active;
      TextView progressTextActive = ViewBindings.findChildViewById(rootView, id);
      if (progressTextActive == null) {
        break missingId;
      }

      id = R.id.reservation_in_progress_front_layout;
      RelativeLayout reservationInProgressFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationInProgressFrontLayout == null) {
        break missingId;
      }

      // The cast does not touch id; a non-SwipeRevealLayout root throws ClassCastException here,
      // once the nine earlier lookups have passed and before right_container is searched.
      SwipeRevealLayout reservationInProgressSwipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new ListItemReservationInProgressBinding((SwipeRevealLayout) rootView, jobInfoBox,
          jobNameLine1, jobNameLine2, jobNameLine3, jobNameLine4, progressBarActive, progressSpinner,
          progressTextActive, reservationInProgressFrontLayout, reservationInProgressSwipeLayout,
          rightContainer);
    }
    // Resolves the failing int ID to its resource name for the message. For example, if
    // progress_spinner is missing, the search stops after progress_bar_active and the message ends
    // with a name of the form package:id/progress_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
