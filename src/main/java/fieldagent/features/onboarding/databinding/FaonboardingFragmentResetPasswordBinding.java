/*
 * Binds the reset-password layout to typed view references, so callers reach its country spinner,
 * email input, button and title without repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up each child by id and passes them all to the
 * private constructor, which only stores what it is given. If any required child is absent, bind
 * throws instead of returning a partial binding, so callers can dereference every public field.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fieldagent.features.onboarding.R;

public final class FaonboardingFragmentResetPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as
   * faonboardingResetPassword, because bind fills both from the one root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner countrySpinner;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout faonboardingResetPassword;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final TextInputEditText resetPasswordEmailField;

  @NonNull
  public final TextInputLayout resetPasswordEmailTextLayout;

  @NonNull
  public final TextView resetPasswordTitle;

  private FaonboardingFragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner countrySpinner, @NonNull ConstraintLayout faonboardingResetPassword,
      @NonNull Button resetPasswordButton, @NonNull TextInputEditText resetPasswordEmailField,
      @NonNull TextInputLayout resetPasswordEmailTextLayout, @NonNull TextView resetPasswordTitle) {
    this.rootView = rootView;
    this.countrySpinner = countrySpinner;
    this.faonboardingResetPassword = faonboardingResetPassword;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordEmailField = resetPasswordEmailField;
    this.resetPasswordEmailTextLayout = resetPasswordEmailTextLayout;
    this.resetPasswordTitle = resetPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static FaonboardingFragmentResetPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, so parent only supplies LayoutParams. When
   * attachToParent is true the root is added here explicitly, which requires parent to be
   * non-null.
   */
  @NonNull
  public static FaonboardingFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faonboarding_fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout, not only one from inflate. Lookups run
   * in a fixed order, and the first miss skips the constructor.
   */
  @NonNull
  public static FaonboardingFragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.country_spinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      // If the tree's root is not a ConstraintLayout, this cast throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout faonboardingResetPassword = (ConstraintLayout) rootView;

      id = R.id.reset_password_button;
      Button resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.reset_password_email_field;
      TextInputEditText resetPasswordEmailField = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailField == null) {
        break missingId;
      }

      id = R.id.reset_password_email_text_layout;
      TextInputLayout resetPasswordEmailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailTextLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_title;
      TextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      return new FaonboardingFragmentResetPasswordBinding((ConstraintLayout) rootView,
          countrySpinner, faonboardingResetPassword, resetPasswordButton,
          resetPasswordEmailField, resetPasswordEmailTextLayout, resetPasswordTitle);
    }
    // Reached only through a break, so id holds the last id assigned. For example, if
    // country_spinner is found but reset_password_button is not, the message names
    // reset_password_button as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
