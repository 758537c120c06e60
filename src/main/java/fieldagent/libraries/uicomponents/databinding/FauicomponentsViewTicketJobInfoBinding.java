/*
 * Gives typed access to the job ticket layout: a RelativeLayout root plus text views for the
 * distance, price and four name lines, several LinearLayout containers and a Material ChipGroup.
 * The inflate overloads produce the view tree and bind collects every reference, failing fast on
 * the first absent ID. Each field is final and set once in the private constructor, so a binding
 * either has all views or is never created.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewTicketJobInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout distanceLabelContainer;

  /**
   * This field refers to the root itself, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout frontLayout;

  @NonNull
  public final TextView jobDistance;

  @NonNull
  public final LinearLayout jobInformationBox;

  @NonNull
  public final TextView jobNameLine1;

  @NonNull
  public final TextView jobNameLine2;

  @NonNull
  public final TextView jobNameLine3;

  @NonNull
  public final TextView jobNameLine4;

  @NonNull
  public final TextView jobPrice;

  @NonNull
  public final ChipGroup jobTraitChipGroup;

  @NonNull
  public final LinearLayout reimbursementIcon;

  @NonNull
  public final LinearLayout rightContainer;

  private FauicomponentsViewTicketJobInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout distanceLabelContainer, @NonNull RelativeLayout frontLayout,
      @NonNull TextView jobDistance, @NonNull LinearLayout jobInformationBox,
      @NonNull TextView jobNameLine1, @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3,
      @NonNull TextView jobNameLine4, @NonNull TextView jobPrice,
      @NonNull ChipGroup jobTraitChipGroup, @NonNull LinearLayout reimbursementIcon,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.distanceLabelContainer = distanceLabelContainer;
    this.frontLayout = frontLayout;
    this.jobDistance = jobDistance;
    this.jobInformationBox = jobInformationBox;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.jobPrice = jobPrice;
    this.jobTraitChipGroup = jobTraitChipGroup;
    this.reimbursementIcon = reimbursementIcon;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsViewTicketJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewTicketJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params while leaving the choice to
    // attach to the flag below; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fauicomponents_view_ticket_job_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewTicketJobInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one records its ID first, so when several views are
    // missing only the earliest in this sequence is reported; for example, if job_price and
    // right_container are both absent the message names job_price.
    missingId: {
      id = R.id.distance_label_container;
      LinearLayout distanceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelContainer == null) {
        break missingId;
      }

      // frontLayout is taken from the root by cast rather than by search, so this step cannot
      // break out of the block; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout frontLayout = (RelativeLayout) rootView;

      id = R.id.job_distance;
      TextView jobDistance = ViewBindings.findChildViewById(rootView, id);
      if (jobDistance == null) {
        break missingId;
      }

      id = R.id.job_information_box;
      LinearLayout jobInformationBox = ViewBindings.findChildViewById(rootView, id);
      if (jobInformationBox == null) {
        break missingId;
      }

      id = R.id.job_name_line1;
      TextView jobNameLine1 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine1 == null) {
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

      // The ChipGroup comes from the Material components library; the generic lookup infers the
      // type from the assignment, so a view with this ID of another type would fail with
      // ClassCastException, not the missing-view path.
      id = R.id.job_trait_chip_group;
      ChipGroup jobTraitChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (jobTraitChipGroup == null) {
        break missingId;
      }

      id = R.id.reimbursement_icon;
      LinearLayout reimbursementIcon = ViewBindings.findChildViewById(rootView, id);
      if (reimbursementIcon == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The root is passed twice in effect, once as rootView and once as frontLayout, both the
      // same RelativeLayout.
      return new FauicomponentsViewTicketJobInfoBinding((RelativeLayout) rootView,
          distanceLabelContainer, frontLayout, jobDistance, jobInformationBox, jobNameLine1,
          jobNameLine2, jobNameLine3, jobNameLine4, jobPrice, jobTraitChipGroup, reimbursementIcon,
          rightContainer);
    }
    // Reached only by a break, when id still holds the ID whose lookup returned null; its resource
    // name becomes part of the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
