/*
 * Binds the rewards screen, a LinearLayout root holding one ListView, so callers reach
 * rewardsListView without an id lookup. inflate builds the layout without attaching it, optionally
 * adds it to the parent, then calls bind. bind can also be used on a view already inflated from
 * this layout.
 */
package fieldagent.features.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.invite.R;

public final class FainviteFragmentRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView rewardsListView;

  private FainviteFragmentRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView rewardsListView) {
    this.rootView = rootView;
    this.rewardsListView = rewardsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FainviteFragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FainviteFragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned root the LinearLayout. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fainvite_fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FainviteFragmentRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the error after this block can only name this id.
      id = R.id.rewardsListView;
      ListView rewardsListView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsListView == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new FainviteFragmentRewardsBinding((LinearLayout) rootView, rewardsListView);
    }
    // A missing ListView is reported as a NullPointerException carrying the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
