/*
 * Binds the faonboarding_fragment_country layout, whose only required child is a country spinner.
 * inflate builds the tree and bind resolves that spinner; with one lookup, a single check that
 * throws at once is enough, so no labelled block is needed.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.onboarding.R;

public final class FaonboardingFragmentCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner countrySpinner;

  private FaonboardingFragmentCountryBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner countrySpinner) {
    this.rootView = rootView;
    this.countrySpinner = countrySpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingFragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes until something
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaonboardingFragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faonboarding_fragment_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingFragmentCountryBinding bind(@NonNull View rootView) {
    int id = R.id.country_spinner;
    Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
    // A missing spinner ends binding at once; getResourceName turns the int id into a readable
    // package:type/entry name for the exception message.
    if (countrySpinner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FaonboardingFragmentCountryBinding((LinearLayout) rootView, countrySpinner);
  }
}
