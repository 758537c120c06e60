/*
 * Binds the active work screen, a ConstraintLayout holding two ComposeViews, a ListView, a
 * TextView, a ProgressBarContainer and an included toolbar layout. bind resolves each child by id
 * in a fixed order and stops at the first one missing. The toolbar is first found as a plain View
 * and then passed to FauicomponentsToolbarLightBinding.bind, so the field exposes that layout's
 * own binding rather than a raw view. The inflate overloads inflate fragment_active_work and pass
 * the root to bind, so both paths share these checks.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

import net.brivovex.R;

/**
 * A view binding for fragment_active_work.xml
 *
 */
public final class FragmentActiveWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This ComposeView hosts composable content; bind only locates it, and setting that content is
   * up to the caller.
   */
  @NonNull
  public final ComposeView activeWorkListView;

  @NonNull
  public final ComposeView activeWorkLowStorageWarningPanel;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noJobsTextView;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  /**
   * Holds the nested binding of the included toolbar layout, not the toolbar View itself. Its root
   * is the view found under R.id.toolbar.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  private FragmentActiveWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView activeWorkListView,
      @NonNull ComposeView activeWorkLowStorageWarningPanel, @NonNull ListView listView,
      @NonNull TextView noJobsTextView, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull FauicomponentsToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.activeWorkListView = activeWorkListView;
    this.activeWorkLowStorageWarningPanel = activeWorkLowStorageWarningPanel;
    this.listView = listView;
    this.noJobsTextView = noJobsTextView;
    this.progressBarContainer = progressBarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. Attaching is done with addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_active_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveWorkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order active_work_list_view, active_work_low_storage_warning_panel,
    // list_view, no_jobs_text_view, progressBarContainer, toolbar. id always holds the last one
    // tried, so a break reports the first absent child.
    missingId: {
      id = R.id.active_work_list_view;
      ComposeView activeWorkListView = ViewBindings.findChildViewById(rootView, id);
      if (activeWorkListView == null) {
        break missingId;
      }

      id = R.id.active_work_low_storage_warning_panel;
      ComposeView activeWorkLowStorageWarningPanel = ViewBindings.findChildViewById(rootView, id);
      if (activeWorkLowStorageWarningPanel == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_jobs_text_view;
      TextView noJobsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noJobsTextView == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's own root is checked in this method; what
      // FauicomponentsToolbarLightBinding.bind requires of that root's children is decided by that
      // class.
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      // rootView is cast to ConstraintLayout, which must match the layout's root type.
      return new FragmentActiveWorkBinding((ConstraintLayout) rootView, activeWorkListView,
          activeWorkLowStorageWarningPanel, listView, noJobsTextView, progressBarContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
