/*
 * Binds the cash_out_options layout, whose root is a single Spinner with no child views to
 * resolve; inflate builds it, and bind only checks for null and casts.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.brivovex.R;

@SuppressWarnings("unused")
public final class CashOutOptionsBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  /**
   * Holds only the root; there are no public view fields, so callers use getRoot().
   */
  private CashOutOptionsBinding(@NonNull Spinner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static CashOutOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cash_out_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutOptionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a Spinner; any other view type throws ClassCastException from this
    // cast.
    return new CashOutOptionsBinding((Spinner) rootView);
  }
}
