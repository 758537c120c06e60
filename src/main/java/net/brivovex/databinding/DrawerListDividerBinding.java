/*
 * Binds the drawer section divider, a LinearLayout root carrying one TextView, sectionText. Both
 * inflate overloads end in bind, which fails at once if sectionText is absent.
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

/**
 * A view binding for drawer_list_divider.xml
 *
 */
public final class DrawerListDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionText;

  private DrawerListDividerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionText) {
    this.rootView = rootView;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding attachment lets the inflater use the parent's layout
    // parameters. When attachToParent is true the root is added with addView, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.drawer_list_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListDividerBinding bind(@NonNull View rootView) {
    int id;
    // If sectionText cannot be found, control falls through to the lines after the block. There id
    // still holds R.id.sectionText, and that resource is named in the NullPointerException.
    missingId: {
      id = R.id.sectionText;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      return new DrawerListDividerBinding((LinearLayout) rootView, sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
