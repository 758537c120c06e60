/*
 * Binds the job filter category list item, a ConstraintLayout holding a title TextView and a
 * SwitchCompat. inflate creates the item detached, attaches it only on request, and then always
 * calls bind. bind finds both children by ID in a fixed order and fails on the first one that is
 * absent.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class ListItemJobFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final SwitchCompat switchButton;

  private ListItemJobFilterCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitle, @NonNull SwitchCompat switchButton) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemJobFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemJobFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the returned view, which bind needs in order to cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.list_item_job_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemJobFilterCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break reports the view that was
    // missing. If both views are absent, only category_title is named, because the block exits at
    // the first failure.
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Both children were found by this point, so the non-null fields hold. The root must be a
      // ConstraintLayout, or the cast throws.
      return new ListItemJobFilterCategoryBinding((ConstraintLayout) rootView, categoryTitle,
          switchButton);
    }
    // Reached only by a break. For example, when only the switch is missing, the message names a
    // resource ending in switch_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
