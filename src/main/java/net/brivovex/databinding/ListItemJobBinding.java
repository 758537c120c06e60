/*
 * Wraps a job list row whose root is itself a SwipeRevealLayout and has no other child views to
 * look up. bind rejects a null root, then exposes the root twice, through getRoot and as
 * swipeLayout.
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

/**
 * A view binding class for the layout file {@code res/layout/list_item_job.xml}. This class
 * allows you to avoid using {@code findViewById}.
 */
public final class ListItemJobBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private ListItemJobBinding(@NonNull SwipeRevealLayout rootView,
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
  public static ListItemJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemJobBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, and there is no child lookup here to fail first, so without
    // this check a null root would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the inflated root is not a SwipeRevealLayout.
    SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

    return new ListItemJobBinding((SwipeRevealLayout) rootView, swipeLayout);
  }
}
