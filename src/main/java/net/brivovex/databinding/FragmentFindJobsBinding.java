/*
 * Gives typed access to the views of the fragment_find_jobs layout: a divider, progress container,
 * refresh image, tab container, tab strip, a toolbar and a pager. The toolbar is an included
 * layout, so it is held as its own nested binding rather than as a view. inflate builds the tree
 * and hands its root to bind. bind resolves the ids one at a time and builds the instance only if
 * all of them are present; otherwise it throws an exception whose message names the first missing
 * id.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fieldagent.libraries.uicomponents.DefaultViewPager;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

import net.brivovex.R;

public final class FragmentFindJobsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TabLayout tabs;

  /**
   * A binding for the included toolbar layout, not the raw view; its root is the view found under
   * R.id.toolbar, and the toolbar's own children are reached through it.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  @NonNull
  public final DefaultViewPager viewPager;

  private FragmentFindJobsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ProgressBarContainer progressBarContainer, @NonNull ImageView refreshButton,
      @NonNull RelativeLayout tabContainer, @NonNull TabLayout tabs,
      @NonNull FauicomponentsToolbarLightBinding toolbar, @NonNull DefaultViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.progressBarContainer = progressBarContainer;
    this.refreshButton = refreshButton;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindJobsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML do not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached even when a parent is given; the parent only supplies its
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_find_jobs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindJobsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id in place; e.g. if
      // tab_container and everything before it are found but tabs is missing, the message names
      // tabs and the toolbar and pager are never searched.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the id marks the root of the included toolbar layout; its
      // typed children are resolved by the nested bind just below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar root is known to be present, and before view_pager is checked.
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      id = R.id.view_pager;
      DefaultViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the layout root; any other type throws
      // ClassCastException here.
      return new FragmentFindJobsBinding((RelativeLayout) rootView, divider, progressBarContainer,
          refreshButton, tabContainer, tabs, binding_toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
