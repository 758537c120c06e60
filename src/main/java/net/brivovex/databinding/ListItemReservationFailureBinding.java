/*
 * Binds the list_item_reservation_failure layout: a SwipeRevealLayout root holding cancel and
 * retry buttons, a job info box with four name lines, a progress bar with its text, and a front
 * RelativeLayout. Either inflate overload inflates the layout and then calls bind. bind resolves
 * the children by ID in declaration order, and the first one it cannot find ends the search with a
 * NullPointerException that carries that ID's resource name. Only when every lookup succeeds does
 * it build the binding, so each public field is non-null afterwards.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ListItemReservationFailureBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; reservationFailureSwipeLayout holds the same object.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonRetry;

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
  public final ProgressBar progressBarCaptured;

  @NonNull
  public final TextView progressTextCaptured;

  @NonNull
  public final RelativeLayout reservationFailureFrontLayout;

  /**
   * Taken from the root by a cast in bind, not from an ID lookup.
   */
  @NonNull
  public final SwipeRevealLayout reservationFailureSwipeLayout;

  /**
   * Reached only from bind, after all ten ID lookups have returned views.
   */
  private ListItemReservationFailureBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonRetry,
      @NonNull LinearLayout jobInfoBox, @NonNull TextView jobNameLine1,
      @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3,
      @NonNull TextView jobNameLine4, @NonNull ProgressBar progressBarCaptured,
      @NonNull TextView progressTextCaptured, @NonNull RelativeLayout reservationFailureFrontLayout,
      @NonNull SwipeRevealLayout reservationFailureSwipeLayout) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonRetry = buttonRetry;
    this.jobInfoBox = jobInfoBox;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.progressBarCaptured = progressBarCaptured;
    this.progressTextCaptured = progressTextCaptured;
    this.reservationFailureFrontLayout = reservationFailureFrontLayout;
    this.reservationFailureSwipeLayout = reservationFailureSwipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReservationFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReservationFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value even when parent is
    // non-null; parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.list_item_reservation_failure, parent, false);
    // A null parent with attachToParent set to true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReservationFailureBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it still holds the ID that came
    // back null.
    int id;
    // Each null result jumps past the rest of this labeled block to the error path; the block
    // itself ends in a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches the views below rootView and returns null if none has this ID.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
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

      id = R.id.progress_bar_captured;
      ProgressBar progressBarCaptured = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCaptured == null) {
        break missingId;
      }

      id = R.id.progress_text_captured;
      TextView progressTextCaptured = ViewBindings.findChildViewById(rootView, id);
      if (progressTextCaptured == null) {
        break missingId;
      }

      id = R.id.reservation_failure_front_layout;
      RelativeLayout reservationFailureFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationFailureFrontLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.reservation_failure_front_layout; a root of
      // another type throws ClassCastException rather than the missing-view error.
      SwipeRevealLayout reservationFailureSwipeLayout = (SwipeRevealLayout) rootView;

      return new ListItemReservationFailureBinding((SwipeRevealLayout) rootView, buttonCancel,
          buttonRetry, jobInfoBox, jobNameLine1, jobNameLine2, jobNameLine3, jobNameLine4,
          progressBarCaptured, progressTextCaptured, reservationFailureFrontLayout,
          reservationFailureSwipeLayout);
    }
    // Builds the message from the resource name of the failed ID. For example, if button_retry is
    // absent, buttonCancel is found first, the search stops at button_retry, and the message ends
    // with a name of the form package:id/button_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
