/*
 * Binds the quick reserve layout, whose root view is itself the only exposed element, so no child
 * lookup is needed. Inflation delegates to bind, which only checks for null and casts.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewQuickReserveTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout quickReserveLayout;

  private FauicomponentsViewQuickReserveTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout quickReserveLayout) {
    this.rootView = rootView;
    this.quickReserveLayout = quickReserveLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsViewQuickReserveTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewQuickReserveTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but stays detached unless attachToParent
    // is true; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fauicomponents_view_quick_reserve_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewQuickReserveTextViewBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a named message even though the parameter
    // is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object serves as both root and quickReserveLayout, so this bind can never fail for
    // a missing ID, only with ClassCastException if the root is not a RelativeLayout.
    RelativeLayout quickReserveLayout = (RelativeLayout) rootView;

    return new FauicomponentsViewQuickReserveTextViewBinding((RelativeLayout) rootView,
        quickReserveLayout);
  }
}
