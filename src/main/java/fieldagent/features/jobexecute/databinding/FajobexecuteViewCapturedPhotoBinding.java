/*
 * Binds the captured photo layout, a ConstraintLayout holding a delete image button, a CardView,
 * an AppCompatImageView and an ImageView used as the zoom control. Both inflate overloads pass the
 * fresh root to bind. Bind resolves four ids in order and builds the wrapper once every one is
 * found. Each field is a direct, final reference into that inflated tree, so one wrapper belongs
 * to one inflated photo view.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewCapturedPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * The zoom control is typed as a plain ImageView, not an ImageButton like the delete control, so
   * it gets only the behavior an ImageView has.
   */
  @NonNull
  public final ImageView zoomButton;

  private FajobexecuteViewCapturedPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull CardView imageCard,
      @NonNull AppCompatImageView imageView, @NonNull ImageView zoomButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.imageCard = imageCard;
    this.imageView = imageView;
    this.zoomButton = zoomButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewCapturedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewCapturedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held false so that the view is added only by the addView call below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fajobexecute_view_captured_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewCapturedPhotoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // The lookups run in the order delete_button, image_card, image_view, zoom_button. For
    // example, if image_card and zoom_button are both absent, the error names image_card and
    // zoom_button is never looked up.
    missingId: {
      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.zoom_button;
      ImageView zoomButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomButton == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a layout with another root type fails here with
      // ClassCastException.
      return new FajobexecuteViewCapturedPhotoBinding((ConstraintLayout) rootView, deleteButton,
          imageCard, imageView, zoomButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
