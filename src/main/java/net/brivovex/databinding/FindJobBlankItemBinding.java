/*
 * Binds a layout that exposes only its LinearLayout root, so the binding has no child fields and
 * bind does no id lookups.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.brivovex.R;

/**
 * A view binding for find_job_blank_item.xml
 *
 */
public final class FindJobBlankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FindJobBlankItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindJobBlankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindJobBlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_job_blank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindJobBlankItemBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-view path. The only check is this null test
    // on rootView, which throws a NullPointerException with the message "rootView" before the
    // LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FindJobBlankItemBinding((LinearLayout) rootView);
  }
}
