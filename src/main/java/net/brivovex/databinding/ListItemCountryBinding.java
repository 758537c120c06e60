/*
 * Wraps a country list row, a RelativeLayout root holding a check-mark image and a country label,
 * as typed fields. inflate builds the row from list_item_country and hands it to bind, which looks
 * up both children in order and throws naming the first one that is absent.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

/**
 * A view binding class for the layout file {@code res/layout/list_item_country.xml}. This class
 * allows you to avoid using {@code findViewById}.
 */
public final class ListItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMarkImageView;

  @NonNull
  public final TextView countryTextView;

  private ListItemCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkMarkImageView, @NonNull TextView countryTextView) {
    this.rootView = rootView;
    this.checkMarkImageView = checkMarkImageView;
    this.countryTextView = countryTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater size the root from parent's
    // layout rules without attaching it. The explicit addView then attaches only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // If check_mark_image_view is absent, id still holds its value at the break, so the error
    // names it and country_text_view is never searched.
    missingId: {
      id = R.id.check_mark_image_view;
      ImageView checkMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkImageView == null) {
        break missingId;
      }

      id = R.id.country_text_view;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      // The root is cast last, after both children are found; a root that is not a RelativeLayout
      // fails with ClassCastException instead of the missing-view error.
      return new ListItemCountryBinding((RelativeLayout) rootView, checkMarkImageView,
          countryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
