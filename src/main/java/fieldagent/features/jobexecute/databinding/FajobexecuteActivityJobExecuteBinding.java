/*
 * Binds the job execution activity layout, a LinearLayout root holding an included toolbar layout.
 * bind finds the toolbar's container view by id, then passes it to the toolbar library's own
 * binding. Callers therefore reach the toolbar's children through a nested binding rather than raw
 * views. Both inflate overloads funnel into bind, so both creation paths check the same things.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FajobexecuteActivityJobExecuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View; the toolbar's root view is reached through its getRoot.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding jobExecuteActivityToolbar;

  private FajobexecuteActivityJobExecuteBinding(@NonNull LinearLayout rootView,
      @NonNull FauicomponentsToolbarLightBinding jobExecuteActivityToolbar) {
    this.rootView = rootView;
    this.jobExecuteActivityToolbar = jobExecuteActivityToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteActivityJobExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteActivityJobExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_activity_job_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteActivityJobExecuteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the include's container is checked here. If it is missing, id names it and the code
      // after the labeled block throws.
      id = R.id.job_execute_activity_toolbar;
      View jobExecuteActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jobExecuteActivityToolbar == null) {
        break missingId;
      }
      // The nested layout is bound only after its container is known to be non-null, since that
      // bind receives the container directly.
      FauicomponentsToolbarLightBinding binding_jobExecuteActivityToolbar = FauicomponentsToolbarLightBinding.bind(jobExecuteActivityToolbar);

      return new FajobexecuteActivityJobExecuteBinding((LinearLayout) rootView,
          binding_jobExecuteActivityToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
