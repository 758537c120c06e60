/*
 * Binds the map layout: inflate creates the tree from its resource, and bind finds the toolbar
 * include and the disclaimer TextView under the LinearLayout root, wrapping the toolbar in its own
 * binding. A null from either lookup makes bind throw a NullPointerException with that id's
 * resource name; otherwise both fields and the root are set once.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FajobexecuteFragmentMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id mapToolbar and held as a toolbar binding, so its inner views are reached
   * through it.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding mapToolbar;

  @NonNull
  public final TextView myJobsMapDisclaimerLabel;

  private FajobexecuteFragmentMapBinding(@NonNull LinearLayout rootView,
      @NonNull FauicomponentsToolbarLightBinding mapToolbar,
      @NonNull TextView myJobsMapDisclaimerLabel) {
    this.rootView = rootView;
    this.mapToolbar = mapToolbar;
    this.myJobsMapDisclaimerLabel = myJobsMapDisclaimerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate only for layout parameters; attaching happens through addView when
   * requested, which needs parent to be non-null.
   */
  @NonNull
  public static FajobexecuteFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mapToolbar;
      View mapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mapToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_mapToolbar = FauicomponentsToolbarLightBinding.bind(mapToolbar);

      id = R.id.my_jobs_map_disclaimer_label;
      TextView myJobsMapDisclaimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (myJobsMapDisclaimerLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout layout root; no view in this layout is checked beyond the
      // two lookups above.
      return new FajobexecuteFragmentMapBinding((LinearLayout) rootView, binding_mapToolbar,
          myJobsMapDisclaimerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
