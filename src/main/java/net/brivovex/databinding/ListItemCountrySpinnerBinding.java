/*
 * Wraps a country spinner row whose LinearLayout root holds one label, and exposes that label as a
 * typed field. With only one child to find, bind checks it directly and throws a
 * NullPointerException naming countryTextLabel if the lookup fails; inflate builds the row from
 * list_item_country_spinner and then binds it.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

/**
 * A view binding class for the layout file {@code res/layout/list_item_country_spinner.xml}. This
 * class allows you to avoid using {@code findViewById}.
 */
public final class ListItemCountrySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryTextLabel;

  private ListItemCountrySpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryTextLabel) {
    this.rootView = rootView;
    this.countryTextLabel = countryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountrySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back unattached and without layout parameters taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountrySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_country_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountrySpinnerBinding bind(@NonNull View rootView) {
    TextView countryTextLabel = ViewBindings.findChildViewById(rootView, R.id.countryTextLabel);
    if (countryTextLabel == null) {
      // The id is turned into its resource name so the message names the view rather than a bare
      // integer.
      String missingId = rootView.getResources().getResourceName(R.id.countryTextLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a root of the wrong type fails only when the label
    // exists.
    return new ListItemCountrySpinnerBinding((LinearLayout) rootView, countryTextLabel);
  }
}
