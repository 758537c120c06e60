/*
 * Wraps the list_item_job_group_job layout, whose SwipeRevealLayout root is the only view exposed.
 * Both inflate overloads end in bind, which can also take a root inflated elsewhere, and getRoot
 * and swipeLayout then return the same object.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import net.brivovex.R;

public final class ListItemJobGroupJobBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Same object as rootView: bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private ListItemJobGroupJobBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemJobGroupJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemJobGroupJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself comes back even when a parent is given;
    // the parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.list_item_job_group_job, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemJobGroupJobBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

    return new ListItemJobGroupJobBinding((SwipeRevealLayout) rootView, swipeLayout);
  }
}
