/*
 * Gives typed access to the faonboarding_fragment_email layout: an email input, the Material
 * layout around it and a separate error text view. The inflate overloads create the tree and call
 * bind. bind checks the three children in order and either returns a fully populated binding or
 * throws, naming the first missing id.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fieldagent.features.onboarding.R;

public final class FaonboardingFragmentEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * emailField holds the entered text, and emailTextLayout is its TextInputLayout; they are bound
   * separately so that both the text and the container's state can be reached.
   */
  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailTextLayout;

  /**
   * A TextView separate from emailTextLayout, not the error area that a TextInputLayout draws
   * itself.
   */
  @NonNull
  public final TextView errorText;

  private FaonboardingFragmentEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailField, @NonNull TextInputLayout emailTextLayout,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.emailTextLayout = emailTextLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingFragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaonboardingFragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout's own root matters because bind casts it to LinearLayout; asking the
    // inflater to attach would return the parent instead.
    View root = inflater.inflate(R.layout.faonboarding_fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingFragmentEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      return new FaonboardingFragmentEmailBinding((LinearLayout) rootView, emailField,
          emailTextLayout, errorText);
    }
    // The exception is a NullPointerException carrying the resource name, for example one ending
    // in id/error_text when only the error view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
