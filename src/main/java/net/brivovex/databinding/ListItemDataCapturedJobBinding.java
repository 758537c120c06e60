/*
 * Wraps a list row for a job whose data has been captured, giving typed access to its four
 * job-name lines, submit button, submitted check mark, and capture progress bar with its text.
 * bind looks up the nine children in a fixed order and stops at the first absent one, throwing
 * with that child's resource name. inflate builds the row from list_item_data_captured_job,
 * attaches it to parent only when asked, and then binds it. The private constructor only stores
 * what bind found, so each returned binding has all its child fields set.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

/**
 * A view binding class for the layout file {@code res/layout/list_item_data_captured_job.xml}. This
 * class allows you to avoid using {@code findViewById}.
 */
public final class ListItemDataCapturedJobBinding implements ViewBinding {
  /**
   * The row's top view, handed out by getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final Button jobSubmit;

  @NonNull
  public final ImageView jobSubmittedCheck;

  @NonNull
  public final ProgressBar progressBarCaptured;

  @NonNull
  public final TextView progressTextCaptured;

  private ListItemDataCapturedJobBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout jobInfoBox, @NonNull TextView jobNameLine1,
      @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3, @NonNull TextView jobNameLine4,
      @NonNull Button jobSubmit, @NonNull ImageView jobSubmittedCheck,
      @NonNull ProgressBar progressBarCaptured, @NonNull TextView progressTextCaptured) {
    this.rootView = rootView;
    this.jobInfoBox = jobInfoBox;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.jobSubmit = jobSubmit;
    this.jobSubmittedCheck = jobSubmittedCheck;
    this.progressBarCaptured = progressBarCaptured;
    this.progressTextCaptured = progressTextCaptured;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDataCapturedJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDataCapturedJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_data_captured_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a row with a missing child is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ListItemDataCapturedJobBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in field order. For example, with job_submit and progress_text_captured both
    // absent, the five lookups before job_submit succeed and the break leaves id at job_submit, so
    // only that name appears in the error.
    missingId: {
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

      id = R.id.job_submit;
      Button jobSubmit = ViewBindings.findChildViewById(rootView, id);
      if (jobSubmit == null) {
        break missingId;
      }

      id = R.id.job_submitted_check;
      ImageView jobSubmittedCheck = ViewBindings.findChildViewById(rootView, id);
      if (jobSubmittedCheck == null) {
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

      // Reached only after all nine lookups succeed; the RelativeLayout cast here throws
      // ClassCastException if the layout's root type differs.
      return new ListItemDataCapturedJobBinding((RelativeLayout) rootView, jobInfoBox, jobNameLine1,
          jobNameLine2, jobNameLine3, jobNameLine4, jobSubmit, jobSubmittedCheck,
          progressBarCaptured, progressTextCaptured);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
