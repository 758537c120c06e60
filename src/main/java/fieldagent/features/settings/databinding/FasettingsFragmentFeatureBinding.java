/*
 * Binds the fasettings_fragment_feature layout: a ConstraintLayout root with a RecyclerView for
 * feature flags and an included light toolbar. The inflate overloads end in bind, which finds the
 * RecyclerView, then finds the toolbar's root view and wraps it in its own
 * FauicomponentsToolbarLightBinding. Callers reach the toolbar's children through featureToolbar.
 */
package fieldagent.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.settings.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FasettingsFragmentFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView featureFlagRecyclerView;

  /**
   * A nested binding rather than a View; the toolbar view itself is that binding's getRoot.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding featureToolbar;

  private FasettingsFragmentFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView featureFlagRecyclerView,
      @NonNull FauicomponentsToolbarLightBinding featureToolbar) {
    this.rootView = rootView;
    this.featureFlagRecyclerView = featureFlagRecyclerView;
    this.featureToolbar = featureToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FasettingsFragmentFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FasettingsFragmentFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false supplies layout params only; the view is added to
    // the parent below, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fasettings_fragment_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FasettingsFragmentFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feature_flag_recycler_view;
      RecyclerView featureFlagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagRecyclerView == null) {
        break missingId;
      }

      id = R.id.feature_toolbar;
      // Typed as a plain View because it is passed to FauicomponentsToolbarLightBinding.bind
      // instead of being stored directly.
      View featureToolbar = ViewBindings.findChildViewById(rootView, id);
      if (featureToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives a null toolbar
      // root.
      FauicomponentsToolbarLightBinding binding_featureToolbar = FauicomponentsToolbarLightBinding.bind(featureToolbar);

      return new FasettingsFragmentFeatureBinding((ConstraintLayout) rootView,
          featureFlagRecyclerView, binding_featureToolbar);
    }
    // id holds the last ID tried, so a missing RecyclerView gives feature_flag_recycler_view in
    // the message, and a missing toolbar gives feature_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
