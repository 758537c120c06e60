/*
 * Binds the faonboarding_fragment_login layout: email and password inputs, each with its
 * TextInputLayout, an error text view and buttons for logging in and for a forgotten password.
 * Either inflate overload produces the tree and hands its root to bind, which resolves the seven
 * children in order and throws naming the first absent id. The email_field, email_text_layout and
 * error_text ids are the same ones the email binding requires. The password_field and
 * password_text_layout ids match the create-password binding.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fieldagent.features.onboarding.R;

public final class FaonboardingFragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordTextLayout;

  private FaonboardingFragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailField, @NonNull TextInputLayout emailTextLayout,
      @NonNull TextView errorText, @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton, @NonNull TextInputEditText passwordField,
      @NonNull TextInputLayout passwordTextLayout) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.emailTextLayout = emailTextLayout;
    this.errorText = errorText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.passwordField = passwordField;
    this.passwordTextLayout = passwordTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is unattached and has no
    // LayoutParams generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaonboardingFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is the LinearLayout itself; if attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.faonboarding_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingFragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup so that, on a break, id names exactly the view that
      // failed; for a layout missing login_button, the first four lookups succeed and the message
      // names login_button.
      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_text_layout;
      TextInputLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_field;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_text_layout;
      TextInputLayout passwordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextLayout == null) {
        break missingId;
      }

      // All seven views were found; the cast requires the bound root to be a LinearLayout.
      return new FaonboardingFragmentLoginBinding((LinearLayout) rootView, emailField,
          emailTextLayout, errorText, forgotPasswordButton, loginButton, passwordField,
          passwordTextLayout);
    }
    // getResourceName expands the int id to its package:type/entry name, which is clearer in the
    // NullPointerException message than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
