/*
 * Binds the list_item_submitting_in_progress_job layout: a SwipeRevealLayout root with a front
 * RelativeLayout, a job info box with four name lines, an active progress bar, a spinner, a
 * progress text and a right container. Both inflate overloads inflate the layout and then call
 * bind. bind searches for each child by ID in a fixed order and builds the binding only when none
 * is missing. The first missing ID stops the search and is reported in a NullPointerException, so
 * a returned binding has every field non-null.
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

public final class ListItemSubmittingInProgressJobBinding implements ViewBinding {
  /**
   * The root view returned by getRoot, also stored as jobSubmissionInProgressSwipeLayout.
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
  public final RelativeLayout jobSubmissionInProgressFrontLayout;

  /**
   * Filled by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final SwipeRevealLayout jobSubmissionInProgressSwipeLayout;

  @NonNull
  public final ProgressBar progressBarActive;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final TextView progressTextActive;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Only bind calls this private constructor, and only after all ten lookups have found their
   * views.
   */
  private ListItemSubmittingInProgressJobBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout jobInfoBox, @NonNull TextView jobNameLine1,
      @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3,
      @NonNull TextView jobNameLine4,
      @NonNull RelativeLayout jobSubmissionInProgressFrontLayout,
      @NonNull SwipeRevealLayout jobSubmissionInProgressSwipeLayout,
      @NonNull ProgressBar progressBarActive, @NonNull ProgressBar progressSpinner,
      @NonNull TextView progressTextActive, @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.jobInfoBox = jobInfoBox;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.jobSubmissionInProgressFrontLayout = jobSubmissionInProgressFrontLayout;
    this.jobSubmissionInProgressSwipeLayout = jobSubmissionInProgressSwipeLayout;
    this.progressBarActive = progressBarActive;
    this.progressSpinner = progressSpinner;
    this.progressTextActive = progressTextActive;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubmittingInProgressJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubmittingInProgressJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; a non-null parent is used
    // only for layout parameters.
    View root = inflater.inflate(R.layout.list_item_submitting_in_progress_job, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubmittingInProgressJobBinding bind(@NonNull View rootView) {
    // Set ahead of each lookup, so after a break it still names the view that was not found.
    int id;
    // A null result leaves this labeled block for the error path; the only other exit is the
    // return at its end.
    missingId: {
      id = R.id.job_info_box;
      // findChildViewById searches the views below rootView, returning null when no view there has
      // the ID.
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

      id = R.id.job_submission_in_progress_front_layout;
      RelativeLayout jobSubmissionInProgressFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobSubmissionInProgressFrontLayout == null) {
        break missingId;
      }

      // Casting leaves id at R.id.job_submission_in_progress_front_layout; a root of another type
      // throws ClassCastException here, before the progress views and the right container are
      // searched.
      SwipeRevealLayout jobSubmissionInProgressSwipeLayout = (SwipeRevealLayout) rootView;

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

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new ListItemSubmittingInProgressJobBinding((SwipeRevealLayout) rootView, jobInfoBox,
          jobNameLine1, jobNameLine2, jobNameLine3, jobNameLine4, jobSubmissionInProgressFrontLayout,
          jobSubmissionInProgressSwipeLayout, progressBarActive, progressSpinner, progressTextActive,
          rightContainer);
    }
    // Turns the stored ID into its resource name for the error. For example, if right_container is
    // absent, every earlier lookup passes, and the message ends with a name of the form
    // package:id/right_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
