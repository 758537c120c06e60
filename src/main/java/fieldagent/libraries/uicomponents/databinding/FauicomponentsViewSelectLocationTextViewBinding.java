/*
 * Binds the select location layout, whose RelativeLayout root is also the one exposed view, so
 * binding is a null check and a cast with no child search. Both inflate overloads end in bind.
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

public final class FauicomponentsViewSelectLocationTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout selectLocationLayout;

  private FauicomponentsViewSelectLocationTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout selectLocationLayout) {
    this.rootView = rootView;
    this.selectLocationLayout = selectLocationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsViewSelectLocationTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewSelectLocationTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view joins it solely when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fauicomponents_view_select_location_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewSelectLocationTextViewBinding bind(@NonNull View rootView) {
    // Rejects null up front with the message "rootView" instead of letting the cast or a later
    // call fail less clearly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and selectLocationLayout are the same object; passing both keeps the field shape used
    // by the other bindings while adding no lookup that could fail.
    RelativeLayout selectLocationLayout = (RelativeLayout) rootView;

    return new FauicomponentsViewSelectLocationTextViewBinding((RelativeLayout) rootView,
        selectLocationLayout);
  }
}
