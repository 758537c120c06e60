/*
 * Binds the fadashboard_fragment_job_category_detail layout: a ConstraintLayout root with a
 * divider, a list header, a RecyclerView, a progress container and a toolbar. bind resolves these
 * in a fixed order. The list header and toolbar views are passed to their own bind methods, so a
 * fault inside either one surfaces during this bind. The holder is only created once every lookup,
 * including the nested ones, has succeeded.
 */
package fieldagent.features.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.dashboard.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FadashboardFragmentJobCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View because nothing beyond View itself is needed from it.
   */
  @NonNull
  public final View jobCategoryDetailHeaderDivider;

  /**
   * A nested binding, so the header's compose view, image and image card are reached through this
   * field rather than looked up again.
   */
  @NonNull
  public final FadashboardJobCategoryDetailListHeaderBinding jobCategoryDetailListHeader;

  @NonNull
  public final RecyclerView jobCategoryDetailRecyclerView;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  private FadashboardFragmentJobCategoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View jobCategoryDetailHeaderDivider,
      @NonNull FadashboardJobCategoryDetailListHeaderBinding jobCategoryDetailListHeader,
      @NonNull RecyclerView jobCategoryDetailRecyclerView,
      @NonNull ProgressBarContainer progressBarContainer,
      @NonNull FauicomponentsToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.jobCategoryDetailHeaderDivider = jobCategoryDetailHeaderDivider;
    this.jobCategoryDetailListHeader = jobCategoryDetailListHeader;
    this.jobCategoryDetailRecyclerView = jobCategoryDetailRecyclerView;
    this.progressBarContainer = progressBarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardFragmentJobCategoryDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardFragmentJobCategoryDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fadashboard_fragment_job_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardFragmentJobCategoryDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.job_category_detail_header_divider;
      // This is the first lookup, so a missing divider is reported before anything else is
      // checked.
      View jobCategoryDetailHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryDetailHeaderDivider == null) {
        break missingId;
      }

      id = R.id.job_category_detail_list_header;
      View jobCategoryDetailListHeader = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryDetailListHeader == null) {
        break missingId;
      }
      // FadashboardJobCategoryDetailListHeaderBinding.bind casts the header view to
      // ConstraintLayout and checks its three children. For example, if job_category_detail_image
      // is absent, that bind throws and names that id, and the recycler, progress container and
      // toolbar lookups never run.
      FadashboardJobCategoryDetailListHeaderBinding binding_jobCategoryDetailListHeader = FadashboardJobCategoryDetailListHeaderBinding.bind(jobCategoryDetailListHeader);

      id = R.id.job_category_detail_recycler_view;
      RecyclerView jobCategoryDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      // The lookup result is typed directly as ProgressBarContainer, so the view under this id
      // must be of that class.
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      // The arguments follow the constructor's order. The two nested bindings stand in for their
      // raw views.
      return new FadashboardFragmentJobCategoryDetailBinding((ConstraintLayout) rootView,
          jobCategoryDetailHeaderDivider, binding_jobCategoryDetailListHeader,
          jobCategoryDetailRecyclerView, progressBarContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
