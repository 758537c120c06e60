/*
 * Binds the job-info layout: inflate builds the tree from its layout resource, and bind finds
 * eight views under the ConstraintLayout root: the cancel, report-issue and view-details buttons,
 * the toolbar include, a JobInfoView, a progress container, a RecyclerView and a TextView label.
 * Lookups run in a fixed order and stop at the first null, which bind reports as a
 * NullPointerException carrying that id's resource name. On success the private constructor fills
 * every public final field once, and getRoot returns the root.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;
import fieldagent.libraries.uicomponents.job.JobInfoView;

public final class FajobexecuteFragmentJobInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelJobButton;

  /**
   * The info_toolbar view wrapped in the shared light toolbar binding, the same type the
   * confirm-submission and job-execute bindings use.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding infoToolbar;

  @NonNull
  public final JobInfoView jobInfoView;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  /**
   * This class sets neither an adapter nor a layout manager on the RecyclerView; it only finds and
   * exposes it.
   */
  @NonNull
  public final RecyclerView questionRecyclerView;

  @NonNull
  public final Button reportIssueButton;

  @NonNull
  public final TextView taskAgendaLabel;

  @NonNull
  public final Button viewDetailsButton;

  private FajobexecuteFragmentJobInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelJobButton, @NonNull FauicomponentsToolbarLightBinding infoToolbar,
      @NonNull JobInfoView jobInfoView, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull RecyclerView questionRecyclerView, @NonNull Button reportIssueButton,
      @NonNull TextView taskAgendaLabel, @NonNull Button viewDetailsButton) {
    this.rootView = rootView;
    this.cancelJobButton = cancelJobButton;
    this.infoToolbar = infoToolbar;
    this.jobInfoView = jobInfoView;
    this.progressBarContainer = progressBarContainer;
    this.questionRecyclerView = questionRecyclerView;
    this.reportIssueButton = reportIssueButton;
    this.taskAgendaLabel = taskAgendaLabel;
    this.viewDetailsButton = viewDetailsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller adds getRoot to a
   * container itself if needed.
   */
  @NonNull
  public static FajobexecuteFragmentJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches (attachToRoot is false), so the addView below is the only
   * place the root joins parent; with attachToParent true a null parent cannot be used.
   */
  @NonNull
  public static FajobexecuteFragmentJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_job_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentJobInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel_job_button;
      Button cancelJobButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelJobButton == null) {
        break missingId;
      }

      // Found as a plain View and converted with the toolbar's own bind; the null check comes
      // first, so a missing include is reported as info_toolbar.
      id = R.id.info_toolbar;
      View infoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_infoToolbar = FauicomponentsToolbarLightBinding.bind(infoToolbar);

      id = R.id.job_info_view;
      JobInfoView jobInfoView = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoView == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.question_recycler_view;
      RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      Button reportIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.task_agenda_label;
      TextView taskAgendaLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskAgendaLabel == null) {
        break missingId;
      }

      id = R.id.view_details_button;
      Button viewDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown after all eight lookups have passed.
      return new FajobexecuteFragmentJobInfoBinding((ConstraintLayout) rootView, cancelJobButton,
          binding_infoToolbar, jobInfoView, progressBarContainer, questionRecyclerView,
          reportIssueButton, taskAgendaLabel, viewDetailsButton);
    }
    // Example: if view_details_button is the only missing view, all seven earlier lookups pass, id
    // is left at R.id.view_details_button, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
