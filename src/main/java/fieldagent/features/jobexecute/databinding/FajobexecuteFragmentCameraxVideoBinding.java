/*
 * Binds the video capture layout under a RelativeLayout root. It holds a PreviewView, a VideoView
 * with its own container, record, stop, use and discard buttons, an actionButtons LinearLayout, a
 * flash icon, a swap-camera icon and a countdown text view. bind resolves all eleven children in a
 * fixed order and fails on the first one missing, so a returned holder has every field set. Both
 * inflate overloads route through bind, and getRoot returns the RelativeLayout root.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteFragmentCameraxVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final TextView countdownTimerTextView;

  @NonNull
  public final Button discardButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final ImageView swapCamera;

  @NonNull
  public final Button useButton;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final LinearLayout videoViewContainer;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FajobexecuteFragmentCameraxVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull TextView countdownTimerTextView,
      @NonNull Button discardButton, @NonNull ImageView flashButton,
      @NonNull PreviewView previewView, @NonNull Button recordButton, @NonNull Button stopButton,
      @NonNull ImageView swapCamera, @NonNull Button useButton, @NonNull VideoView videoView,
      @NonNull LinearLayout videoViewContainer) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.countdownTimerTextView = countdownTimerTextView;
    this.discardButton = discardButton;
    this.flashButton = flashButton;
    this.previewView = previewView;
    this.recordButton = recordButton;
    this.stopButton = stopButton;
    this.swapCamera = swapCamera;
    this.useButton = useButton;
    this.videoView = videoView;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentCameraxVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentCameraxVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_camerax_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentCameraxVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: when discard_button is absent, the action_buttons and countdown_timer_text_view
    // lookups pass and id becomes R.id.discard_button. The break skips the other eight lookups and
    // the message names discard_button.
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.countdown_timer_text_view;
      TextView countdownTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerTextView == null) {
        break missingId;
      }

      id = R.id.discard_button;
      Button discardButton = ViewBindings.findChildViewById(rootView, id);
      if (discardButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.record_button;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // R.id.swap_camera is the same constant the photo camera binding uses. The lookup is limited
      // to this rootView's descendants, so the two layouts do not conflict.
      id = R.id.swap_camera;
      ImageView swapCamera = ViewBindings.findChildViewById(rootView, id);
      if (swapCamera == null) {
        break missingId;
      }

      id = R.id.use_button;
      Button useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_container;
      LinearLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; another root type throws ClassCastException here.
      return new FajobexecuteFragmentCameraxVideoBinding((RelativeLayout) rootView, actionButtons,
          countdownTimerTextView, discardButton, flashButton, previewView, recordButton, stopButton,
          swapCamera, useButton, videoView, videoViewContainer);
    }
    // Turns the stored int id into its package:type/entry resource name so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
