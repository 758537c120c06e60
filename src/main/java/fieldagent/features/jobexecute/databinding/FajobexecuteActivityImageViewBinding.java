/*
 * Holds typed references to the image viewer layout: a close button, a delete control and a
 * zoomable image view under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind resolves each child by id in a fixed order and either builds the holder or fails on
 * the first absent view. Fields are final and set once, so a holder reflects the tree it was bound
 * to.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class FajobexecuteActivityImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final ImageViewTouch dynamicImageView;

  private FajobexecuteActivityImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AppCompatImageView delete,
      @NonNull ImageViewTouch dynamicImageView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.delete = delete;
    this.dynamicImageView = dynamicImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteActivityImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, if
    // close_button is found but delete is not, id holds R.id.delete and the message names that
    // resource.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dynamicImageView;
      ImageViewTouch dynamicImageView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FajobexecuteActivityImageViewBinding((ConstraintLayout) rootView, closeButton,
          delete, dynamicImageView);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
