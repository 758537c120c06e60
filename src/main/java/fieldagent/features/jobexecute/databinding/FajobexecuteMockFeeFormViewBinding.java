/*
 * Wraps the mock fee form layout, whose LinearLayout root holds one FreeFormView, so callers reach
 * that view through a typed field instead of looking it up again. Both inflate overloads end in
 * bind, which finds the child by id and either builds the wrapper or throws an exception naming
 * the missing id. The constructor is private, so every instance comes through bind.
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
import fieldagent.features.jobexecute.v2.shared.FreeFormView;

public final class FajobexecuteMockFeeFormViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FreeFormView customView;

  private FajobexecuteMockFeeFormViewBinding(@NonNull LinearLayout rootView,
      @NonNull FreeFormView customView) {
    this.rootView = rootView;
    this.customView = customView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteMockFeeFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteMockFeeFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater take layout params from
    // the parent without adding the view. Attaching happens below only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fajobexecute_mock_fee_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteMockFeeFormViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.custom_view;
      FreeFormView customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException instead of the missing-view error.
      return new FajobexecuteMockFeeFormViewBinding((LinearLayout) rootView, customView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
