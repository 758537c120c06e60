/*
 * Binds a spinner dropdown entry whose layout is a single CheckedTextView. Because there are no
 * children to find, bind only null-checks and casts the root, and the public field and getRoot
 * refer to that one view.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.features.earnings.R;

public final class FaearningsViewSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * The same object as rootView, since the layout has no child views.
   */
  @NonNull
  public final CheckedTextView checkedTextView;

  private FaearningsViewSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsViewSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsViewSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the CheckedTextView itself is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.faearnings_view_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsViewSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, so without this check a null root would pass through
    // the casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated view is not a CheckedTextView.
    CheckedTextView checkedTextView = (CheckedTextView) rootView;

    return new FaearningsViewSpinnerDropdownItemBinding((CheckedTextView) rootView,
        checkedTextView);
  }
}
