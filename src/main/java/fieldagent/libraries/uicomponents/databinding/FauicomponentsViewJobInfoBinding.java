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

public final class FauicomponentsViewJobInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout distanceLabelContainer;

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

  /**
   * Private, so only bind can create a binding, and it does so only after every view has been
   * found.
   */
  private FauicomponentsViewJobInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout distanceLabelContainer, @NonNull RelativeLayout frontLayout,
      @NonNull TextView jobDistance, @NonNull LinearLayout jobInformationBox,
      @NonNull TextView jobNameLine1, @NonNull TextView jobNameLine2,
      @NonNull TextView jobNameLine3, @NonNull TextView jobNameLine4, @NonNull TextView jobPrice,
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
  public static FauicomponentsViewJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets fitting layout params; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.fauicomponents_view_job_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewJobInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still naming the view that failed, and later lookups are
    // skipped. For example, if job_name_line3 is missing, the message names job_name_line3 even if
    // job_price is missing too.
    missingId: {
      id = R.id.distance_label_container;
      LinearLayout distanceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a RelativeLayout, once
      // distance_label_container has been found.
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

      // Runs only when all eleven child lookups succeeded.
      return new FauicomponentsViewJobInfoBinding((RelativeLayout) rootView, distanceLabelContainer,
          frontLayout, jobDistance, jobInformationBox, jobNameLine1, jobNameLine2, jobNameLine3,
          jobNameLine4, jobPrice, jobTraitChipGroup, reimbursementIcon, rightContainer);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
