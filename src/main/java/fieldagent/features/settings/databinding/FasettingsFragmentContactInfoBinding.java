/*
 * Binds the views of the fasettings_fragment_contact_info layout, which has parallel email and
 * phone sections, plus one shared security message. Each section has an EditText, a label, a
 * verification-status TextView, an edit TextView, a verify Button and a ConstraintLayout Group.
 * Both inflate overloads inflate the layout, attach it to the parent only on request and hand the
 * root to bind. bind looks up all thirteen children by ID and constructs the binding only when
 * every one is found; otherwise it throws, naming the first missing ID. The layout's root must be
 * a LinearLayout.
 */
package fieldagent.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.settings.R;

public final class FasettingsFragmentContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so only TextView members are reachable through this
   * field; editPhoneNumberButton is typed the same way.
   */
  @NonNull
  public final TextView editEmailAddressButton;

  @NonNull
  public final TextView editPhoneNumberButton;

  @NonNull
  public final EditText emailAddressEditText;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one field can show or hide the whole email section; the referenced IDs come from the layout.
   */
  @NonNull
  public final Group emailAddressGroup;

  @NonNull
  public final TextView emailAddressLabel;

  @NonNull
  public final TextView emailAddressVerificationStatus;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final Group phoneNumberGroup;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView phoneNumberVerificationStatus;

  @NonNull
  public final TextView securityMessage;

  @NonNull
  public final Button verifyEmailButton;

  @NonNull
  public final Button verifyPhoneButton;

  private FasettingsFragmentContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editEmailAddressButton, @NonNull TextView editPhoneNumberButton,
      @NonNull EditText emailAddressEditText, @NonNull Group emailAddressGroup,
      @NonNull TextView emailAddressLabel, @NonNull TextView emailAddressVerificationStatus,
      @NonNull EditText phoneNumberEditText, @NonNull Group phoneNumberGroup,
      @NonNull TextView phoneNumberLabel, @NonNull TextView phoneNumberVerificationStatus,
      @NonNull TextView securityMessage, @NonNull Button verifyEmailButton,
      @NonNull Button verifyPhoneButton) {
    this.rootView = rootView;
    this.editEmailAddressButton = editEmailAddressButton;
    this.editPhoneNumberButton = editPhoneNumberButton;
    this.emailAddressEditText = emailAddressEditText;
    this.emailAddressGroup = emailAddressGroup;
    this.emailAddressLabel = emailAddressLabel;
    this.emailAddressVerificationStatus = emailAddressVerificationStatus;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberGroup = phoneNumberGroup;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneNumberVerificationStatus = phoneNumberVerificationStatus;
    this.securityMessage = securityMessage;
    this.verifyEmailButton = verifyEmailButton;
    this.verifyPhoneButton = verifyPhoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FasettingsFragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FasettingsFragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent without adding the view; attaching happens only in the explicit step below.
    View root = inflater.inflate(R.layout.fasettings_fragment_contact_info, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FasettingsFragmentContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the field names, and id is overwritten before each, so
    // after a break it names the first missing view, even if later views are missing too.
    missingId: {
      id = R.id.edit_email_address_button;
      TextView editEmailAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (editEmailAddressButton == null) {
        break missingId;
      }

      id = R.id.edit_phone_number_button;
      TextView editPhoneNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumberButton == null) {
        break missingId;
      }

      id = R.id.email_address_edit_text;
      EditText emailAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEditText == null) {
        break missingId;
      }

      id = R.id.email_address_group;
      // The Group is found with the same lookup as the other children because it is itself a View
      // in the layout's hierarchy.
      Group emailAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressGroup == null) {
        break missingId;
      }

      id = R.id.email_address_label;
      TextView emailAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressLabel == null) {
        break missingId;
      }

      id = R.id.email_address_verification_status;
      TextView emailAddressVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressVerificationStatus == null) {
        break missingId;
      }

      id = R.id.phone_number_edit_text;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phone_number_group;
      Group phoneNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberGroup == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_number_verification_status;
      TextView phoneNumberVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberVerificationStatus == null) {
        break missingId;
      }

      id = R.id.security_message;
      TextView securityMessage = ViewBindings.findChildViewById(rootView, id);
      if (securityMessage == null) {
        break missingId;
      }

      id = R.id.verify_email_button;
      Button verifyEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailButton == null) {
        break missingId;
      }

      id = R.id.verify_phone_button;
      Button verifyPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneButton == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups succeeded; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FasettingsFragmentContactInfoBinding((LinearLayout) rootView,
          editEmailAddressButton, editPhoneNumberButton, emailAddressEditText, emailAddressGroup,
          emailAddressLabel, emailAddressVerificationStatus, phoneNumberEditText, phoneNumberGroup,
          phoneNumberLabel, phoneNumberVerificationStatus, securityMessage, verifyEmailButton,
          verifyPhoneButton);
    }
    // Example: if email_address_group and security_message are both absent, the lookups stop at
    // email_address_group, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
