/*
 * Binds the scanner activity layout: a CoordinatorLayout root with a camera PreviewView, a
 * ScannerTargetView and an included bottom sheet layout. bind looks up the three children in a
 * fixed order and wraps the bottom sheet in its own nested binding. The holder is built only when
 * all three are present. Beyond these final references the holder keeps no state.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.media.v2.scanner.ScannerTargetView;

public final class FajobexecuteActivityScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included sheet layout; its own fields give access to the sheet's
   * children.
   */
  @NonNull
  public final FajobexecuteViewBottomSheetScannerBinding scannerBottomSheet;

  @NonNull
  public final PreviewView scannerPreviewView;

  @NonNull
  public final ScannerTargetView scannerTargetView;

  private FajobexecuteActivityScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FajobexecuteViewBottomSheetScannerBinding scannerBottomSheet,
      @NonNull PreviewView scannerPreviewView, @NonNull ScannerTargetView scannerTargetView) {
    this.rootView = rootView;
    this.scannerBottomSheet = scannerBottomSheet;
    this.scannerPreviewView = scannerPreviewView;
    this.scannerTargetView = scannerTargetView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteActivityScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.scanner_bottom_sheet;
      View scannerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (scannerBottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before the preview and target lookups. Any failure it raises
      // therefore surfaces ahead of a missing scanner_preview_view or scanner_target_view.
      FajobexecuteViewBottomSheetScannerBinding binding_scannerBottomSheet = FajobexecuteViewBottomSheetScannerBinding.bind(scannerBottomSheet);

      id = R.id.scanner_preview_view;
      PreviewView scannerPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (scannerPreviewView == null) {
        break missingId;
      }

      // Example: with the sheet and preview found but scanner_target_view absent, id is
      // R.id.scanner_target_view when the block is left, so the thrown message names that id.
      id = R.id.scanner_target_view;
      ScannerTargetView scannerTargetView = ViewBindings.findChildViewById(rootView, id);
      if (scannerTargetView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; another root type fails with
      // ClassCastException.
      return new FajobexecuteActivityScannerBinding((CoordinatorLayout) rootView,
          binding_scannerBottomSheet, scannerPreviewView, scannerTargetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
