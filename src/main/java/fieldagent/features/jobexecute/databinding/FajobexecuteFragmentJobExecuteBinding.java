/*
 * Binds the job-execute layout, whose outer root is a LinearLayout holding an inner
 * ConstraintLayout with the id root_view. inflate creates the tree, and bind looks up eight views
 * in a fixed order: the check-mark button, the spinner container, the overlay view, the
 * ViewPager2, the toolbar include, the next and previous buttons, and the inner root. The toolbar
 * is wrapped in its own binding. Any null lookup aborts bind with a NullPointerException naming
 * that id; otherwise all nine fields, outer root included, are set once through the private
 * constructor.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fieldagent.features.jobexecute.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FajobexecuteFragmentJobExecuteBinding implements ViewBinding {
  /**
   * Outer LinearLayout returned by getRoot; not the same view as the public rootView field, which
   * is the inner ConstraintLayout child.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageButton completeBriefCheckMark;

  @NonNull
  public final ProgressBarContainer creatingBriefcaseSpinner;

  /**
   * Typed as plain View, so code using it can rely only on View methods.
   */
  @NonNull
  public final View disabledQuestionOverlay;

  @NonNull
  public final ViewPager2 fragmentContainer;

  @NonNull
  public final FauicomponentsToolbarLightBinding jobExecuteToolbar;

  @NonNull
  public final AppCompatImageButton nextQuestionButton;

  @NonNull
  public final AppCompatImageButton previousQuestionButton;

  /**
   * The inner ConstraintLayout found by the id root_view, not the layout root; getRoot returns the
   * outer LinearLayout instead.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FajobexecuteFragmentJobExecuteBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageButton completeBriefCheckMark,
      @NonNull ProgressBarContainer creatingBriefcaseSpinner,
      @NonNull View disabledQuestionOverlay, @NonNull ViewPager2 fragmentContainer,
      @NonNull FauicomponentsToolbarLightBinding jobExecuteToolbar,
      @NonNull AppCompatImageButton nextQuestionButton,
      @NonNull AppCompatImageButton previousQuestionButton,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.completeBriefCheckMark = completeBriefCheckMark;
    this.creatingBriefcaseSpinner = creatingBriefcaseSpinner;
    this.disabledQuestionOverlay = disabledQuestionOverlay;
    this.fragmentContainer = fragmentContainer;
    this.jobExecuteToolbar = jobExecuteToolbar;
    this.nextQuestionButton = nextQuestionButton;
    this.previousQuestionButton = previousQuestionButton;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FajobexecuteFragmentJobExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root's layout parameters are resolved; the root is added to
   * it only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FajobexecuteFragmentJobExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_job_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentJobExecuteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.complete_brief_check_mark;
      ImageButton completeBriefCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (completeBriefCheckMark == null) {
        break missingId;
      }

      id = R.id.creating_briefcase_spinner;
      ProgressBarContainer creatingBriefcaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (creatingBriefcaseSpinner == null) {
        break missingId;
      }

      id = R.id.disabledQuestionOverlay;
      View disabledQuestionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (disabledQuestionOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      ViewPager2 fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.job_execute_toolbar;
      View jobExecuteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jobExecuteToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_jobExecuteToolbar = FauicomponentsToolbarLightBinding.bind(jobExecuteToolbar);

      id = R.id.nextQuestionButton;
      AppCompatImageButton nextQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionButton == null) {
        break missingId;
      }

      id = R.id.previousQuestionButton;
      AppCompatImageButton previousQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (previousQuestionButton == null) {
        break missingId;
      }

      // The local named rootView_ here is the inner ConstraintLayout, while the field rootView_ is
      // the outer LinearLayout; the names cross over, and this local ends up in the public
      // rootView field through the constructor's last argument.
      id = R.id.root_view;
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The outer cast needs the layout's root element to be a LinearLayout; the inner
      // ConstraintLayout was already found and typed by its own lookup.
      return new FajobexecuteFragmentJobExecuteBinding((LinearLayout) rootView,
          completeBriefCheckMark, creatingBriefcaseSpinner, disabledQuestionOverlay,
          fragmentContainer, binding_jobExecuteToolbar, nextQuestionButton, previousQuestionButton,
          rootView_);
    }
    // Because id is reassigned before each lookup, it names whichever view failed first; later
    // views are not checked, so with two missing views only the earlier one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
