/*
 * Binds the image-review layout: inflate builds the view tree from its layout resource, and bind
 * finds the delete button, the transparent toolbar include and the zoomable image view beneath it,
 * in that order. The found views become public final fields, and getRoot gives back the
 * ConstraintLayout root. If any lookup returns null, bind throws a NullPointerException naming
 * that view's resource, so no partly filled binding exists.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarTransparentBinding;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class FajobexecuteFragmentImageReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  /**
   * Holds the toolbar as its own binding, built from the view found under image_review_toolbar.
   */
  @NonNull
  public final FauicomponentsToolbarTransparentBinding imageReviewToolbar;

  @NonNull
  public final ImageViewTouch imageView;

  private FajobexecuteFragmentImageReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteButton,
      @NonNull FauicomponentsToolbarTransparentBinding imageReviewToolbar,
      @NonNull ImageViewTouch imageView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.imageReviewToolbar = imageReviewToolbar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout
   * parameters are not resolved against any parent.
   */
  @NonNull
  public static FajobexecuteFragmentImageReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentImageReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_image_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentImageReviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.image_review_toolbar;
      View imageReviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageReviewToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and only then wrapped; if that view is absent, the
      // break above reports image_review_toolbar before this call runs.
      FauicomponentsToolbarTransparentBinding binding_imageReviewToolbar = FauicomponentsToolbarTransparentBinding.bind(imageReviewToolbar);

      id = R.id.image_view;
      ImageViewTouch imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new FajobexecuteFragmentImageReviewBinding((ConstraintLayout) rootView, deleteButton,
          binding_imageReviewToolbar, imageView);
    }
    // id still holds the last id tried, which is the one that failed, so the message names exactly
    // that view's id resource, for example delete_button when the first lookup was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
