/*
 * Gives typed access to the views of the faonboarding_fragment_landing_page layout: a country
 * spinner, create-account and log-in buttons, an image and four text views. inflate creates the
 * tree, and bind checks the eight children in order, so the constructor runs only when all of them
 * are found. The country_spinner id is also required by the country binding, and
 * create_account_button and title_text by the create-password binding, so renaming one of these
 * ids affects each binding that uses it.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.onboarding.R;

public final class FaonboardingFragmentLandingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final ImageView landingImage;

  @NonNull
  public final Button logInButton;

  @NonNull
  public final TextView mottoText;

  @NonNull
  public final TextView needHelpText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView welcomeToText;

  private FaonboardingFragmentLandingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner countrySpinner, @NonNull Button createAccountButton,
      @NonNull ImageView landingImage, @NonNull Button logInButton, @NonNull TextView mottoText,
      @NonNull TextView needHelpText, @NonNull TextView titleText, @NonNull TextView welcomeToText) {
    this.rootView = rootView;
    this.countrySpinner = countrySpinner;
    this.createAccountButton = createAccountButton;
    this.landingImage = landingImage;
    this.logInButton = logInButton;
    this.mottoText = mottoText;
    this.needHelpText = needHelpText;
    this.titleText = titleText;
    this.welcomeToText = welcomeToText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingFragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaonboardingFragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faonboarding_fragment_landing_page, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so the parent receives the layout root
      // exactly once and bind still gets that root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingFragmentLandingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.country_spinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.landing_image;
      ImageView landingImage = ViewBindings.findChildViewById(rootView, id);
      if (landingImage == null) {
        break missingId;
      }

      id = R.id.log_in_button;
      Button logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.motto_text;
      TextView mottoText = ViewBindings.findChildViewById(rootView, id);
      if (mottoText == null) {
        break missingId;
      }

      id = R.id.need_help_text;
      TextView needHelpText = ViewBindings.findChildViewById(rootView, id);
      if (needHelpText == null) {
        break missingId;
      }

      // title_text is looked up under this root only, so the same id used in another layout does
      // not interfere.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.welcome_to_text;
      TextView welcomeToText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToText == null) {
        break missingId;
      }

      // All eight lookups succeeded; the ConstraintLayout cast matches the type that getRoot
      // declares.
      return new FaonboardingFragmentLandingPageBinding((ConstraintLayout) rootView, countrySpinner,
          createAccountButton, landingImage, logInButton, mottoText, needHelpText, titleText,
          welcomeToText);
    }
    // Example: with need_help_text absent, the five earlier views are found, id is left as
    // R.id.need_help_text, and the thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
