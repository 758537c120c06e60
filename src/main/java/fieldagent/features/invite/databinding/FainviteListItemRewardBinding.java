/*
 * Binds a row layout rooted at a LinearLayout with two text views, amountEarned and inviteLabel,
 * giving typed access without repeated id lookups. The usual path is inflate, optionally attaching
 * to the parent, then bind. bind can also wrap an already inflated row on its own.
 */
package fieldagent.features.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.invite.R;

public final class FainviteListItemRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountEarned;

  @NonNull
  public final TextView inviteLabel;

  private FainviteListItemRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountEarned, @NonNull TextView inviteLabel) {
    this.rootView = rootView;
    this.amountEarned = amountEarned;
    this.inviteLabel = inviteLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FainviteListItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FainviteListItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the row that parent's layout parameters without adding
    // it. Adding happens only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fainvite_list_item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FainviteListItemRewardBinding bind(@NonNull View rootView) {
    int id;
    // amountEarned is checked before inviteLabel. If both are missing, only amountEarned's id is
    // reported.
    missingId: {
      id = R.id.amountEarned;
      TextView amountEarned = ViewBindings.findChildViewById(rootView, id);
      if (amountEarned == null) {
        break missingId;
      }

      id = R.id.inviteLabel;
      TextView inviteLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviteLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new FainviteListItemRewardBinding((LinearLayout) rootView, amountEarned, inviteLabel);
    }
    // Builds the error from the resource name of the id that was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
