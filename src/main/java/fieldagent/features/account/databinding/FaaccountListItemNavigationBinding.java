/*
 * Inflates or wraps the account list's navigation row and exposes its icon, icon background,
 * navigation icon and title. bind checks four ids in a fixed order (icon, icon_background,
 * nav_icon, nav_title) and builds the binding only after all are found. The first missing id is
 * reported in a NullPointerException.
 */
package fieldagent.features.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.account.R;

public final class FaaccountListItemNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconBackground;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final TextView navTitle;

  private FaaccountListItemNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout iconBackground, @NonNull ImageView navIcon,
      @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.navIcon = navIcon;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaccountListItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters cannot be generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaccountListItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView attaches it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.faaccount_list_item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaccountListItemNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_background;
      // The generic lookup is assigned to a LinearLayout, so an icon_background view of another
      // type fails this assignment with a ClassCastException.
      LinearLayout iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.nav_icon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      return new FaaccountListItemNavigationBinding((RelativeLayout) rootView, icon, iconBackground,
          navIcon, navTitle);
    }
    // id is the one whose lookup broke out, for example R.id.nav_title when only the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
