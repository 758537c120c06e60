/*
 * Binds the how-to-cash-out card layout, a CardView with a description and an image, to typed
 * fields. inflate creates the tree from faexplore_how_to_cash_out_card and calls bind. bind looks
 * up the description, then the image, and reuses the root as the card view. The explore screen
 * binding calls bind on the included card's root.
 */
package fieldagent.features.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.explore.R;

public final class FaexploreHowToCashOutCardBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cashOutCardDescription;

  @NonNull
  public final ImageView cashOutCardImage;

  /**
   * Same instance as rootView, made public because rootView is private.
   */
  @NonNull
  public final CardView cashOutCardView;

  private FaexploreHowToCashOutCardBinding(@NonNull CardView rootView,
      @NonNull TextView cashOutCardDescription, @NonNull ImageView cashOutCardImage,
      @NonNull CardView cashOutCardView) {
    this.rootView = rootView;
    this.cashOutCardDescription = cashOutCardDescription;
    this.cashOutCardImage = cashOutCardImage;
    this.cashOutCardView = cashOutCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreHowToCashOutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreHowToCashOutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.faexplore_how_to_cash_out_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreHowToCashOutCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // If both children are missing, only the description id is reported, because lookups stop at
    // the first failure.
    missingId: {
      id = R.id.cash_out_card_description;
      TextView cashOutCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cashOutCardDescription == null) {
        break missingId;
      }

      id = R.id.cash_out_card_image;
      ImageView cashOutCardImage = ViewBindings.findChildViewById(rootView, id);
      if (cashOutCardImage == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, after both lookups
      // have succeeded.
      CardView cashOutCardView = (CardView) rootView;

      return new FaexploreHowToCashOutCardBinding((CardView) rootView, cashOutCardDescription,
          cashOutCardImage, cashOutCardView);
    }
    // Converts the failed id into its resource name so the exception shows which id was absent
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
