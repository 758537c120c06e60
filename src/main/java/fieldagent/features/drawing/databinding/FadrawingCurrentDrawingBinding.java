/*
 * Binds the current-drawing screen layout, rooted in a ScrollView, to six typed views: three text
 * views, two buttons and an image. inflate builds the tree and passes its root to bind. bind looks
 * up each view by id in a fixed order and stops at the first one absent, reporting that one. The
 * returned holder keeps final references to the views of that one tree.
 */
package fieldagent.features.drawing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.drawing.R;

public final class FadrawingCurrentDrawingBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, which is what a caller adds to a container or returns as a
   * fragment's view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView drawingDate;

  @NonNull
  public final Button drawingTermsButton;

  @NonNull
  public final Button getVerifiedButton;

  @NonNull
  public final TextView potentialPrize;

  @NonNull
  public final ImageView prizeInfoBubble;

  @NonNull
  public final TextView ticketCount;

  private FadrawingCurrentDrawingBinding(@NonNull ScrollView rootView, @NonNull TextView drawingDate,
      @NonNull Button drawingTermsButton, @NonNull Button getVerifiedButton,
      @NonNull TextView potentialPrize, @NonNull ImageView prizeInfoBubble,
      @NonNull TextView ticketCount) {
    this.rootView = rootView;
    this.drawingDate = drawingDate;
    this.drawingTermsButton = drawingTermsButton;
    this.getVerifiedButton = getVerifiedButton;
    this.potentialPrize = potentialPrize;
    this.prizeInfoBubble = prizeInfoBubble;
    this.ticketCount = ticketCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FadrawingCurrentDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadrawingCurrentDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the inflated root rather than the parent.
    // Attaching is done by hand, so a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fadrawing_current_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadrawingCurrentDrawingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookups follow field order: if both getVerifiedButton and ticketCount are missing, the
      // message names getVerifiedButton, since it is checked third and ticketCount sixth.
      id = R.id.drawingDate;
      TextView drawingDate = ViewBindings.findChildViewById(rootView, id);
      if (drawingDate == null) {
        break missingId;
      }

      id = R.id.drawingTermsButton;
      // The declared type must match the view in the layout; a plain TextView under this id would
      // make the assignment throw ClassCastException rather than the missing-view exception.
      Button drawingTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (drawingTermsButton == null) {
        break missingId;
      }

      id = R.id.getVerifiedButton;
      Button getVerifiedButton = ViewBindings.findChildViewById(rootView, id);
      if (getVerifiedButton == null) {
        break missingId;
      }

      id = R.id.potentialPrize;
      TextView potentialPrize = ViewBindings.findChildViewById(rootView, id);
      if (potentialPrize == null) {
        break missingId;
      }

      id = R.id.prizeInfoBubble;
      ImageView prizeInfoBubble = ViewBindings.findChildViewById(rootView, id);
      if (prizeInfoBubble == null) {
        break missingId;
      }

      id = R.id.ticketCount;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException even when all
      // six children were found.
      return new FadrawingCurrentDrawingBinding((ScrollView) rootView, drawingDate,
          drawingTermsButton, getVerifiedButton, potentialPrize, prizeInfoBubble, ticketCount);
    }
    // Reached only through a break, so id always holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
