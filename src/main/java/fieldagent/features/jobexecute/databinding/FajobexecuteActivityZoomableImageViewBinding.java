/*
 * Binds the zoomable image layout: a RelativeLayout root with a close button and an ImageViewTouch
 * image view. Both inflate overloads end in bind. bind checks close_button, then image_view, and
 * either returns the holder or throws naming the first id not found.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class FajobexecuteActivityZoomableImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageViewTouch imageView;

  private FajobexecuteActivityZoomableImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageViewTouch imageView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteActivityZoomableImageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteActivityZoomableImageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The view joins the
    // parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fajobexecute_activity_zoomable_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteActivityZoomableImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If image_view is missing while close_button exists, id still holds R.id.image_view at the
    // break, so that is the name reported. close_button is the same id constant the image viewer
    // binding uses, but each lookup is scoped to its own rootView.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageViewTouch imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FajobexecuteActivityZoomableImageViewBinding((RelativeLayout) rootView, closeButton,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
