/*
 * Holds typed references to the views of the faonboarding_fragment_create_password layout: the
 * password input and its Material wrapper, a requirements container, a policy checkbox with its
 * text, a title and the create-account button. inflate produces the tree and bind resolves all
 * seven children in a fixed order, stopping at the first absent one. Only a fully resolved set
 * reaches the private constructor, so every public field is non-null for the life of the binding.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fieldagent.features.onboarding.R;

public final class FaonboardingFragmentCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createAccountButton;

  /**
   * passwordField and passwordTextLayout are bound separately: the TextInputEditText holds the
   * typed text, and the TextInputLayout is the Material container that draws its hint and error
   * state.
   */
  @NonNull
  public final TextInputEditText passwordField;

  /**
   * Typed only as a LinearLayout, so the requirement rows inside it are not bound here and must be
   * reached through this container.
   */
  @NonNull
  public final LinearLayout passwordRequirementContainer;

  @NonNull
  public final TextInputLayout passwordTextLayout;

  @NonNull
  public final CheckBox policyCheckbox;

  @NonNull
  public final TextView policyTextView;

  @NonNull
  public final TextView titleText;

  private FaonboardingFragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createAccountButton, @NonNull TextInputEditText passwordField,
      @NonNull LinearLayout passwordRequirementContainer,
      @NonNull TextInputLayout passwordTextLayout, @NonNull CheckBox policyCheckbox,
      @NonNull TextView policyTextView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.passwordField = passwordField;
    this.passwordRequirementContainer = passwordRequirementContainer;
    this.passwordTextLayout = passwordTextLayout;
    this.policyCheckbox = policyCheckbox;
    this.policyTextView = policyTextView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingFragmentCreatePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaonboardingFragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies LayoutParams during inflation; attaching is left to
    // the addView call so that root is always the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.faonboarding_fragment_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingFragmentCreatePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in the same order as the fields are declared, and that order decides which
      // id is reported when several views are missing: if password_field and title_text are both
      // gone, the exception names password_field.
      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.password_field;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_requirement_container;
      LinearLayout passwordRequirementContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementContainer == null) {
        break missingId;
      }

      id = R.id.password_text_layout;
      TextInputLayout passwordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextLayout == null) {
        break missingId;
      }

      id = R.id.policy_checkbox;
      CheckBox policyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (policyCheckbox == null) {
        break missingId;
      }

      id = R.id.policy_text_view;
      TextView policyTextView = ViewBindings.findChildViewById(rootView, id);
      if (policyTextView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed; the cast assumes the root is a
      // ConstraintLayout, which matches getRoot's return type.
      return new FaonboardingFragmentCreatePasswordBinding((ConstraintLayout) rootView,
          createAccountButton, passwordField, passwordRequirementContainer, passwordTextLayout,
          policyCheckbox, policyTextView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
