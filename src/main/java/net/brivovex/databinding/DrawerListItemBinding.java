/*
 * Binds a drawer list row: a RelativeLayout with an ImageView and two TextViews, itemText and
 * itemJobsLabel. bind collects the three children in the order image, jobs label, text, and builds
 * the binding only when all three exist. The inflate overloads inflate the row and then hand it to
 * bind, so both entry points apply the same check.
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

/**
 * A view binding for drawer_list_item.xml
 *
 */
public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemJobsLabel;

  @NonNull
  public final TextView itemText;

  private DrawerListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemJobsLabel, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemJobsLabel = itemJobsLabel;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attachment, if requested, happens on
    // the next line through addView.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so on a break id identifies exactly the child
    // that was missing. For example, a row that lacks itemText reports R.id.itemText even though
    // itemImage and itemJobsLabel were found.
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemJobsLabel;
      TextView itemJobsLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemJobsLabel == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new DrawerListItemBinding((RelativeLayout) rootView, itemImage, itemJobsLabel,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
