/*
 * Binds the large map marker layout to typed fields: a text view and an image view under a
 * ConstraintLayout root. It looks up the same two ids as the other marker binding but inflates a
 * different layout. inflate creates the tree and passes it to bind. bind throws if either child is
 * missing and otherwise builds the binding through the private constructor.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewMapMarkerLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amuText;

  @NonNull
  public final ImageView markerImage;

  /**
   * Private, so every binding comes from bind after both views have been found.
   */
  private FauicomponentsViewMapMarkerLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amuText, @NonNull ImageView markerImage) {
    this.rootView = rootView;
    this.amuText = amuText;
    this.markerImage = markerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsViewMapMarkerLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewMapMarkerLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root fitting layout params without attaching it; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fauicomponents_view_map_marker_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewMapMarkerLargeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still holding the failed id. For example, if only
    // marker_image is missing, amu_text is found first and the message names marker_image.
    missingId: {
      id = R.id.amu_text;
      TextView amuText = ViewBindings.findChildViewById(rootView, id);
      if (amuText == null) {
        break missingId;
      }

      id = R.id.marker_image;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FauicomponentsViewMapMarkerLargeBinding((ConstraintLayout) rootView, amuText,
          markerImage);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
