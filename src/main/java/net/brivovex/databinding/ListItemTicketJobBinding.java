/*
 * Wraps the list_item_ticket_job layout, exposing only its SwipeRevealLayout root. The
 * one-argument inflate delegates with no parent, both inflate paths end in bind, and swipeLayout
 * and getRoot refer to a single object.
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

public final class ListItemTicketJobBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Holds the same instance as rootView, since bind passes one cast root twice.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private ListItemTicketJobBinding(@NonNull SwipeRevealLayout rootView,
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
  public static ListItemTicketJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTicketJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; a given parent only lends its layout
    // parameters.
    View root = inflater.inflate(R.layout.list_item_ticket_job, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTicketJobBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not a SwipeRevealLayout.
    SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

    return new ListItemTicketJobBinding((SwipeRevealLayout) rootView, swipeLayout);
  }
}
