/*
 * Binds the fadashboard_fragment_see_more layout: a ConstraintLayout root holding a RecyclerView
 * and a toolbar. inflate creates the view tree and calls bind. bind finds the list first, then
 * wraps the toolbar view in its own binding. It throws a NullPointerException naming the first id
 * it could not find.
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
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FadashboardFragmentSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSeeMore;

  /**
   * Exposed as a binding, so the toolbar's children come through FauicomponentsToolbarLightBinding
   * and not through separate fields here.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  private FadashboardFragmentSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewSeeMore,
      @NonNull FauicomponentsToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.recyclerViewSeeMore = recyclerViewSeeMore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardFragmentSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardFragmentSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching happens below when asked for. A
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fadashboard_fragment_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardFragmentSeeMoreBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.recycler_view_see_more;
      // Checked before the toolbar. If both views are missing, the error names
      // recycler_view_see_more.
      RecyclerView recyclerViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeeMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the toolbar's own bind propagates unchanged, because this method has no
      // catch.
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      // The cast requires the bound view to be a ConstraintLayout.
      return new FadashboardFragmentSeeMoreBinding((ConstraintLayout) rootView, recyclerViewSeeMore,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
