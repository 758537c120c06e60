/*
 * Binds the dashboard slider module layout: a ConstraintLayout holding a RecyclerView and an
 * included module header. bind first finds the RecyclerView, then finds the header's root and
 * delegates to FadashboardModuleHeaderBinding.bind for that header's children. The holder exposes
 * both levels through final fields that are set once.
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

public final class FadashboardModuleSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSliderModule;

  @NonNull
  public final FadashboardModuleHeaderBinding sliderModuleHeader;

  private FadashboardModuleSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewSliderModule,
      @NonNull FadashboardModuleHeaderBinding sliderModuleHeader) {
    this.rootView = rootView;
    this.recyclerViewSliderModule = recyclerViewSliderModule;
    this.sliderModuleHeader = sliderModuleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardModuleSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardModuleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; a true
    // flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fadashboard_module_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardModuleSliderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The RecyclerView is checked before the header, the reverse of the list module's order. If
      // the RecyclerView is absent and the header also lacks a child, the message names the
      // RecyclerView, because the header's bind never runs.
      id = R.id.recycler_view_slider_module;
      RecyclerView recyclerViewSliderModule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSliderModule == null) {
        break missingId;
      }

      id = R.id.slider_module_header;
      View sliderModuleHeader = ViewBindings.findChildViewById(rootView, id);
      if (sliderModuleHeader == null) {
        break missingId;
      }
      // Any exception from the header's bind propagates from here and names that header child's
      // id.
      FadashboardModuleHeaderBinding binding_sliderModuleHeader = FadashboardModuleHeaderBinding.bind(sliderModuleHeader);

      return new FadashboardModuleSliderBinding((ConstraintLayout) rootView,
          recyclerViewSliderModule, binding_sliderModuleHeader);
    }
    // getResourceName turns whichever id was last assigned before the break into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
