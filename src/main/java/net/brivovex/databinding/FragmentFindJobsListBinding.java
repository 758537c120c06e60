/*
 * Gives typed access to the views of the fragment_find_jobs_list layout: two RecyclerViews, an
 * empty-state text and two SwipeRefreshLayouts. An inflate overload or a direct call to bind
 * produces an instance. bind looks up each id, exits early at the first one missing and reports it
 * by name, so a returned binding always holds all five views along with the RelativeLayout root it
 * was given.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class FragmentFindJobsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView expandableRecyclerView;

  @NonNull
  public final TextView findJobsEmptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshExpand;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshList;

  /**
   * Private; instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentFindJobsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView expandableRecyclerView, @NonNull TextView findJobsEmptyView,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout swipeRefreshExpand,
      @NonNull SwipeRefreshLayout swipeRefreshList) {
    this.rootView = rootView;
    this.expandableRecyclerView = expandableRecyclerView;
    this.findJobsEmptyView = findJobsEmptyView;
    this.listView = listView;
    this.swipeRefreshExpand = swipeRefreshExpand;
    this.swipeRefreshList = swipeRefreshList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindJobsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindJobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without attaching
    // it; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_find_jobs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindJobsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is updated before each lookup so that a break carries the failing id out of the block;
      // e.g. if only swipe_refresh_list is missing, the four earlier views are found and the
      // message names swipe_refresh_list.
      id = R.id.expandable_recycler_view;
      RecyclerView expandableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expandableRecyclerView == null) {
        break missingId;
      }

      id = R.id.find_jobs_empty_view;
      TextView findJobsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (findJobsEmptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_expand;
      SwipeRefreshLayout swipeRefreshExpand = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshExpand == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_list;
      SwipeRefreshLayout swipeRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even though
      // every child was found.
      return new FragmentFindJobsListBinding((RelativeLayout) rootView, expandableRecyclerView,
          findJobsEmptyView, listView, swipeRefreshExpand, swipeRefreshList);
    }
    // Converts the numeric id to its package:type/entry name so the exception message can name the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
