package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewJobGroupJobInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout distanceLabelContainer;

  @NonNull
  public final RelativeLayout frontLayout;

  @NonNull
  public final Guideline guidelineHorizontal50;

  @NonNull
  public final Guideline guidelineVertical50;

  @NonNull
  public final TextView jobDistance;

  @NonNull
  public final LinearLayout jobInfoLayout;

  @NonNull
  public final TextView jobNameLine2;

  @NonNull
  public final TextView jobNameLine3;

  @NonNull
  public final TextView jobNameLine4;

  @NonNull
  public final TextView jobPrice;

  @NonNull
  public final LinearLayout reimbursementIcon;

  @NonNull
  public final ConstraintLayout reservedIndicator;

  @NonNull
  public final ImageView reservedIndicatorIcon;

  @NonNull
  public final TextView reservedIndicatorLabel;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Private, so bind is the only entry point, and all sixteen arguments have been checked for null
   * before they reach it.
   */
  private FauicomponentsViewJobGroupJobInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout distanceLabelContainer, @NonNull RelativeLayout frontLayout,
      @NonNull Guideline guidelineHorizontal50, @NonNull Guideline guidelineVertical50,
      @NonNull TextView jobDistance, @NonNull LinearLayout jobInfoLayout,
      @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3,
      @NonNull TextView jobNameLine4, @NonNull TextView jobPrice,
      @NonNull LinearLayout reimbursementIcon, @NonNull ConstraintLayout reservedIndicator,
      @NonNull ImageView reservedIndicatorIcon, @NonNull TextView reservedIndicatorLabel,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.distanceLabelContainer = distanceLabelContainer;
    this.frontLayout = frontLayout;
    this.guidelineHorizontal50 = guidelineHorizontal50;
    this.guidelineVertical50 = guidelineVertical50;
    this.jobDistance = jobDistance;
    this.jobInfoLayout = jobInfoLayout;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.jobPrice = jobPrice;
    this.reimbursementIcon = reimbursementIcon;
    this.reservedIndicator = reservedIndicator;
    this.reservedIndicatorIcon = reservedIndicatorIcon;
    this.reservedIndicatorLabel = reservedIndicatorLabel;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsViewJobGroupJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewJobGroupJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing the parent gives the root layout
    // params that fit the parent, without attaching it yet.
    View root = inflater.inflate(R.layout.fauicomponents_view_job_group_job_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call, so attaching requires a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewJobGroupJobInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return, with id left on the view that failed. The message
    // then names the first missing id in the order below. For example, if both
    // reserved_indicator_icon and right_container are missing, only reserved_indicator_icon is
    // reported.
    missingId: {
      id = R.id.distance_label_container;
      LinearLayout distanceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout; this check
      // runs after the distance_label_container lookup.
      RelativeLayout frontLayout = (RelativeLayout) rootView;

      id = R.id.guidelineHorizontal50;
      // The lookup is generic, so a view that has this id but a different type fails with
      // ClassCastException at the assignment instead of returning null.
      Guideline guidelineHorizontal50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal50 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical50;
      Guideline guidelineVertical50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical50 == null) {
        break missingId;
      }

      id = R.id.job_distance;
      TextView jobDistance = ViewBindings.findChildViewById(rootView, id);
      if (jobDistance == null) {
        break missingId;
      }

      id = R.id.job_info_layout;
      LinearLayout jobInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoLayout == null) {
        break missingId;
      }

      id = R.id.job_name_line2;
      TextView jobNameLine2 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine2 == null) {
        break missingId;
      }

      id = R.id.job_name_line3;
      TextView jobNameLine3 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine3 == null) {
        break missingId;
      }

      id = R.id.job_name_line4;
      TextView jobNameLine4 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine4 == null) {
        break missingId;
      }

      id = R.id.job_price;
      TextView jobPrice = ViewBindings.findChildViewById(rootView, id);
      if (jobPrice == null) {
        break missingId;
      }

      id = R.id.reimbursement_icon;
      LinearLayout reimbursementIcon = ViewBindings.findChildViewById(rootView, id);
      if (reimbursementIcon == null) {
        break missingId;
      }

      id = R.id.reserved_indicator;
      // reserved_indicator and its icon and label are each looked up from the root, not from
      // inside the indicator, so they are only required to be somewhere in the tree.
      ConstraintLayout reservedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (reservedIndicator == null) {
        break missingId;
      }

      id = R.id.reserved_indicator_icon;
      ImageView reservedIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservedIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.reserved_indicator_label;
      TextView reservedIndicatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (reservedIndicatorLabel == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen child lookups have returned a view.
      return new FauicomponentsViewJobGroupJobInfoBinding((RelativeLayout) rootView,
          distanceLabelContainer, frontLayout, guidelineHorizontal50, guidelineVertical50,
          jobDistance, jobInfoLayout, jobNameLine2, jobNameLine3, jobNameLine4, jobPrice,
          reimbursementIcon, reservedIndicator, reservedIndicatorIcon, reservedIndicatorLabel,
          rightContainer);
    }
    // getResourceName converts the numeric id to a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
