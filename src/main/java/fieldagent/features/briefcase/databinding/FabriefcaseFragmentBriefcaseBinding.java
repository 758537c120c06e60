/*
 * Binds the briefcase screen layout, a ConstraintLayout with a divider, a RecyclerView, a progress
 * container, tabs and an included light toolbar, to typed final fields. inflate always inflates
 * detached and adds the root to the parent only on request, then delegates to bind. bind looks up
 * each child in order and throws on the first missing ID. The toolbar is held as its own nested
 * binding rather than as a raw view.
 */
package fieldagent.features.briefcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fieldagent.features.briefcase.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FabriefcaseFragmentBriefcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View briefcaseDivider;

  @NonNull
  public final RecyclerView briefcaseRecyclerView;

  @NonNull
  public final ProgressBarContainer briefcaseSpinner;

  @NonNull
  public final TabLayout briefcaseTabs;

  /**
   * Nested binding for the included toolbar layout; the toolbar's own child views are reached
   * through this object.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding briefcaseToolbar;

  private FabriefcaseFragmentBriefcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View briefcaseDivider, @NonNull RecyclerView briefcaseRecyclerView,
      @NonNull ProgressBarContainer briefcaseSpinner, @NonNull TabLayout briefcaseTabs,
      @NonNull FauicomponentsToolbarLightBinding briefcaseToolbar) {
    this.rootView = rootView;
    this.briefcaseDivider = briefcaseDivider;
    this.briefcaseRecyclerView = briefcaseRecyclerView;
    this.briefcaseSpinner = briefcaseSpinner;
    this.briefcaseTabs = briefcaseTabs;
    this.briefcaseToolbar = briefcaseToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabriefcaseFragmentBriefcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabriefcaseFragmentBriefcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root; the addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fabriefcase_fragment_briefcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabriefcaseFragmentBriefcaseBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id then holds its ID.
    int id;
    missingId: {
      id = R.id.briefcase_divider;
      View briefcaseDivider = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseDivider == null) {
        break missingId;
      }

      id = R.id.briefcase_recycler_view;
      RecyclerView briefcaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.briefcase_spinner;
      ProgressBarContainer briefcaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseSpinner == null) {
        break missingId;
      }

      id = R.id.briefcase_tabs;
      TabLayout briefcaseTabs = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseTabs == null) {
        break missingId;
      }

      id = R.id.briefcase_toolbar;
      // Looked up as a plain View because briefcase_toolbar identifies the root of the included
      // layout, which is then wrapped by its own binding.
      View briefcaseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseToolbar == null) {
        break missingId;
      }
      // Any exception raised by this nested bind propagates out of this method before the outer
      // binding is built.
      FauicomponentsToolbarLightBinding binding_briefcaseToolbar = FauicomponentsToolbarLightBinding.bind(briefcaseToolbar);

      return new FabriefcaseFragmentBriefcaseBinding((ConstraintLayout) rootView, briefcaseDivider,
          briefcaseRecyclerView, briefcaseSpinner, briefcaseTabs, binding_briefcaseToolbar);
    }
    // Only the first failed lookup is reported; for example, with both the divider and the tabs
    // absent, the message names briefcase_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
