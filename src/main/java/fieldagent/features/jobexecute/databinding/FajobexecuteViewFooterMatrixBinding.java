/*
 * Binds a footer layout whose root LinearLayout contains one ExplainView. inflate builds the tree
 * from R.layout.fajobexecute_view_footer_matrix and passes it to bind. bind returns a binding only
 * when explain_layout is found. Otherwise it throws a NullPointerException naming that id.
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
import fieldagent.features.jobexecute.v2.shared.ExplainView;

/**
 * A binding for the fajobexecute_view_footer_matrix.xml.
 */
@SuppressWarnings("all")
public final class FajobexecuteViewFooterMatrixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExplainView explainLayout;

  private FajobexecuteViewFooterMatrixBinding(@NonNull LinearLayout rootView,
      @NonNull ExplainView explainLayout) {
    this.rootView = rootView;
    this.explainLayout = explainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewFooterMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewFooterMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_view_footer_matrix, parent, false);
    // parent must be non-null when attachToParent is true; the root is inflated unattached and
    // added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewFooterMatrixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.explain_layout;
      // findChildViewById is generic, so its result is cast to ExplainView at this assignment. A
      // view of another class under explain_layout throws ClassCastException here rather than
      // reaching the null check.
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FajobexecuteViewFooterMatrixBinding((LinearLayout) rootView, explainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
