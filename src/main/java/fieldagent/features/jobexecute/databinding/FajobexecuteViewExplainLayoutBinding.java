/*
 * Binds an explanation layout rooted in a ConstraintLayout with a divider View, two TextViews and
 * a Button. inflate creates the tree from R.layout.fajobexecute_view_explain_layout and passes it
 * to bind. bind checks four ids in order: explain_divider, explainEditText, explainTextView,
 * show_more_button. It builds the binding only if all are found; otherwise it throws a
 * NullPointerException with the resource name of the first absent id.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

/**
 * Binding for the fajobexecute_view_explain_layout.xml.
 */
@SuppressWarnings("all")
public final class FajobexecuteViewExplainLayoutBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout, so getRoot returns that type and bind's cast requires the root to
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View explainDivider;

  /**
   * Held only as TextView; code needing methods of a subclass must cast the reference itself.
   */
  @NonNull
  public final TextView explainEditText;

  @NonNull
  public final TextView explainTextView;

  @NonNull
  public final Button showMoreButton;

  private FajobexecuteViewExplainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View explainDivider, @NonNull TextView explainEditText,
      @NonNull TextView explainTextView, @NonNull Button showMoreButton) {
    this.rootView = rootView;
    this.explainDivider = explainDivider;
    this.explainEditText = explainEditText;
    this.explainTextView = explainTextView;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewExplainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_view_explain_layout, parent, false);
    // Attaching requires a non-null parent; the view is added only after inflation with
    // attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewExplainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.explain_divider;
      View explainDivider = ViewBindings.findChildViewById(rootView, id);
      if (explainDivider == null) {
        break missingId;
      }

      // This id and the next use camel case while the others use underscores, so each must be
      // matched exactly against the layout's ids.
      id = R.id.explainEditText;
      TextView explainEditText = ViewBindings.findChildViewById(rootView, id);
      if (explainEditText == null) {
        break missingId;
      }

      id = R.id.explainTextView;
      TextView explainTextView = ViewBindings.findChildViewById(rootView, id);
      if (explainTextView == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      Button showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the new binding is
      // non-null.
      return new FajobexecuteViewExplainLayoutBinding((ConstraintLayout) rootView, explainDivider,
          explainEditText, explainTextView, showMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
