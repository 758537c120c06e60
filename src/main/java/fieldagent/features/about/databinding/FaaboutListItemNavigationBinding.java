/*
 * Inflates or wraps one navigation row of the about list and exposes its icon and title views.
 * Each inflate call ends in bind, which looks up the children in a fixed order, icon then title,
 * and stops at the first that is absent.
 */
package fieldagent.features.about.databinding;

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

import fieldagent.features.about.R;

public final class FaaboutListItemNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final TextView navTitle;

  private FaaboutListItemNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView navIcon, @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.navIcon = navIcon;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaboutListItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaboutListItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the row takes layout parameters from it but is left unattached
    // unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.faabout_list_item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaboutListItemNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new FaaboutListItemNavigationBinding((RelativeLayout) rootView, navIcon, navTitle);
    }
    // If nav_icon is missing, the title is never looked up and the exception names nav_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
