/*
 * Wraps a job group list row built from list_item_job_group, whose root is a SwipeRevealLayout
 * with no looked-up children. bind checks the root for null, casts it, and stores the same object
 * as both the root and swipeLayout, so callers may use either.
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
 * A view binding class for the layout file {@code res/layout/list_item_job_group.xml}. This class
 * allows you to avoid using {@code findViewById}.
 */
public final class ListItemJobGroupBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private ListItemJobGroupBinding(@NonNull SwipeRevealLayout rootView,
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
  public static ListItemJobGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemJobGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_job_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach happens before bind, so a root of the wrong type is already inside parent when
    // the cast fails.
    return bind(root);
  }

  @NonNull
  public static ListItemJobGroupBinding bind(@NonNull View rootView) {
    // Nothing else here dereferences rootView, and the casts below accept null, so without this
    // check a null root would yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // swipeLayout and rootView refer to one view; a root of another type fails this cast with
    // ClassCastException.
    SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

    return new ListItemJobGroupBinding((SwipeRevealLayout) rootView, swipeLayout);
  }
}
