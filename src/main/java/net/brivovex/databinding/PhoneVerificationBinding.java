/*
 * Binds the phone verification screen: instruction and support labels, the phone number and
 * verification code fields, send and submit buttons, and a ProgressBarContainer. The inflate
 * overloads create the tree and delegate to bind. bind resolves all nine children in field order
 * and stops at the first absent one. A successful bind yields an immutable holder whose fields all
 * point into the same RelativeLayout tree, so each view is reachable through a field instead of a
 * fresh lookup.
 */
package net.brivovex.databinding;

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

import net.brivovex.R;

public final class PhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkNumberLabel;

  @NonNull
  public final TextView contactSupportLabel;

  @NonNull
  public final TextView enterCodeInstructions;

  @NonNull
  public final TextView enterPhoneNumberInstructions;

  @NonNull
  public final EditText phoneNumberField;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final Button sendVerificationCodeButton;

  @NonNull
  public final Button submitVerificationCodeButton;

  @NonNull
  public final EditText verificationCodeField;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already been
   * checked non-null.
   */
  private PhoneVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkNumberLabel, @NonNull TextView contactSupportLabel,
      @NonNull TextView enterCodeInstructions, @NonNull TextView enterPhoneNumberInstructions,
      @NonNull EditText phoneNumberField, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull Button sendVerificationCodeButton, @NonNull Button submitVerificationCodeButton,
      @NonNull EditText verificationCodeField) {
    this.rootView = rootView;
    this.checkNumberLabel = checkNumberLabel;
    this.contactSupportLabel = contactSupportLabel;
    this.enterCodeInstructions = enterCodeInstructions;
    this.enterPhoneNumberInstructions = enterPhoneNumberInstructions;
    this.phoneNumberField = phoneNumberField;
    this.progressBarContainer = progressBarContainer;
    this.sendVerificationCodeButton = sendVerificationCodeButton;
    this.submitVerificationCodeButton = submitVerificationCodeButton;
    this.verificationCodeField = verificationCodeField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that bind inspects the returned root rather
    // than parent.
    View root = inflater.inflate(R.layout.phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break at the first miss, leaving id set to that view's ID.
    // Views after it are not checked, so if both phoneNumberField and verificationCodeField are
    // absent, only R.id.phoneNumberField is reported.
    missingId: {
      id = R.id.checkNumberLabel;
      TextView checkNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberLabel == null) {
        break missingId;
      }

      id = R.id.contactSupportLabel;
      TextView contactSupportLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportLabel == null) {
        break missingId;
      }

      id = R.id.enterCodeInstructions;
      TextView enterCodeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeInstructions == null) {
        break missingId;
      }

      id = R.id.enterPhoneNumberInstructions;
      TextView enterPhoneNumberInstructions = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneNumberInstructions == null) {
        break missingId;
      }

      id = R.id.phoneNumberField;
      EditText phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      // The result type is inferred from the assignment. If the view with this ID is not a
      // ProgressBarContainer, the implicit cast throws ClassCastException rather than taking the
      // missing-view path.
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.sendVerificationCodeButton;
      Button sendVerificationCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationCodeButton == null) {
        break missingId;
      }

      id = R.id.submitVerificationCodeButton;
      Button submitVerificationCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (submitVerificationCodeButton == null) {
        break missingId;
      }

      id = R.id.verificationCodeField;
      EditText verificationCodeField = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeField == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new PhoneVerificationBinding((RelativeLayout) rootView, checkNumberLabel,
          contactSupportLabel, enterCodeInstructions, enterPhoneNumberInstructions, phoneNumberField,
          progressBarContainer, sendVerificationCodeButton, submitVerificationCodeButton,
          verificationCodeField);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
