/*
 * Holds typed references to the views of the fadashboard_button_view layout: a CardView root, two
 * images, a title and two guidelines. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up every child by id in a fixed order and creates the holder only when all
 * of them are found. Otherwise it throws a NullPointerException that names the first id it could
 * not find.
 */
package fieldagent.features.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.dashboard.R;

public final class FadashboardButtonViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonBackground;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  private FadashboardButtonViewBinding(@NonNull CardView rootView,
      @NonNull ImageView buttonBackground, @NonNull ImageView buttonIcon,
      @NonNull TextView buttonTitle, @NonNull Guideline guideline,
      @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
    this.buttonIcon = buttonIcon;
    this.buttonTitle = buttonTitle;
    this.guideline = guideline;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root takes no layout parameters from any parent, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the parent can still supply layout parameters, and
    // then attaches by hand below. If attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fadashboard_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardButtonViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block past the return, so only a missing view reaches the
    // throw. For example, with button_icon absent: button_background has already matched, id holds
    // R.id.button_icon, and the guideline lookups never run.
    missingId: {
      id = R.id.button_background;
      ImageView buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a CardView. Any other root type fails with a
      // ClassCastException even after every lookup has succeeded.
      return new FadashboardButtonViewBinding((CardView) rootView, buttonBackground, buttonIcon,
          buttonTitle, guideline, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
