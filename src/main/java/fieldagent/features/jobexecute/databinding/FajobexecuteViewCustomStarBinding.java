/*
 * Wraps a star rating layout whose root is a LinearLayout containing a single RatingBar. inflate
 * creates the tree from R.layout.fajobexecute_view_custom_star and passes it to bind. bind returns
 * a binding only if star_rating_bar is found; otherwise it throws a NullPointerException with that
 * id's resource name.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

/**
 * A binding for the custom star rating view.
 */
@SuppressWarnings("all")
public final class FajobexecuteViewCustomStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar starRatingBar;

  private FajobexecuteViewCustomStarBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar starRatingBar) {
    this.rootView = rootView;
    this.starRatingBar = starRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewCustomStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewCustomStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params while bind
    // still receives the layout's own root.
    View root = inflater.inflate(R.layout.fajobexecute_view_custom_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewCustomStarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, any failure here reports star_rating_bar by name.
      id = R.id.star_rating_bar;
      RatingBar starRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (starRatingBar == null) {
        break missingId;
      }

      // Cast to LinearLayout, so a different root type throws ClassCastException.
      return new FajobexecuteViewCustomStarBinding((LinearLayout) rootView, starRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
