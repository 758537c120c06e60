/*
 * Gives typed access to the faui_fragment_map layout: a LinearLayout root containing an included
 * toolbar and a disclaimer TextView. inflate builds the tree and passes its root to bind. bind
 * finds the toolbar view, wraps it in that include's binding, then finds the label, and throws
 * with the first missing id if either is absent.
 */
package net.brivovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

import net.brivovex.ui.R;

public final class FauiFragmentMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The toolbar is held as its include's binding object, so its inner views are reached through
   * this field.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding mapToolbar;

  @NonNull
  public final TextView myJobsMapDisclaimerLabel;

  private FauiFragmentMapBinding(@NonNull LinearLayout rootView,
      @NonNull FauicomponentsToolbarLightBinding mapToolbar,
      @NonNull TextView myJobsMapDisclaimerLabel) {
    this.rootView = rootView;
    this.mapToolbar = mapToolbar;
    this.myJobsMapDisclaimerLabel = myJobsMapDisclaimerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauiFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.faui_fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiFragmentMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The toolbar is checked first, so if both views are absent the message names mapToolbar.
      id = R.id.mapToolbar;
      View mapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mapToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the label lookup. Any exception it raises leaves this method
      // without the missing-id message.
      FauicomponentsToolbarLightBinding binding_mapToolbar = FauicomponentsToolbarLightBinding.bind(mapToolbar);

      id = R.id.my_jobs_map_disclaimer_label;
      TextView myJobsMapDisclaimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (myJobsMapDisclaimerLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FauiFragmentMapBinding((LinearLayout) rootView, binding_mapToolbar,
          myJobsMapDisclaimerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
