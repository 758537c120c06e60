/*
 * Wraps the inflated account header layout, which has a LinearLayout root holding the avatar,
 * balance, score, accuracy and earnings views, so callers reach each child through a typed final
 * field instead of repeated lookups. Both inflate overloads lead into bind, which resolves every
 * required child by ID in a fixed order and calls the private constructor only once all of them
 * are found. The binding never reassigns its fields and only holds references to views inside the
 * inflated hierarchy. A missing child aborts construction with a NullPointerException that names
 * the first absent ID.
 */
package fieldagent.features.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.account.R;

public final class FaaccountViewHeaderAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so binding a hierarchy with any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout agentAvatar;

  @NonNull
  public final ConstraintLayout agentOverview;

  @NonNull
  public final TextView agentScoreAmount;

  @NonNull
  public final TextView agentScoreLabel;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final Button cashOutButton;

  @NonNull
  public final Button changeAvatarButton;

  @NonNull
  public final AppCompatImageView circleBorder;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final TextView jobAccuracyAmount;

  @NonNull
  public final TextView jobAccuracyLabel;

  @NonNull
  public final TextView lifetimeEarningsAmount;

  @NonNull
  public final TextView lifetimeEarningsLabel;

  /**
   * ConstraintLayout helper whose visibility changes apply to every view it references, so the
   * new-agent widgets can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group newAgentGroup;

  @NonNull
  public final TextView newAgentLabel;

  @NonNull
  public final TextView scoresBeingCalculatedLabel;

  /**
   * Layout-only helpers (this Barrier and the Guideline below) position sibling views and hold no
   * content, yet bind still treats them as required.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Guideline verticalGuidelineMiddle;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a non-null
   * view already located in the hierarchy.
   */
  private FaaccountViewHeaderAccountBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout agentAvatar, @NonNull ConstraintLayout agentOverview,
      @NonNull TextView agentScoreAmount, @NonNull TextView agentScoreLabel,
      @NonNull AppCompatImageView avatarImageView, @NonNull TextView balanceAmount,
      @NonNull TextView balanceLabel, @NonNull Button cashOutButton,
      @NonNull Button changeAvatarButton, @NonNull AppCompatImageView circleBorder,
      @NonNull ImageView infoImageView, @NonNull TextView jobAccuracyAmount,
      @NonNull TextView jobAccuracyLabel, @NonNull TextView lifetimeEarningsAmount,
      @NonNull TextView lifetimeEarningsLabel, @NonNull Group newAgentGroup,
      @NonNull TextView newAgentLabel, @NonNull TextView scoresBeingCalculatedLabel,
      @NonNull Barrier topBarrier, @NonNull Guideline verticalGuidelineMiddle) {
    this.rootView = rootView;
    this.agentAvatar = agentAvatar;
    this.agentOverview = agentOverview;
    this.agentScoreAmount = agentScoreAmount;
    this.agentScoreLabel = agentScoreLabel;
    this.avatarImageView = avatarImageView;
    this.balanceAmount = balanceAmount;
    this.balanceLabel = balanceLabel;
    this.cashOutButton = cashOutButton;
    this.changeAvatarButton = changeAvatarButton;
    this.circleBorder = circleBorder;
    this.infoImageView = infoImageView;
    this.jobAccuracyAmount = jobAccuracyAmount;
    this.jobAccuracyLabel = jobAccuracyLabel;
    this.lifetimeEarningsAmount = lifetimeEarningsAmount;
    this.lifetimeEarningsLabel = lifetimeEarningsLabel;
    this.newAgentGroup = newAgentGroup;
    this.newAgentLabel = newAgentLabel;
    this.scoresBeingCalculatedLabel = scoresBeingCalculatedLabel;
    this.topBarrier = topBarrier;
    this.verticalGuidelineMiddle = verticalGuidelineMiddle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no layout params from a container and stays detached, for
   * callers that add it themselves.
   */
  @NonNull
  public static FaaccountViewHeaderAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaccountViewHeaderAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, and the parent still supplies layout params; attaching, when requested, happens
    // separately through addView.
    View root = inflater.inflate(R.layout.faaccount_view_header_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaccountViewHeaderAccountBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id then holds its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one ID is ever
      // reported; for example, if both agent_avatar and top_barrier are absent, the error names
      // agent_avatar, because id was last set to it before the break.
      id = R.id.agent_avatar;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // rather than throwing when no view carries the ID.
      FrameLayout agentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (agentAvatar == null) {
        break missingId;
      }

      id = R.id.agent_overview;
      ConstraintLayout agentOverview = ViewBindings.findChildViewById(rootView, id);
      if (agentOverview == null) {
        break missingId;
      }

      id = R.id.agent_score_amount;
      TextView agentScoreAmount = ViewBindings.findChildViewById(rootView, id);
      if (agentScoreAmount == null) {
        break missingId;
      }

      id = R.id.agent_score_label;
      TextView agentScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (agentScoreLabel == null) {
        break missingId;
      }

      id = R.id.avatar_image_view;
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.balance_amount;
      TextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmount == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.cash_out_button;
      Button cashOutButton = ViewBindings.findChildViewById(rootView, id);
      if (cashOutButton == null) {
        break missingId;
      }

      id = R.id.change_avatar_button;
      Button changeAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarButton == null) {
        break missingId;
      }

      id = R.id.circle_border;
      AppCompatImageView circleBorder = ViewBindings.findChildViewById(rootView, id);
      if (circleBorder == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.job_accuracy_amount;
      TextView jobAccuracyAmount = ViewBindings.findChildViewById(rootView, id);
      if (jobAccuracyAmount == null) {
        break missingId;
      }

      id = R.id.job_accuracy_label;
      TextView jobAccuracyLabel = ViewBindings.findChildViewById(rootView, id);
      if (jobAccuracyLabel == null) {
        break missingId;
      }

      id = R.id.lifetime_earnings_amount;
      TextView lifetimeEarningsAmount = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeEarningsAmount == null) {
        break missingId;
      }

      id = R.id.lifetime_earnings_label;
      TextView lifetimeEarningsLabel = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeEarningsLabel == null) {
        break missingId;
      }

      id = R.id.new_agent_group;
      Group newAgentGroup = ViewBindings.findChildViewById(rootView, id);
      if (newAgentGroup == null) {
        break missingId;
      }

      id = R.id.new_agent_label;
      TextView newAgentLabel = ViewBindings.findChildViewById(rootView, id);
      if (newAgentLabel == null) {
        break missingId;
      }

      id = R.id.scores_being_calculated_label;
      TextView scoresBeingCalculatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoresBeingCalculatedLabel == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_middle;
      Guideline verticalGuidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineMiddle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout.
      return new FaaccountViewHeaderAccountBinding((LinearLayout) rootView, agentAvatar,
          agentOverview, agentScoreAmount, agentScoreLabel, avatarImageView, balanceAmount,
          balanceLabel, cashOutButton, changeAvatarButton, circleBorder, infoImageView,
          jobAccuracyAmount, jobAccuracyLabel, lifetimeEarningsAmount, lifetimeEarningsLabel,
          newAgentGroup, newAgentLabel, scoresBeingCalculatedLabel, topBarrier,
          verticalGuidelineMiddle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in a readable form such as id/agent_avatar rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the layout mismatch at bind time, before any caller could read a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
