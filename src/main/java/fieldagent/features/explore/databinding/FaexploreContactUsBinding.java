/*
 * Binds the contact-us card layout, a CardView holding a description text and an image, to typed
 * fields. The inflate overloads create the tree from faexplore_contact_us and hand it to bind.
 * bind finds both children by id, uses the root itself as the card view, and throws a
 * NullPointerException naming the first id it could not find.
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

public final class FaexploreContactUsBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contactUsCardDescription;

  @NonNull
  public final ImageView contactUsCardImage;

  /**
   * Same object as rootView, exposed publicly because the root field is private and getRoot is the
   * only other way to reach it.
   */
  @NonNull
  public final CardView contactUsCardView;

  private FaexploreContactUsBinding(@NonNull CardView rootView,
      @NonNull TextView contactUsCardDescription, @NonNull ImageView contactUsCardImage,
      @NonNull CardView contactUsCardView) {
    this.rootView = rootView;
    this.contactUsCardDescription = contactUsCardDescription;
    this.contactUsCardImage = contactUsCardImage;
    this.contactUsCardView = contactUsCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters while the caller
    // decides whether to add the view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.faexplore_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreContactUsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The description is looked up before the image, so when both are missing only the description
    // id is reported.
    missingId: {
      id = R.id.contact_us_card_description;
      TextView contactUsCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCardDescription == null) {
        break missingId;
      }

      id = R.id.contact_us_card_image;
      ImageView contactUsCardImage = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCardImage == null) {
        break missingId;
      }

      // No lookup guards this cast; a root that is not a CardView throws ClassCastException.
      CardView contactUsCardView = (CardView) rootView;

      return new FaexploreContactUsBinding((CardView) rootView, contactUsCardDescription,
          contactUsCardImage, contactUsCardView);
    }
    // id still holds the value from the failed lookup, which is why each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
