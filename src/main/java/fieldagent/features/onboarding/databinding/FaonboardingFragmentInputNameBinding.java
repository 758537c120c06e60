/*
 * Binds the faonboarding_fragment_input_name layout, which holds two text views and first-name and
 * last-name inputs, each paired with its TextInputLayout. bind resolves the six children in
 * alphabetical order of their ids and throws at the first gap. A caller therefore either gets
 * every field set or no binding at all.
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

public final class FaonboardingFragmentInputNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView easterEggText;

  /**
   * Each name input and its TextInputLayout are looked up by separate ids, so the layout must
   * define both ids for each name.
   */
  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputLayout firstNameTextLayout;

  @NonNull
  public final TextView helloText;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputLayout lastNameTextLayout;

  private FaonboardingFragmentInputNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView easterEggText, @NonNull TextInputEditText firstNameField,
      @NonNull TextInputLayout firstNameTextLayout, @NonNull TextView helloText,
      @NonNull TextInputEditText lastNameField, @NonNull TextInputLayout lastNameTextLayout) {
    this.rootView = rootView;
    this.easterEggText = easterEggText;
    this.firstNameField = firstNameField;
    this.firstNameTextLayout = firstNameTextLayout;
    this.helloText = helloText;
    this.lastNameField = lastNameField;
    this.lastNameTextLayout = lastNameTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingFragmentInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and its root has no LayoutParams
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaonboardingFragmentInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater still builds matching LayoutParams for root, even
    // though attachToRoot is false.
    View root = inflater.inflate(R.layout.faonboarding_fragment_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingFragmentInputNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.easter_egg_text;
      TextView easterEggText = ViewBindings.findChildViewById(rootView, id);
      if (easterEggText == null) {
        break missingId;
      }

      id = R.id.first_name_field;
      TextInputEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.first_name_text_layout;
      TextInputLayout firstNameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextLayout == null) {
        break missingId;
      }

      // Example: if the first three views exist but hello_text does not, id becomes
      // R.id.hello_text, the lookup returns null and the last two views are never searched.
      id = R.id.hello_text;
      TextView helloText = ViewBindings.findChildViewById(rootView, id);
      if (helloText == null) {
        break missingId;
      }

      id = R.id.last_name_field;
      TextInputEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.last_name_text_layout;
      TextInputLayout lastNameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here
      // instead of the missing-view exception.
      return new FaonboardingFragmentInputNameBinding((LinearLayout) rootView, easterEggText,
          firstNameField, firstNameTextLayout, helloText, lastNameField, lastNameTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
