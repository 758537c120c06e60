/*
 * Binds the views of the fasettings_fragment_change_account_property layout: a RelativeLayout
 * holding a value EditText, a value TextView, update and contact-support Buttons and a
 * ProgressBarContainer. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent only on request, and then pass the root to bind. bind resolves the five children by
 * ID in declaration order and throws on the first one that is absent, so every public field of a
 * returned instance is set.
 */
package fieldagent.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.settings.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;

public final class FasettingsFragmentChangeAccountPropertyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button contactSupportButton;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final EditText valueEditText;

  @NonNull
  public final TextView valueTextView;

  private FasettingsFragmentChangeAccountPropertyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button contactSupportButton,
      @NonNull ProgressBarContainer progressBarContainer, @NonNull Button updateButton,
      @NonNull EditText valueEditText, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.contactSupportButton = contactSupportButton;
    this.progressBarContainer = progressBarContainer;
    this.updateButton = updateButton;
    this.valueEditText = valueEditText;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FasettingsFragmentChangeAccountPropertyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FasettingsFragmentChangeAccountPropertyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fasettings_fragment_change_account_property, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FasettingsFragmentChangeAccountPropertyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path below; because
    // id is overwritten before each lookup, it always holds the ID of the view that was not found.
    missingId: {
      id = R.id.contact_support_button;
      Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      // This ID is the camel-case progressBarContainer, unlike the snake-case IDs of the other
      // children, so it must match the layout exactly as written.
      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.value_edit_text;
      EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FasettingsFragmentChangeAccountPropertyBinding((RelativeLayout) rootView,
          contactSupportButton, progressBarContainer, updateButton, valueEditText, valueTextView);
    }
    // Example: if update_button is absent, the loop stops there with id still holding
    // R.id.update_button, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
