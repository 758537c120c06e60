/*
 * Holds typed references to the search screen's views: a RelativeLayout root, the filter chip
 * group, the job list, the no-results view and message, a progress container, the toolbar as a
 * nested binding and the search field. inflate builds the layout and passes its root to bind. bind
 * finds each view by ID in declaration order and throws, naming the first ID that is missing, so
 * every field of a built instance is non-null.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

import net.brivovex.R;

/**
 * Holds the views of R.layout.fragment_search; the toolbar is a nested binding.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final RecyclerView jobsListView;

  @NonNull
  public final TextView noResultsMessage;

  @NonNull
  public final LinearLayout noResultsView;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  /**
   * Binding class from the UI components library, built over the included toolbar view found under
   * R.id.search_fragment_toolbar.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding searchFragmentToolbar;

  @NonNull
  public final SearchView searchView;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull RecyclerView jobsListView, @NonNull TextView noResultsMessage,
      @NonNull LinearLayout noResultsView, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull FauicomponentsToolbarLightBinding searchFragmentToolbar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.jobsListView = jobsListView;
    this.noResultsMessage = noResultsMessage;
    this.noResultsView = noResultsView;
    this.progressBarContainer = progressBarContainer;
    this.searchFragmentToolbar = searchFragmentToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root; the optional attach follows.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // With attachToParent true and a null parent this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to that view's ID and jumps past the constructor call to the
    // error path below.
    missingId: {
      id = R.id.chip_group;
      // The view type is inferred from the variable, so a view with this ID but of another type
      // fails with a ClassCastException instead of returning null.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.jobs_list_view;
      RecyclerView jobsListView = ViewBindings.findChildViewById(rootView, id);
      if (jobsListView == null) {
        break missingId;
      }

      id = R.id.no_results_message;
      TextView noResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultsMessage == null) {
        break missingId;
      }

      id = R.id.no_results_view;
      LinearLayout noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }

      // This ID is camel case, unlike the others, and must match the layout's spelling exactly.
      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.search_fragment_toolbar;
      // Looked up as a plain View because it is the root of an included layout, then wrapped in
      // its own binding.
      View searchFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_searchFragmentToolbar =
          FauicomponentsToolbarLightBinding.bind(searchFragmentToolbar);

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; a root of another type throws a
      // ClassCastException.
      return new FragmentSearchBinding((RelativeLayout) rootView, chipGroup, jobsListView,
          noResultsMessage, noResultsView, progressBarContainer, binding_searchFragmentToolbar,
          searchView);
    }
    // The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
