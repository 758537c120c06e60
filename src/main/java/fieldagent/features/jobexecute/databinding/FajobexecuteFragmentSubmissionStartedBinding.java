/*
 * Binds the layout shown once a submission has started, exposing two buttons, an image, two text
 * labels and a nested binding for an included light toolbar, with a ConstraintLayout root. The
 * inflate overloads produce the root and delegate to bind. bind looks up each child by id and
 * wraps the toolbar view in its own binding class. It returns a binding only if every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing id.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FajobexecuteFragmentSubmissionStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final Button finishSearchButton;

  @NonNull
  public final ImageView fistBump;

  @NonNull
  public final TextView jobCompleteLabel;

  /**
   * This field holds the toolbar's own binding object rather than a raw view, so callers reach the
   * toolbar's children through it.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding submissionSuccessfulToolbar;

  @NonNull
  public final TextView textLabel;

  private FajobexecuteFragmentSubmissionStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button finishButton, @NonNull Button finishSearchButton,
      @NonNull ImageView fistBump, @NonNull TextView jobCompleteLabel,
      @NonNull FauicomponentsToolbarLightBinding submissionSuccessfulToolbar,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.finishSearchButton = finishSearchButton;
    this.fistBump = fistBump;
    this.jobCompleteLabel = jobCompleteLabel;
    this.submissionSuccessfulToolbar = submissionSuccessfulToolbar;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentSubmissionStartedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentSubmissionStartedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root, not the parent, which
    // keeps the later cast in bind valid. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.fajobexecute_fragment_submission_started, parent, false);
    // Attaching by hand means a null parent with attachToParent true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentSubmissionStartedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups go finishButton, finish_search_button, fistBump, jobCompleteLabel,
      // submission_successful_toolbar, textLabel, and the first missing one is reported. For
      // example, if only the toolbar and textLabel are absent, the error names
      // submission_successful_toolbar.
      id = R.id.finishButton;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.finish_search_button;
      Button finishSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (finishSearchButton == null) {
        break missingId;
      }

      id = R.id.fistBump;
      ImageView fistBump = ViewBindings.findChildViewById(rootView, id);
      if (fistBump == null) {
        break missingId;
      }

      id = R.id.jobCompleteLabel;
      TextView jobCompleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (jobCompleteLabel == null) {
        break missingId;
      }

      id = R.id.submission_successful_toolbar;
      // The toolbar is found as a plain View, because its typed form comes from the nested binding
      // created below.
      View submissionSuccessfulToolbar = ViewBindings.findChildViewById(rootView, id);
      if (submissionSuccessfulToolbar == null) {
        break missingId;
      }
      // This nested bind runs only after the toolbar view was found. It performs the toolbar's own
      // child lookups, and since nothing here catches it, any exception from it passes straight
      // out of this method without the message below.
      FauicomponentsToolbarLightBinding binding_submissionSuccessfulToolbar = FauicomponentsToolbarLightBinding.bind(submissionSuccessfulToolbar);

      // The lookup resumes after the toolbar binding, so id is reset here before the last check.
      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. The nested
      // toolbar binding is stored in place of its raw view.
      return new FajobexecuteFragmentSubmissionStartedBinding((ConstraintLayout) rootView,
          finishButton, finishSearchButton, fistBump, jobCompleteLabel,
          binding_submissionSuccessfulToolbar, textLabel);
    }
    // The id of the first failed lookup is converted into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
