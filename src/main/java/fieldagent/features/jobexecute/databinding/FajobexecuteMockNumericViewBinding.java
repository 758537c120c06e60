/*
 * Wraps the mock numeric layout, whose LinearLayout root holds one NumericView, and exposes that
 * view as a final field. Inflation and binding are separate steps: inflate builds the view tree
 * and always hands it to bind. Bind either returns a wrapper holding the found NumericView or
 * throws when the id is absent. Because the constructor is private, a wrapper never holds a null
 * child.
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
import fieldagent.features.jobexecute.v2.shared.NumericView;

public final class FajobexecuteMockNumericViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumericView customView;

  private FajobexecuteMockNumericViewBinding(@NonNull LinearLayout rootView,
      @NonNull NumericView customView) {
    this.rootView = rootView;
    this.customView = customView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteMockNumericViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteMockNumericViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; adding the view to it is left to the branch
    // below.
    View root = inflater.inflate(R.layout.fajobexecute_mock_numeric_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteMockNumericViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.custom_view;
      NumericView customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      // The root is cast without a check, so this layout must keep a LinearLayout at its top.
      return new FajobexecuteMockNumericViewBinding((LinearLayout) rootView, customView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
