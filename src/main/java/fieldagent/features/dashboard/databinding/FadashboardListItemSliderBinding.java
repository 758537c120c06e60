/*
 * Binds the fadashboard_list_item_slider layout: a CardView root holding two TextViews for a
 * bounty and a title. inflate builds the view tree and calls bind. bind finds both text views and
 * returns the holder, or throws a NullPointerException naming the first id it could not find.
 */
package fieldagent.features.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.dashboard.R;

public final class FadashboardListItemSliderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView sliderListItemBounty;

  @NonNull
  public final TextView sliderListItemTitle;

  private FadashboardListItemSliderBinding(@NonNull CardView rootView,
      @NonNull TextView sliderListItemBounty, @NonNull TextView sliderListItemTitle) {
    this.rootView = rootView;
    this.sliderListItemBounty = sliderListItemBounty;
    this.sliderListItemTitle = sliderListItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardListItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardListItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fadashboard_list_item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardListItemSliderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.slider_list_item_bounty;
      // Checked first, so if both text views are missing the error names slider_list_item_bounty.
      TextView sliderListItemBounty = ViewBindings.findChildViewById(rootView, id);
      if (sliderListItemBounty == null) {
        break missingId;
      }

      id = R.id.slider_list_item_title;
      TextView sliderListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderListItemTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView, unlike the ConstraintLayout roots of
      // the other list items.
      return new FadashboardListItemSliderBinding((CardView) rootView, sliderListItemBounty,
          sliderListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
