/*
 * Binds the fasettings_fragment_review_account_cancellation layout: a ConstraintLayout root
 * holding a cancel-account Button and TextView, a ProgressBarContainer and an included light
 * toolbar. The inflate overloads inflate the layout, attach it to the parent only on request and
 * pass the root to bind. bind looks up the four children by ID in order and wraps the toolbar view
 * in a FauicomponentsToolbarLightBinding. If any child is missing, it throws, naming the first
 * missing ID, and never returns a partial binding.
 */
package fieldagent.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.settings.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FasettingsFragmentReviewAccountCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelAccountButton;

  @NonNull
  public final TextView cancelAccountText;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  /**
   * A nested binding for the included toolbar; the toolbar view is its getRoot.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  private FasettingsFragmentReviewAccountCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelAccountButton, @NonNull TextView cancelAccountText,
      @NonNull ProgressBarContainer progressBarContainer,
      @NonNull FauicomponentsToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.cancelAccountButton = cancelAccountButton;
    this.cancelAccountText = cancelAccountText;
    this.progressBarContainer = progressBarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FasettingsFragmentReviewAccountCancellationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FasettingsFragmentReviewAccountCancellationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fasettings_fragment_review_account_cancellation, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FasettingsFragmentReviewAccountCancellationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the missing view; for
    // example, if cancel_account_text is absent, the exception names cancel_account_text.
    missingId: {
      id = R.id.cancel_account_button;
      Button cancelAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountButton == null) {
        break missingId;
      }

      id = R.id.cancel_account_text;
      TextView cancelAccountText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountText == null) {
        break missingId;
      }

      // This layout uses the snake-case progress_bar_container, while the change-account and
      // settings layouts use progressBarContainer, so each ID must match its own layout.
      id = R.id.progress_bar_container;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives an existing
      // toolbar root.
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      // All four lookups succeeded; the cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new FasettingsFragmentReviewAccountCancellationBinding((ConstraintLayout) rootView,
          cancelAccountButton, cancelAccountText, progressBarContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
