/*
 * Binds the confirm-submission layout: inflate turns the layout resource into a view tree, and
 * bind looks up the complete button, the list view, the toolbar include and the progress container
 * under that root, then hands them to the private constructor. Callers get one object whose public
 * final fields are the found views and whose getRoot returns the ConstraintLayout root. Lookups
 * run in a fixed order, and the first one that fails ends bind with a NullPointerException, so a
 * binding either has every field set or is never created.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FajobexecuteFragmentConfirmSubmissionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached by callers only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final ListView confirmListView;

  /**
   * Holds the included toolbar as its own binding rather than as the raw view, so the toolbar's
   * child views are reached through this field.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding confirmToolbar;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  private FajobexecuteFragmentConfirmSubmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeButton, @NonNull ListView confirmListView,
      @NonNull FauicomponentsToolbarLightBinding confirmToolbar,
      @NonNull ProgressBarContainer progressBarContainer) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.confirmListView = confirmListView;
    this.confirmToolbar = confirmToolbar;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentConfirmSubmissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only to resolve layout parameters (attachToRoot is false), then adds
   * the root itself when asked; attachToParent true needs a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static FajobexecuteFragmentConfirmSubmissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_confirm_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentConfirmSubmissionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.confirmListView;
      ListView confirmListView = ViewBindings.findChildViewById(rootView, id);
      if (confirmListView == null) {
        break missingId;
      }

      id = R.id.confirm_toolbar;
      View confirmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (confirmToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_confirmToolbar = FauicomponentsToolbarLightBinding.bind(confirmToolbar);

      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new FajobexecuteFragmentConfirmSubmissionBinding((ConstraintLayout) rootView,
          completeButton, confirmListView, binding_confirmToolbar, progressBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
