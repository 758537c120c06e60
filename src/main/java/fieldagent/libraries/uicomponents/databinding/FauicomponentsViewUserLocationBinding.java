/*
 * Binds the small user location layout, a ConstraintLayout root holding a text view, two
 * Guidelines and an image view. Inflation hands the tree to bind, which finds the four children in
 * order and returns a binding or throws naming the first missing ID.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewUserLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amuText;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline50Horizontal;

  @NonNull
  public final AppCompatImageView markerImage;

  private FauicomponentsViewUserLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amuText, @NonNull Guideline guideline50,
      @NonNull Guideline guideline50Horizontal, @NonNull AppCompatImageView markerImage) {
    this.rootView = rootView;
    this.amuText = amuText;
    this.guideline50 = guideline50;
    this.guideline50Horizontal = guideline50Horizontal;
    this.markerImage = markerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsViewUserLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewUserLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens solely when attachToParent is
    // true, and a null parent with that flag throws at addView.
    View root = inflater.inflate(R.layout.fauicomponents_view_user_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewUserLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that, after a break, it identifies exactly the child
    // that was not found.
    missingId: {
      id = R.id.amu_text;
      TextView amuText = ViewBindings.findChildViewById(rootView, id);
      if (amuText == null) {
        break missingId;
      }

      // Guidelines are views too, so they are found and checked like the visible children; a
      // layout without them fails binding.
      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline50Horizontal;
      Guideline guideline50Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideline50Horizontal == null) {
        break missingId;
      }

      id = R.id.marker_image;
      AppCompatImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // even when all four children exist.
      return new FauicomponentsViewUserLocationBinding((ConstraintLayout) rootView, amuText,
          guideline50, guideline50Horizontal, markerImage);
    }
    // getResourceName turns the integer ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
