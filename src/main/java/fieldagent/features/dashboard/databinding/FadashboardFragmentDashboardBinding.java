/*
 * Binds the fadashboard_fragment_dashboard layout to typed fields: a ConstraintLayout root that
 * holds a pull-to-refresh container, a RecyclerView and a toolbar. inflate builds the view tree
 * and defers to bind. bind resolves the three children in order and wraps the toolbar view in its
 * own binding, so callers reach the toolbar's children through that binding rather than through a
 * raw view.
 */
package fieldagent.features.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.dashboard.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FadashboardFragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  private FadashboardFragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout pullRefresh, @NonNull RecyclerView recyclerView,
      @NonNull FauicomponentsToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardFragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout parameters. A caller that needs them must use
    // the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardFragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fadashboard_fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardFragmentDashboardBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pull_refresh;
      SwipeRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because FauicomponentsToolbarLightBinding describes its children.
      // Nothing here catches errors, so any exception from that bind passes straight out of this
      // method.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      // Reached only when all three ids have resolved. The cast requires the bound root to be a
      // ConstraintLayout.
      return new FadashboardFragmentDashboardBinding((ConstraintLayout) rootView, pullRefresh,
          recyclerView, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A missing
    // recycler_view is therefore reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
