/*
 * Binds the login greeting layout, a ConstraintLayout root with a guideline and two text views.
 * inflate builds the tree and calls bind. bind finds each child by id and returns a binding only
 * when all three exist; otherwise it throws with the first missing id.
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

public final class FaonboardingViewGreetingTextLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final TextView faonboardingFieldAgentText;

  @NonNull
  public final TextView faonboardingWelcomeBackText;

  /**
   * Only stores references. Reaching it through bind guarantees that none of them is null.
   */
  private FaonboardingViewGreetingTextLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerVerticalGuideline, @NonNull TextView faonboardingFieldAgentText,
      @NonNull TextView faonboardingWelcomeBackText) {
    this.rootView = rootView;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.faonboardingFieldAgentText = faonboardingFieldAgentText;
    this.faonboardingWelcomeBackText = faonboardingWelcomeBackText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingViewGreetingTextLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent here rather than by the inflater, so a true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static FaonboardingViewGreetingTextLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faonboarding_view_greeting_text_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run guideline, field-agent text, then welcome-back text. With the guideline present
   * but both texts absent, the message names faonboarding_field_agent_text.
   */
  @NonNull
  public static FaonboardingViewGreetingTextLoginBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_vertical_guideline;
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.faonboarding_field_agent_text;
      TextView faonboardingFieldAgentText = ViewBindings.findChildViewById(rootView, id);
      if (faonboardingFieldAgentText == null) {
        break missingId;
      }

      id = R.id.faonboarding_welcome_back_text;
      TextView faonboardingWelcomeBackText = ViewBindings.findChildViewById(rootView, id);
      if (faonboardingWelcomeBackText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all lookups pass, so a wrong root type
      // throws ClassCastException instead.
      return new FaonboardingViewGreetingTextLoginBinding((ConstraintLayout) rootView,
          centerVerticalGuideline, faonboardingFieldAgentText, faonboardingWelcomeBackText);
    }
    // id still holds the child id whose lookup failed, rendered as a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
