/*
 * Turns the category-header list item into a binding. That layout is a single TextView with no
 * children. bind does no id lookup: it casts the root itself and stores the same TextView object
 * in both rootView and disclaimerText.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.features.profile.R;

/**
 * A {@link ViewBinding} for faprofile_list_item_category_header.xml
 */
public final class FaprofileListItemCategoryHeaderBinding implements ViewBinding {
  /**
   * The same object as disclaimerText, typed as TextView because the layout has no wrapper around
   * it.
   */
  @NonNull
  private final TextView rootView;

  /**
   * A second reference to the root, so setting text here changes the view getRoot returns.
   */
  @NonNull
  public final TextView disclaimerText;

  private FaprofileListItemCategoryHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView disclaimerText) {
    this.rootView = rootView;
    this.disclaimerText = disclaimerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileListItemCategoryHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileListItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created unattached, and attached only on request. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.faprofile_list_item_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileListItemCategoryHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard. A null view throws
    // NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, before any object is created.
    TextView disclaimerText = (TextView) rootView;

    return new FaprofileListItemCategoryHeaderBinding((TextView) rootView, disclaimerText);
  }
}
