/*
 * Binds the penny tasker card, a CardView with a title, a description, a Guideline and an included
 * images grid, to typed fields. inflate builds the tree from faexplore_penny_tasker_card and calls
 * bind. bind finds the plain children by id, reuses the root as the card, then finds the images
 * layout's root and wraps it in its own binding. A failed lookup throws a NullPointerException
 * naming the missing id.
 */
package fieldagent.features.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.explore.R;

public final class FaexplorePennyTaskerCardBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView cardTitle;

  /**
   * A ConstraintLayout guideline; it is required like any other child, so a layout without it
   * fails to bind.
   */
  @NonNull
  public final Guideline guideline50v;

  @NonNull
  public final CardView pennyCardView;

  /**
   * Nested binding over the included images grid; it exposes only that grid's root.
   */
  @NonNull
  public final FaexplorePennyTaskerImagesBinding pennyImages;

  private FaexplorePennyTaskerCardBinding(@NonNull CardView rootView,
      @NonNull TextView cardDescription, @NonNull TextView cardTitle,
      @NonNull Guideline guideline50v, @NonNull CardView pennyCardView,
      @NonNull FaexplorePennyTaskerImagesBinding pennyImages) {
    this.rootView = rootView;
    this.cardDescription = cardDescription;
    this.cardTitle = cardTitle;
    this.guideline50v = guideline50v;
    this.pennyCardView = pennyCardView;
    this.pennyImages = pennyImages;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexplorePennyTaskerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexplorePennyTaskerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; the view is added to the parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.faexplore_penny_tasker_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexplorePennyTaskerCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The order is description, title, guideline, then images, and the first view missing from
    // that order is the one reported.
    missingId: {
      id = R.id.card_description;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.guideline50v;
      Guideline guideline50v = ViewBindings.findChildViewById(rootView, id);
      if (guideline50v == null) {
        break missingId;
      }

      // The cast runs before the penny_images lookup, so a non-CardView root throws
      // ClassCastException even when the images view is also missing.
      CardView pennyCardView = (CardView) rootView;

      id = R.id.penny_images;
      // The include id is carried by the images layout's root, which is found here and passed on
      // to be bound.
      View pennyImages = ViewBindings.findChildViewById(rootView, id);
      if (pennyImages == null) {
        break missingId;
      }
      // The nested bind only casts this view to GridLayout, so a view of another class throws
      // ClassCastException here.
      FaexplorePennyTaskerImagesBinding pennyImagesBinding = FaexplorePennyTaskerImagesBinding.bind(pennyImages);

      return new FaexplorePennyTaskerCardBinding((CardView) rootView, cardDescription, cardTitle,
          guideline50v, pennyCardView, pennyImagesBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
