/*
 * View binding for the faui_activity_job_detail layout, which exposes no child views and only its
 * LinearLayout root; inflate creates the view tree and bind wraps it.
 */
package net.brivovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.brivovex.ui.R;

public final class FauiActivityJobDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FauiActivityJobDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauiActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view, so no layout params from a parent are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faui_activity_job_detail, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiActivityJobDetailBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation; a root that is not a LinearLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FauiActivityJobDetailBinding((LinearLayout) rootView);
  }
}
