/*
 * Binds the invite screen layout, rooted at a RelativeLayout, to thirteen typed fields. These are
 * four buttons, five text views, a linear layout, loading and progress containers, and a nested
 * binding for the included light toolbar. Both inflate overloads end in bind, which checks every
 * id in a fixed order and builds the holder only when all are present. If any is missing, it
 * throws with the name of the first missing one. The ids mix camelCase and snake_case spellings,
 * so a field name does not reliably show its id.
 */
package fieldagent.features.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.invite.R;
import fieldagent.libraries.uicomponents.ContentLoadingContainer;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FainviteFragmentInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingContainer contentLoadingContainer;

  @NonNull
  public final Button inviteFriendsButton;

  @NonNull
  public final TextView inviteRewardTextView;

  /**
   * Holds the toolbar's own binding, not its view. The toolbar's root view is reached through
   * inviteToolbar.getRoot().
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding inviteToolbar;

  @NonNull
  public final TextView invitedByLabel;

  @NonNull
  public final TextView invitesAccepted;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final TextView moneyEarned;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final TextView referralCodeLabel;

  @NonNull
  public final LinearLayout rewardStats;

  @NonNull
  public final Button submitCodeButton;

  @NonNull
  public final Button viewAllRewardsButton;

  private FainviteFragmentInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingContainer contentLoadingContainer,
      @NonNull Button inviteFriendsButton, @NonNull TextView inviteRewardTextView,
      @NonNull FauicomponentsToolbarLightBinding inviteToolbar, @NonNull TextView invitedByLabel,
      @NonNull TextView invitesAccepted, @NonNull Button learnMoreButton,
      @NonNull TextView moneyEarned, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull TextView referralCodeLabel, @NonNull LinearLayout rewardStats,
      @NonNull Button submitCodeButton, @NonNull Button viewAllRewardsButton) {
    this.rootView = rootView;
    this.contentLoadingContainer = contentLoadingContainer;
    this.inviteFriendsButton = inviteFriendsButton;
    this.inviteRewardTextView = inviteRewardTextView;
    this.inviteToolbar = inviteToolbar;
    this.invitedByLabel = invitedByLabel;
    this.invitesAccepted = invitesAccepted;
    this.learnMoreButton = learnMoreButton;
    this.moneyEarned = moneyEarned;
    this.progressBarContainer = progressBarContainer;
    this.referralCodeLabel = referralCodeLabel;
    this.rewardStats = rewardStats;
    this.submitCodeButton = submitCodeButton;
    this.viewAllRewardsButton = viewAllRewardsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FainviteFragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FainviteFragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees this layout's RelativeLayout root. When attachToParent is
    // true, a non-null parent is required for the addView below.
    View root = inflater.inflate(R.layout.fainvite_fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FainviteFragmentInviteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order. Breaking out at the first null leaves id naming that view,
    // which is the one reported after the block.
    missingId: {
      // Each id must match the layout's own spelling exactly. Some are camelCase and some
      // snake_case.
      id = R.id.contentLoadingContainer;
      ContentLoadingContainer contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.inviteFriendsButton;
      Button inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.invite_reward_text_view;
      TextView inviteRewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteRewardTextView == null) {
        break missingId;
      }

      id = R.id.invite_toolbar;
      // The included toolbar is found as a plain View, because its concrete type belongs to the
      // included layout. After the null check it goes to the toolbar binding's bind, which
      // resolves that layout's own children.
      View inviteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inviteToolbar == null) {
        break missingId;
      }
      // This nested bind runs mid-sequence, so the toolbar's children are resolved before
      // invitedByLabel and the later views are looked up.
      FauicomponentsToolbarLightBinding binding_inviteToolbar = FauicomponentsToolbarLightBinding.bind(inviteToolbar);

      id = R.id.invitedByLabel;
      TextView invitedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (invitedByLabel == null) {
        break missingId;
      }

      id = R.id.invitesAccepted;
      TextView invitesAccepted = ViewBindings.findChildViewById(rootView, id);
      if (invitesAccepted == null) {
        break missingId;
      }

      id = R.id.learn_more_button;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.moneyEarned;
      TextView moneyEarned = ViewBindings.findChildViewById(rootView, id);
      if (moneyEarned == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      // ProgressBarContainer and ContentLoadingContainer are project components. A view with a
      // matching id but another class fails here with ClassCastException.
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.referralCodeLabel;
      TextView referralCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeLabel == null) {
        break missingId;
      }

      id = R.id.rewardStats;
      LinearLayout rewardStats = ViewBindings.findChildViewById(rootView, id);
      if (rewardStats == null) {
        break missingId;
      }

      id = R.id.submit_code_button;
      Button submitCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (submitCodeButton == null) {
        break missingId;
      }

      id = R.id.viewAllRewardsButton;
      Button viewAllRewardsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllRewardsButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new FainviteFragmentInviteBinding((RelativeLayout) rootView, contentLoadingContainer,
          inviteFriendsButton, inviteRewardTextView, binding_inviteToolbar, invitedByLabel,
          invitesAccepted, learnMoreButton, moneyEarned, progressBarContainer, referralCodeLabel,
          rewardStats, submitCodeButton, viewAllRewardsButton);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
