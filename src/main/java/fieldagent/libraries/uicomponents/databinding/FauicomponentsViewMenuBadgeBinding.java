/*
 * Binds the menu badge layout, a LinearLayout root holding a single text view, to typed fields.
 * inflate creates the tree and passes it to bind. bind fails if the text view is missing and
 * otherwise wraps it with the root.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewMenuBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeTextView;

  /**
   * Private, so a binding can only come from bind, after the text view has been found.
   */
  private FauicomponentsViewMenuBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeTextView) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsViewMenuBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewMenuBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the addView below attaches the root and throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fauicomponents_view_menu_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewMenuBadgeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the failure message can only name badge_text_view.
    missingId: {
      id = R.id.badge_text_view;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FauicomponentsViewMenuBadgeBinding((LinearLayout) rootView, badgeTextView);
    }
    // getResourceName turns the id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
