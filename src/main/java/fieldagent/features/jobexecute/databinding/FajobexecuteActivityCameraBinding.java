/*
 * Wraps the inflated camera activity layout so callers can reach its root view. The layout exposes
 * no child views, so bind does no lookups and needs only a non-null root. Both inflate overloads
 * end in bind, the single place instances are created.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteActivityCameraBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FajobexecuteActivityCameraBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps one path for both
    // cases, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fajobexecute_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteActivityCameraBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FajobexecuteActivityCameraBinding(rootView);
  }
}
