/*
 * Binds the FAQ card layout, a CardView with a description and an image, to typed fields. inflate
 * creates the tree from faexplore_faq_card and calls bind. bind checks both children in turn,
 * reuses the root as the card view, and throws a NullPointerException carrying the resource name
 * of the first missing id.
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

public final class FaexploreFaqCardBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView faqCardDescription;

  @NonNull
  public final ImageView faqCardImage;

  /**
   * The root card again, held under its own name alongside the private rootView.
   */
  @NonNull
  public final CardView faqCardView;

  private FaexploreFaqCardBinding(@NonNull CardView rootView,
      @NonNull TextView faqCardDescription, @NonNull ImageView faqCardImage,
      @NonNull CardView faqCardView) {
    this.rootView = rootView;
    this.faqCardDescription = faqCardDescription;
    this.faqCardImage = faqCardImage;
    this.faqCardView = faqCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreFaqCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreFaqCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.faexplore_faq_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreFaqCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each id is assigned before its lookup, so a break out of this block always leaves id
    // pointing at the view that was missing.
    missingId: {
      id = R.id.faq_card_description;
      TextView faqCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (faqCardDescription == null) {
        break missingId;
      }

      id = R.id.faq_card_image;
      ImageView faqCardImage = ViewBindings.findChildViewById(rootView, id);
      if (faqCardImage == null) {
        break missingId;
      }

      // The root must itself be a CardView, otherwise this cast throws ClassCastException.
      CardView faqCardView = (CardView) rootView;

      return new FaexploreFaqCardBinding((CardView) rootView, faqCardDescription, faqCardImage,
          faqCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
