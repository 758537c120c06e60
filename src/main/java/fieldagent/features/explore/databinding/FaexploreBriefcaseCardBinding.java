/*
 * Binds the briefcase card layout to typed fields so callers can reach its title, description,
 * image and progress spinner without their own lookups. Either inflate overload builds the view
 * tree from faexplore_briefcase_card and passes it to bind. bind finds every child by id and
 * throws when one is absent. bind can also be called directly on a tree inflated elsewhere, which
 * is how the explore screen binding reaches this card inside its own layout.
 */
package fieldagent.features.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.explore.R;

public final class FaexploreBriefcaseCardBinding implements ViewBinding {

  /**
   * The layout's top-level card; getRoot returns it, and briefcaseCardView holds the same
   * instance.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView briefcaseCardDescription;

  @NonNull
  public final ImageView briefcaseCardImage;

  @NonNull
  public final ProgressBar briefcaseCardSpinner;

  @NonNull
  public final TextView briefcaseCardTitle;

  @NonNull
  public final CardView briefcaseCardView;

  private FaexploreBriefcaseCardBinding(@NonNull CardView rootView,
      @NonNull TextView briefcaseCardDescription, @NonNull ImageView briefcaseCardImage,
      @NonNull ProgressBar briefcaseCardSpinner, @NonNull TextView briefcaseCardTitle,
      @NonNull CardView briefcaseCardView) {
    this.rootView = rootView;
    this.briefcaseCardDescription = briefcaseCardDescription;
    this.briefcaseCardImage = briefcaseCardImage;
    this.briefcaseCardSpinner = briefcaseCardSpinner;
    this.briefcaseCardTitle = briefcaseCardTitle;
    this.briefcaseCardView = briefcaseCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreBriefcaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent-derived layout parameters
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreBriefcaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout
    // parameters, and is then added by hand; passing attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.faexplore_briefcase_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreBriefcaseCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so if both the description
    // and the title are missing, the error names only the description id.
    missingId: {
      id = R.id.briefcase_card_description;
      // findChildViewById searches the views below rootView but skips rootView itself, so these
      // ids must sit on children.
      TextView briefcaseCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseCardDescription == null) {
        break missingId;
      }

      id = R.id.briefcase_card_image;
      ImageView briefcaseCardImage = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseCardImage == null) {
        break missingId;
      }

      id = R.id.briefcase_card_spinner;
      ProgressBar briefcaseCardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseCardSpinner == null) {
        break missingId;
      }

      id = R.id.briefcase_card_title;
      TextView briefcaseCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseCardTitle == null) {
        break missingId;
      }

      // The root itself is the card, so no lookup is needed; a root that is not a CardView throws
      // ClassCastException here instead of the missing-view error.
      CardView briefcaseCardView = (CardView) rootView;

      return new FaexploreBriefcaseCardBinding((CardView) rootView, briefcaseCardDescription,
          briefcaseCardImage, briefcaseCardSpinner, briefcaseCardTitle, briefcaseCardView);
    }
    // Reached only through a break, after id was set by the lookup that failed; getResourceName
    // turns the number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
