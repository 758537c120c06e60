/*
 * Inflates or wraps the avatar-picker layout and exposes its GridView. bind returns a binding only
 * when avatar_grid is found under the root, and otherwise throws with that id's resource name.
 */
package fieldagent.features.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.account.R;

public final class FaaccountFragmentAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView avatarGrid;

  private FaaccountFragmentAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull GridView avatarGrid) {
    this.rootView = rootView;
    this.avatarGrid = avatarGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaccountFragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaccountFragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faaccount_fragment_avatar, parent, false);
    // parent is @Nullable but dereferenced here, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaccountFragmentAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_grid;
      GridView avatarGrid = ViewBindings.findChildViewById(rootView, id);
      if (avatarGrid == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to layouts whose root is that type.
      return new FaaccountFragmentAvatarBinding((LinearLayout) rootView, avatarGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
