/*
 * View binding for the faui_activity_change_account_property layout. inflate creates the view
 * tree, and bind looks up five child views by id and keeps them in final fields beside the
 * RelativeLayout root. The lookups run in a fixed order, and the first id that is not found stops
 * binding with a NullPointerException that names it, so a binding is never built with a missing
 * view.
 */
package net.brivovex.ui.databinding;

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

import fieldagent.libraries.uicomponents.ProgressBarContainer;

import net.brivovex.ui.R;

public final class FauiActivityChangeAccountPropertyBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so binding a view of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactSupportTextView;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final EditText valueEditText;

  @NonNull
  public final TextView valueTextView;

  /**
   * Private, so instances are made only by bind, which supplies every argument non-null.
   */
  private FauiActivityChangeAccountPropertyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactSupportTextView, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull Button updateButton, @NonNull EditText valueEditText,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.contactSupportTextView = contactSupportTextView;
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
  public static FauiActivityChangeAccountPropertyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent, so no layout params from a parent are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiActivityChangeAccountPropertyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching happens below, and a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.faui_activity_change_account_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiActivityChangeAccountPropertyBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before the search, so breaking out leaves id naming
    // the view that was not found, and reaching the return means all five were found.
    missingId: {
      id = R.id.contact_support_text_view;
      TextView contactSupportTextView = ViewBindings.findChildViewById(rootView, id);
      // If contact_support_text_view is missing, binding stops here and no later id is checked.
      if (contactSupportTextView == null) {
        break missingId;
      }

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

      // The arguments follow the constructor's parameter order, and the root cast happens only
      // after every child has been found.
      return new FauiActivityChangeAccountPropertyBinding((RelativeLayout) rootView,
          contactSupportTextView, progressBarContainer, updateButton, valueEditText,
          valueTextView);
    }
    // Yields a full resource name such as "net.brivovex.ui:id/update_button" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
