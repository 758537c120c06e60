/*
 * Gives typed access to the views of the faui_activity_verify_account_property layout, whose root
 * is a RelativeLayout holding two text views, a ProgressBarContainer, a code field and a button.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by id and builds the holder only when all five are found; otherwise it throws,
 * naming the first id it could not find. The fields are final and set once in the private
 * constructor.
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

public final class FauiActivityVerifyAccountPropertyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactSupportTextView;

  @NonNull
  public final TextView newValueTextView;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final EditText verificationCodeEditText;

  @NonNull
  public final Button verifyButton;

  private FauiActivityVerifyAccountPropertyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactSupportTextView, @NonNull TextView newValueTextView,
      @NonNull ProgressBarContainer progressBarContainer,
      @NonNull EditText verificationCodeEditText, @NonNull Button verifyButton) {
    this.rootView = rootView;
    this.contactSupportTextView = contactSupportTextView;
    this.newValueTextView = newValueTextView;
    this.progressBarContainer = progressBarContainer;
    this.verificationCodeEditText = verificationCodeEditText;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauiActivityVerifyAccountPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiActivityVerifyAccountPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the layout params for parent without
    // attaching it, and the attach below happens only on request. With attachToParent true, a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.faui_activity_verify_account_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiActivityVerifyAccountPropertyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view in this order. For example, if contact_support_text_view is found but
    // new_value_text_view is not, the message names new_value_text_view and the later ids are
    // never checked.
    missingId: {
      id = R.id.contact_support_text_view;
      TextView contactSupportTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportTextView == null) {
        break missingId;
      }

      id = R.id.new_value_text_view;
      TextView newValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (newValueTextView == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.verification_code_edit_text;
      EditText verificationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeEditText == null) {
        break missingId;
      }

      id = R.id.verify_button;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws a
      // ClassCastException here, even after every child was found.
      return new FauiActivityVerifyAccountPropertyBinding((RelativeLayout) rootView,
          contactSupportTextView, newValueTextView, progressBarContainer, verificationCodeEditText,
          verifyButton);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
