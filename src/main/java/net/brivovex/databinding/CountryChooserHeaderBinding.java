/*
 * Binds the country chooser header layout, a LinearLayout holding one info TextView, so callers
 * can reach that text view without doing their own lookups. The inflate overloads build the view
 * tree and pass it to bind, which checks for the single required child.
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
 * A view binding for country_chooser_header.xml
 *
 */
public final class CountryChooserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryChooserInfoTextView;

  private CountryChooserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryChooserInfoTextView) {
    this.rootView = rootView;
    this.countryChooserInfoTextView = countryChooserInfoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryChooserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryChooserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards gives the same tree as
    // attaching directly, while bind still receives the new root. attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.country_chooser_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryChooserHeaderBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child, so when the block is left early id always names the info
    // text view, and the exception reports that id's resource name.
    missingId: {
      id = R.id.country_chooser_info_text_view;
      TextView countryChooserInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryChooserInfoTextView == null) {
        break missingId;
      }

      return new CountryChooserHeaderBinding((LinearLayout) rootView, countryChooserInfoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
