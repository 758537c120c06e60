/*
 * Binds the options section list item, a LinearLayout root holding one required TextView. It
 * follows the same path as the sibling bindings in this package. inflate builds the tree and
 * optionally adds it to parent. bind then looks up the text view and throws with its resource name
 * if it is absent.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class OptionsSectionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionsSectionTextView;

  private OptionsSectionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionsSectionTextView) {
    this.rootView = rootView;
    this.optionsSectionTextView = optionsSectionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_section_list_item, parent, false);
    // addView runs only when asked and needs a non-null parent; the overload without a parent
    // never reaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsSectionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options_section_text_view;
      TextView optionsSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionsSectionTextView == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type; a different root throws
      // ClassCastException.
      return new OptionsSectionListItemBinding((LinearLayout) rootView, optionsSectionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
