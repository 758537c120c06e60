/*
 * Binds the drawer username header, a LinearLayout with one TextView for the full name and one for
 * the username. bind looks up the full-name view first and the username view second, and returns a
 * binding only when both are found. The inflate overloads reach bind after inflating the layout.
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
 * A view binding for drawer_username.xml
 *
 */
public final class DrawerUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullNameTextView;

  @NonNull
  public final TextView usernameTextView;

  private DrawerUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullNameTextView, @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.fullNameTextView = fullNameTextView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout parameters and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerUsernameBinding bind(@NonNull View rootView) {
    int id;
    // A missing fullNameTextView ends the search before usernameTextView is looked at, so each
    // call reports at most one missing id.
    missingId: {
      id = R.id.fullNameTextView;
      TextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails with a
      // ClassCastException.
      return new DrawerUsernameBinding((LinearLayout) rootView, fullNameTextView, usernameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
