/*
 * Holds references to every control in the camera capture layout under a ConstraintLayout root.
 * These are three flash icons, capture, cancel and done buttons, a swap-camera icon, a
 * RecyclerView of captured images, an image count label, a PreviewView and a constraint barrier.
 * bind checks the eleven required views one by one in the listed order and throws on the first one
 * missing. It then looks up zoomControls without any check. The non-null fields of a returned
 * holder are all found, while zoomControls may be null and has to be tested before use.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteFragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoFlash;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final RecyclerView capturedImages;

  @NonNull
  public final ImageView disableFlash;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView enableFlash;

  @NonNull
  public final TextView imageCountLabel;

  /**
   * A ConstraintLayout helper rather than a visible control, yet bind requires it like the other
   * views, so a layout without settings_barrier fails to bind.
   */
  @NonNull
  public final Barrier settingsBarrier;

  @NonNull
  public final ImageView swapCamera;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * The only nullable field. It holds the ComposeView when the inflated layout contains
   * zoom_controls and null otherwise.
   */
  @Nullable
  public final ComposeView zoomControls;

  private FajobexecuteFragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoFlash, @NonNull Button cancelButton, @NonNull Button captureButton,
      @NonNull RecyclerView capturedImages, @NonNull ImageView disableFlash,
      @NonNull Button doneButton, @NonNull ImageView enableFlash, @NonNull TextView imageCountLabel,
      @NonNull Barrier settingsBarrier, @NonNull ImageView swapCamera,
      @NonNull PreviewView viewFinder, @Nullable ComposeView zoomControls) {
    this.rootView = rootView;
    this.autoFlash = autoFlash;
    this.cancelButton = cancelButton;
    this.captureButton = captureButton;
    this.capturedImages = capturedImages;
    this.disableFlash = disableFlash;
    this.doneButton = doneButton;
    this.enableFlash = enableFlash;
    this.imageCountLabel = imageCountLabel;
    this.settingsBarrier = settingsBarrier;
    this.swapCamera = swapCamera;
    this.viewFinder = viewFinder;
    this.zoomControls = zoomControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent should be true only with a non-null parent, since the view is then added
   * through parent.addView.
   */
  @NonNull
  public static FajobexecuteFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if only enable_flash is absent, the six checks before it pass and id becomes
    // R.id.enable_flash. The break skips the remaining lookups and the error names enable_flash.
    missingId: {
      id = R.id.auto_flash;
      ImageView autoFlash = ViewBindings.findChildViewById(rootView, id);
      if (autoFlash == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.captured_images;
      RecyclerView capturedImages = ViewBindings.findChildViewById(rootView, id);
      if (capturedImages == null) {
        break missingId;
      }

      id = R.id.disable_flash;
      ImageView disableFlash = ViewBindings.findChildViewById(rootView, id);
      if (disableFlash == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.enable_flash;
      ImageView enableFlash = ViewBindings.findChildViewById(rootView, id);
      if (enableFlash == null) {
        break missingId;
      }

      id = R.id.image_count_label;
      TextView imageCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageCountLabel == null) {
        break missingId;
      }

      id = R.id.settings_barrier;
      Barrier settingsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (settingsBarrier == null) {
        break missingId;
      }

      id = R.id.swap_camera;
      ImageView swapCamera = ViewBindings.findChildViewById(rootView, id);
      if (swapCamera == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      ComposeView zoomControls = ViewBindings.findChildViewById(rootView, R.id.zoom_controls);

      // zoomControls is passed through even when null. Its lookup uses R.id.zoom_controls directly
      // instead of id, so an absent zoom view never changes which id an error reports.
      return new FajobexecuteFragmentCameraBinding((ConstraintLayout) rootView, autoFlash,
          cancelButton, captureButton, capturedImages, disableFlash, doneButton, enableFlash,
          imageCountLabel, settingsBarrier, swapCamera, viewFinder, zoomControls);
    }
    // Reached only through a break, where id is the last id assigned, which is the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
