/*
 * Wraps the what's-new card layout so callers get typed references to its image and text views
 * instead of looking them up by id. Both inflate overloads end in bind, which resolves each child
 * once and builds the holder. Callers can also call bind directly on a view already inflated from
 * the same layout. The card view is the layout root itself, so getRoot and whatsNewCardView return
 * the same object.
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

public final class FaexploreWhatsNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by id under the root, unlike the card view, which is simply the root.
   */
  @NonNull
  public final ImageView whatsNewCardImage;

  @NonNull
  public final CardView whatsNewCardView;

  @NonNull
  public final TextView whatsNewTextView;

  private FaexploreWhatsNewBinding(@NonNull CardView rootView,
      @NonNull ImageView whatsNewCardImage, @NonNull CardView whatsNewCardView,
      @NonNull TextView whatsNewTextView) {
    this.rootView = rootView;
    this.whatsNewCardImage = whatsNewCardImage;
    this.whatsNewCardView = whatsNewCardView;
    this.whatsNewTextView = whatsNewTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Parent only supplies layout parameters, so bind
    // always receives the inflated layout root rather than the parent, and any attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.faexplore_whats_new, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was not found, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.whats_new_card_image;
      ImageView whatsNewCardImage = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewCardImage == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a CardView throws ClassCastException here
      // instead of the missing-view error.
      CardView whatsNewCardView = (CardView) rootView;

      id = R.id.whats_new_text_view;
      TextView whatsNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTextView == null) {
        break missingId;
      }

      return new FaexploreWhatsNewBinding((CardView) rootView, whatsNewCardImage, whatsNewCardView,
          whatsNewTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
