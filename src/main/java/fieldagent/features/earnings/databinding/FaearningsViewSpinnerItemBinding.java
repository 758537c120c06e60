/*
 * Binds a spinner item whose layout is a single TextView. bind checks for null and casts the root
 * once, and both the textView field and getRoot return that same view.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.features.earnings.R;

public final class FaearningsViewSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Identical to rootView, because the layout consists only of this TextView.
   */
  @NonNull
  public final TextView textView;

  private FaearningsViewSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsViewSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsViewSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the TextView itself rather than parent.
    View root = inflater.inflate(R.layout.faearnings_view_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsViewSpinnerItemBinding bind(@NonNull View rootView) {
    // This explicit check is what rejects a null root, since the cast alone would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    TextView textView = (TextView) rootView;

    return new FaearningsViewSpinnerItemBinding((TextView) rootView, textView);
  }
}
