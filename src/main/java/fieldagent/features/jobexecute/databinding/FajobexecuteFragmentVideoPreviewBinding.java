/*
 * Binds the video preview layout, a RelativeLayout root holding a close button and a VideoView,
 * and exposes both as typed fields. Either inflate overload yields the root and passes it to bind.
 * bind returns a binding only when both children are found, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteFragmentVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final VideoView videoView;

  private FajobexecuteFragmentVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentVideoPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root has no container layout params until
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentVideoPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the RelativeLayout root itself, not the parent, so bind can cast it.
    // The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fajobexecute_fragment_video_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentVideoPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // close_button is checked before video_view, so if both are absent, the error names
      // close_button.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException even though both
      // children were found.
      return new FajobexecuteFragmentVideoPreviewBinding((RelativeLayout) rootView, closeButton,
          videoView);
    }
    // The failed id is turned into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
