/*
 * Binds the map marker layout to typed fields: a text view and an image view under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds both children
 * by id, throws if either is missing, and otherwise wraps them with the root.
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

public final class FauicomponentsViewMapMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amuText;

  @NonNull
  public final ImageView markerImage;

  /**
   * Private, so bind is the only way in, and it passes only views it has already found.
   */
  private FauicomponentsViewMapMarkerBinding(@NonNull ConstraintLayout rootView,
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
  public static FauicomponentsViewMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fauicomponents_view_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewMapMarkerBinding bind(@NonNull View rootView) {
    int id;
    // If amu_text is missing, id still holds amu_text and the marker_image lookup is skipped. The
    // message therefore names the first missing view.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FauicomponentsViewMapMarkerBinding((ConstraintLayout) rootView, amuText,
          markerImage);
    }
    // getResourceName turns the id into a package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
