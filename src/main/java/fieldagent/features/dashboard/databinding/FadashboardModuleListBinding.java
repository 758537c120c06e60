/*
 * Binds the dashboard list module layout: a ConstraintLayout with an included module header and a
 * RecyclerView. bind finds the header's root by id and hands it to
 * FadashboardModuleHeaderBinding.bind for that header's children, then finds the RecyclerView. One
 * holder therefore gives typed access to both levels of the tree.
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

public final class FadashboardModuleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included header as its own binding, so its title and see-more views are reached
   * through this field.
   */
  @NonNull
  public final FadashboardModuleHeaderBinding listModuleHeader;

  @NonNull
  public final RecyclerView recyclerViewListModule;

  private FadashboardModuleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FadashboardModuleHeaderBinding listModuleHeader,
      @NonNull RecyclerView recyclerViewListModule) {
    this.rootView = rootView;
    this.listModuleHeader = listModuleHeader;
    this.recyclerViewListModule = recyclerViewListModule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fadashboard_module_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardModuleListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_module_header;
      View listModuleHeader = ViewBindings.findChildViewById(rootView, id);
      if (listModuleHeader == null) {
        break missingId;
      }
      // The header is bound before the RecyclerView lookup. If the header lacks its title text and
      // the RecyclerView is also missing, the exception comes from the header's bind and names the
      // title text, not the RecyclerView.
      FadashboardModuleHeaderBinding binding_listModuleHeader = FadashboardModuleHeaderBinding.bind(listModuleHeader);

      id = R.id.recycler_view_list_module;
      RecyclerView recyclerViewListModule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewListModule == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new FadashboardModuleListBinding((ConstraintLayout) rootView,
          binding_listModuleHeader, recyclerViewListModule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
