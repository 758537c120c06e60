/*
 * Holds typed references to the views of the map screen layout: a CoordinatorLayout root, the
 * bottom sheet as a nested binding, the map overlay, target circle and container, and the
 * search-this-area button. inflate builds the layout, attaches it to the parent only on request,
 * and passes the root to bind. bind looks up each required view by ID in a fixed order and throws
 * on the first one missing, so an instance exists only when every view was found.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

/**
 * Holds the views of R.layout.fragment_job_location_group: the map screen with its bottom sheet,
 * kept as a nested binding.
 */
public final class FragmentJobLocationGroupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by binding the view found under R.id.bottom_sheet_dialog, so the sheet's inner views are
   * reached through it.
   */
  @NonNull
  public final FragmentDialogBottomSheetJobLocationGroupBinding bottomSheetDialog;

  @NonNull
  public final View mapOverlay;

  @NonNull
  public final View mapTargetCircle;

  @NonNull
  public final FrameLayout mapTargetContainer;

  @NonNull
  public final Button searchThisAreaButton;

  private FragmentJobLocationGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentDialogBottomSheetJobLocationGroupBinding bottomSheetDialog,
      @NonNull View mapOverlay, @NonNull View mapTargetCircle,
      @NonNull FrameLayout mapTargetContainer, @NonNull Button searchThisAreaButton) {
    this.rootView = rootView;
    this.bottomSheetDialog = bottomSheetDialog;
    this.mapOverlay = mapOverlay;
    this.mapTargetCircle = mapTargetCircle;
    this.mapTargetContainer = mapTargetContainer;
    this.searchThisAreaButton = searchThisAreaButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobLocationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_job_location_group, parent, false);
    // parent is nullable, so passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobLocationGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // ID, which the code after the block turns into the error message.
    missingId: {
      id = R.id.bottom_sheet_dialog;
      View bottomSheetDialog = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDialog == null) {
        break missingId;
      }
      // The sheet's own views are bound through its binding class before the remaining IDs here
      // are looked up.
      FragmentDialogBottomSheetJobLocationGroupBinding binding_bottomSheetDialog =
          FragmentDialogBottomSheetJobLocationGroupBinding.bind(bottomSheetDialog);

      id = R.id.map_overlay;
      View mapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.map_target_circle;
      View mapTargetCircle = ViewBindings.findChildViewById(rootView, id);
      if (mapTargetCircle == null) {
        break missingId;
      }

      id = R.id.map_target_container;
      FrameLayout mapTargetContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapTargetContainer == null) {
        break missingId;
      }

      id = R.id.search_this_area_button;
      Button searchThisAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (searchThisAreaButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException, even after every ID was found.
      return new FragmentJobLocationGroupBinding((CoordinatorLayout) rootView,
          binding_bottomSheetDialog, mapOverlay, mapTargetCircle, mapTargetContainer,
          searchThisAreaButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
