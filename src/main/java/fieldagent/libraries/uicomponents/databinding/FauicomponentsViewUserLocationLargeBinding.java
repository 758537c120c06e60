/*
 * Binds the large user location layout with the same four child IDs and view types as the small
 * one, so its lookup and failure behaviour match; only the inflated layout resource differs. bind
 * returns a binding holding all views or throws naming the first missing one.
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

public final class FauicomponentsViewUserLocationLargeBinding implements ViewBinding {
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

  private FauicomponentsViewUserLocationLargeBinding(@NonNull ConstraintLayout rootView,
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
  public static FauicomponentsViewUserLocationLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewUserLocationLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the large layout resource; the parent gives layout params, and the root joins it only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fauicomponents_view_user_location_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewUserLocationLargeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID before searching, so a break leaves id set to the first child not
    // found; for example, a missing marker_image leaves id as R.id.marker_image after the three
    // earlier views were found.
    missingId: {
      id = R.id.amu_text;
      TextView amuText = ViewBindings.findChildViewById(rootView, id);
      if (amuText == null) {
        break missingId;
      }

      id = R.id.guideline50;
      // Guidelines count as required children, so removing one from the large layout makes bind
      // throw.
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

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new FauicomponentsViewUserLocationLargeBinding((ConstraintLayout) rootView, amuText,
          guideline50, guideline50Horizontal, markerImage);
    }
    // Only reached via break, and the resource name of the failing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
