/*
 * Binds a labelled dropdown row: a TextView label above or beside an AppCompatSpinner, inside a
 * LinearLayout root. inflate creates the layout and calls bind, which finds the two children by id
 * in order. bind either returns a binding with both set or throws naming the first missing id.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.earnings.R;

public final class FaearningsViewOptionSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionLabelTextView;

  /**
   * Typed as AppCompatSpinner, so the view with this id must be that class or a subclass for the
   * lookup result to be usable.
   */
  @NonNull
  public final AppCompatSpinner optionSpinner;

  private FaearningsViewOptionSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionLabelTextView, @NonNull AppCompatSpinner optionSpinner) {
    this.rootView = rootView;
    this.optionLabelTextView = optionLabelTextView;
    this.optionSpinner = optionSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsViewOptionSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsViewOptionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but does not attach, so root is the spinner row itself.
    View root = inflater.inflate(R.layout.faearnings_view_option_spinner, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsViewOptionSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before the lookup lets the error path report which of the two views is missing.
      id = R.id.option_label_text_view;
      TextView optionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionLabelTextView == null) {
        break missingId;
      }

      id = R.id.option_spinner;
      AppCompatSpinner optionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (optionSpinner == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new FaearningsViewOptionSpinnerBinding((LinearLayout) rootView, optionLabelTextView,
          optionSpinner);
    }
    // If the label is missing the spinner is never looked up, so only option_label_text_view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
