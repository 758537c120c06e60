/*
 * Binds the camera actions bottom sheet, exposing its cancel, choose-photo and take-photo buttons
 * as final fields beside a LinearLayout root. Each inflate call passes the new root to bind. Bind
 * checks the three ids in a fixed order and returns a wrapper only when all three are found.
 * Otherwise it throws with the name of the first id it could not find. Instances come only from
 * bind, since the constructor is private.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewBottomSheetCameraActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button choosePhotoButton;

  @NonNull
  public final Button takePhotoButton;

  private FajobexecuteViewBottomSheetCameraActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button choosePhotoButton,
      @NonNull Button takePhotoButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.choosePhotoButton = choosePhotoButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewBottomSheetCameraActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root has no layout
    // params from a container until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewBottomSheetCameraActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when requested, the addView below does the attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_bottom_sheet_camera_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewBottomSheetCameraActionsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // The id variable always holds the last id tried. If both cancel_button and take_photo_button
    // are missing, the message names cancel_button, because it is checked first and stops the
    // search.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.choose_photo_button;
      Button choosePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoButton == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so none of the fields can be null.
      return new FajobexecuteViewBottomSheetCameraActionsBinding((LinearLayout) rootView,
          cancelButton, choosePhotoButton, takePhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
