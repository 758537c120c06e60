/*
 * Wraps an inflated options checkable list item, exposing its check-mark ImageView and TextView as
 * typed fields. Both inflate overloads pass the new root to bind. bind resolves each required
 * child by ID and constructs the binding only if all of them exist, so every public field is
 * non-null on return.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class OptionsCheckableListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView optionsItemCheckMarkImageView;

  @NonNull
  public final TextView optionsItemTextView;

  private OptionsCheckableListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView optionsItemCheckMarkImageView, @NonNull TextView optionsItemTextView) {
    this.rootView = rootView;
    this.optionsItemCheckMarkImageView = optionsItemCheckMarkImageView;
    this.optionsItemTextView = optionsItemTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsCheckableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsCheckableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because LayoutInflater would then return parent instead of
    // the item root. Parent only supplies layout params, and the item is attached by hand
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.options_checkable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsCheckableListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the missing view's ID. If the image is
    // found but the text view is not, id is R.id.options_item_text_view and the exception below
    // names that resource.
    missingId: {
      id = R.id.options_item_check_mark_image_view;
      ImageView optionsItemCheckMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionsItemCheckMarkImageView == null) {
        break missingId;
      }

      id = R.id.options_item_text_view;
      TextView optionsItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionsItemTextView == null) {
        break missingId;
      }

      return new OptionsCheckableListItemBinding((RelativeLayout) rootView,
          optionsItemCheckMarkImageView, optionsItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
