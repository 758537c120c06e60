/*
 * Binds a layout whose root is a single ImageView with no named children. bind only checks the
 * root for null and casts it, so getRoot is the only way to reach the view. inflate builds
 * fauicomponents_imageview_refresh and passes its root to bind.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsImageviewRefreshBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FauicomponentsImageviewRefreshBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsImageviewRefreshBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsImageviewRefreshBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind sees the ImageView itself. attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fauicomponents_imageview_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsImageviewRefreshBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here with a plain
    // NullPointerException. Without this check, the cast would let a null through into the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView throws ClassCastException here.
    return new FauicomponentsImageviewRefreshBinding((ImageView) rootView);
  }
}
