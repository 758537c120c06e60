/*
 * Binds the name-input greeting layout: a ConstraintLayout root with a guideline and three text
 * views for the welcome, title and description. inflate creates the tree and delegates to bind.
 * bind resolves each child by id in a fixed order and passes them, with the root, to the private
 * constructor. Any absent child aborts with an exception naming that id, so a returned binding has
 * every public field set.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.onboarding.R;

public final class FaonboardingViewGreetingTextInputNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so when several children are absent the error names this one.
   */
  @NonNull
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final TextView faonboardingInputNameDescriptionText;

  @NonNull
  public final TextView faonboardingInputNameTitleText;

  @NonNull
  public final TextView faonboardingInputNameWelcomeText;

  private FaonboardingViewGreetingTextInputNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerVerticalGuideline,
      @NonNull TextView faonboardingInputNameDescriptionText,
      @NonNull TextView faonboardingInputNameTitleText,
      @NonNull TextView faonboardingInputNameWelcomeText) {
    this.rootView = rootView;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.faonboardingInputNameDescriptionText = faonboardingInputNameDescriptionText;
    this.faonboardingInputNameTitleText = faonboardingInputNameTitleText;
    this.faonboardingInputNameWelcomeText = faonboardingInputNameWelcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingViewGreetingTextInputNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked not to attach. A true attachToParent then adds the root explicitly and
   * requires a non-null parent. A null parent leaves the root without container LayoutParams.
   */
  @NonNull
  public static FaonboardingViewGreetingTextInputNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faonboarding_view_greeting_text_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is guideline, description, title, welcome, and the first null decides the
   * reported id. For example, with both title and welcome missing, the message names
   * faonboarding_input_name_title_text.
   */
  @NonNull
  public static FaonboardingViewGreetingTextInputNameBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_vertical_guideline;
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.faonboarding_input_name_description_text;
      TextView faonboardingInputNameDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (faonboardingInputNameDescriptionText == null) {
        break missingId;
      }

      id = R.id.faonboarding_input_name_title_text;
      TextView faonboardingInputNameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (faonboardingInputNameTitleText == null) {
        break missingId;
      }

      id = R.id.faonboarding_input_name_welcome_text;
      TextView faonboardingInputNameWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (faonboardingInputNameWelcomeText == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException rather than a missing-view error.
      return new FaonboardingViewGreetingTextInputNameBinding((ConstraintLayout) rootView,
          centerVerticalGuideline, faonboardingInputNameDescriptionText,
          faonboardingInputNameTitleText, faonboardingInputNameWelcomeText);
    }
    // getResourceName yields the package:type/entry form of the id left from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
