/*
 * Binds the bottom sheet for a job location group, a RelativeLayout root with a handle, a
 * TextView, a ProgressBarContainer and a RecyclerView. Unlike the other children, bottomSheet is
 * not looked up by id: bind casts the root itself to RelativeLayout and stores it, so bottomSheet
 * and getRoot return the same view. The other four children are resolved in order, and the first
 * absent one is named in a NullPointerException. Both inflate overloads lead into bind.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.ProgressBarContainer;

import net.brivovex.R;

/**
 * A view binding for fragment_dialog_bottom_sheet_job_location_group.xml
 *
 */
public final class FragmentDialogBottomSheetJobLocationGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LinearLayout handle;

  @NonNull
  public final TextView noJobsEmptyView;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDialogBottomSheetJobLocationGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull LinearLayout handle,
      @NonNull TextView noJobsEmptyView, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.handle = handle;
    this.noJobsEmptyView = noJobsEmptyView;
    this.progressBarContainer = progressBarContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBottomSheetJobLocationGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBottomSheetJobLocationGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_bottom_sheet_job_location_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBottomSheetJobLocationGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the bottom sheet, so no lookup is done for it. This cast runs
      // before any lookup, so a root of another type fails with a ClassCastException before the
      // missing-view checks.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      // Lookups follow the order handle, no_jobs_empty_view, progressBarContainer, recycler_view.
      // For example, a layout missing only the RecyclerView passes the first three and reports
      // recycler_view.
      id = R.id.handle;
      LinearLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.no_jobs_empty_view;
      TextView noJobsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (noJobsEmptyView == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same view already stored in bottomSheet.
      return new FragmentDialogBottomSheetJobLocationGroupBinding((RelativeLayout) rootView,
          bottomSheet, handle, noJobsEmptyView, progressBarContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
