/*
 * Binds the country list-item layout, whose root is itself a TextView with no children to look up.
 * inflate builds it and bind wraps it, so getRoot and textView always return the same object.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.features.onboarding.R;

public final class FaonboardingListItemCountryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private FaonboardingListItemCountryBinding(@NonNull TextView rootView,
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
  public static FaonboardingListItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the root is added only here. A true attachToParent
   * therefore requires a non-null parent.
   */
  @NonNull
  public static FaonboardingListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faonboarding_list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingListItemCountryBinding bind(@NonNull View rootView) {
    // Needed because a null root would pass the cast below unchanged and yield a binding holding
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no id lookup, a root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new FaonboardingListItemCountryBinding((TextView) rootView, textView);
  }
}
