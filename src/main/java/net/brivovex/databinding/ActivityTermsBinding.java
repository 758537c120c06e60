/*
 * Binds the activity_terms layout: a RelativeLayout root with a web view for the terms text,
 * checkbox rows for the participation agreement and the privacy policy, and accept, decline and
 * acknowledge buttons in a button bar. inflate builds the view tree and passes it to bind. bind
 * resolves all twelve children by id and keeps them in final public fields for the screen to wire
 * up. If any child is missing, bind throws instead of returning a partly filled binding.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

@SuppressWarnings("unused")
public final class ActivityTermsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot(); it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each agreement has a container, a checkbox and a label; the three are looked up independently,
   * so each must carry its own id.
   */
  @NonNull
  public final CheckBox acceptParticipationAgreementCheckBox;

  @NonNull
  public final LinearLayout acceptParticipationAgreementContainer;

  @NonNull
  public final TextView acceptParticipationAgreementLabel;

  @NonNull
  public final CheckBox acceptPrivacyPolicyCheckBox;

  @NonNull
  public final LinearLayout acceptPrivacyPolicyContainer;

  @NonNull
  public final TextView acceptPrivacyPolicyLabel;

  /**
   * acceptTermsButton, acknowledgeButton and declineTermsButton are separate required views; bind
   * fails if any one of their ids is absent from the layout.
   */
  @NonNull
  public final Button acceptTermsButton;

  @NonNull
  public final Button acknowledgeButton;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final LinearLayout checkBoxContainer;

  @NonNull
  public final Button declineTermsButton;

  @NonNull
  public final WebView termsWebView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ActivityTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox acceptParticipationAgreementCheckBox,
      @NonNull LinearLayout acceptParticipationAgreementContainer,
      @NonNull TextView acceptParticipationAgreementLabel,
      @NonNull CheckBox acceptPrivacyPolicyCheckBox,
      @NonNull LinearLayout acceptPrivacyPolicyContainer,
      @NonNull TextView acceptPrivacyPolicyLabel, @NonNull Button acceptTermsButton,
      @NonNull Button acknowledgeButton, @NonNull LinearLayout buttonBar,
      @NonNull LinearLayout checkBoxContainer, @NonNull Button declineTermsButton,
      @NonNull WebView termsWebView) {
    this.rootView = rootView;
    this.acceptParticipationAgreementCheckBox = acceptParticipationAgreementCheckBox;
    this.acceptParticipationAgreementContainer = acceptParticipationAgreementContainer;
    this.acceptParticipationAgreementLabel = acceptParticipationAgreementLabel;
    this.acceptPrivacyPolicyCheckBox = acceptPrivacyPolicyCheckBox;
    this.acceptPrivacyPolicyContainer = acceptPrivacyPolicyContainer;
    this.acceptPrivacyPolicyLabel = acceptPrivacyPolicyLabel;
    this.acceptTermsButton = acceptTermsButton;
    this.acknowledgeButton = acknowledgeButton;
    this.buttonBar = buttonBar;
    this.checkBoxContainer = checkBoxContainer;
    this.declineTermsButton = declineTermsButton;
    this.termsWebView = termsWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent so that the returned view is the layout root; adding it to the
    // parent afterwards gives the same tree as attaching during inflation.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the field order shown, and each one first sets id. The first null breaks out
    // with id still set to that child's id, so the thrown message names exactly one missing view
    // even if several are absent.
    missingId: {
      id = R.id.acceptParticipationAgreementCheckBox;
      CheckBox acceptParticipationAgreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptParticipationAgreementCheckBox == null) {
        break missingId;
      }

      id = R.id.acceptParticipationAgreementContainer;
      LinearLayout acceptParticipationAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptParticipationAgreementContainer == null) {
        break missingId;
      }

      id = R.id.acceptParticipationAgreementLabel;
      TextView acceptParticipationAgreementLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptParticipationAgreementLabel == null) {
        break missingId;
      }

      id = R.id.acceptPrivacyPolicyCheckBox;
      CheckBox acceptPrivacyPolicyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptPrivacyPolicyCheckBox == null) {
        break missingId;
      }

      id = R.id.acceptPrivacyPolicyContainer;
      LinearLayout acceptPrivacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptPrivacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.acceptPrivacyPolicyLabel;
      TextView acceptPrivacyPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptPrivacyPolicyLabel == null) {
        break missingId;
      }

      id = R.id.acceptTermsButton;
      Button acceptTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsButton == null) {
        break missingId;
      }

      id = R.id.acknowledgeButton;
      Button acknowledgeButton = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeButton == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.checkBoxContainer;
      LinearLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxContainer == null) {
        break missingId;
      }

      id = R.id.declineTermsButton;
      Button declineTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (declineTermsButton == null) {
        break missingId;
      }

      // termsWebView is checked last, so if it and acceptTermsButton were both missing, the error
      // would name acceptTermsButton.
      id = R.id.termsWebView;
      WebView termsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast to RelativeLayout, which
      // throws ClassCastException for a root of another type.
      return new ActivityTermsBinding((RelativeLayout) rootView, acceptParticipationAgreementCheckBox,
          acceptParticipationAgreementContainer, acceptParticipationAgreementLabel,
          acceptPrivacyPolicyCheckBox, acceptPrivacyPolicyContainer, acceptPrivacyPolicyLabel,
          acceptTermsButton, acknowledgeButton, buttonBar, checkBoxContainer, declineTermsButton,
          termsWebView);
    }
    // getResourceName turns the int id into its package:type/entry form; for example, the name
    // ends in id/buttonBar when the button bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
