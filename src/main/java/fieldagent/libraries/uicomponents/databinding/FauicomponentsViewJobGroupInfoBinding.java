/*
 * Binds the job group info layout to typed fields, so callers can reach its views without looking
 * each one up by id. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child, stops at the first one missing, and otherwise passes all of them to
 * the private constructor. bind can also wrap a tree that was inflated elsewhere. All fields are
 * final, so a binding stays tied to the single root it was built from.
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

public final class FauicomponentsViewJobGroupInfoBinding implements ViewBinding {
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
  public final TextView jobPrice;

  @NonNull
  public final ChipGroup jobTraitChipGroup;

  @NonNull
  public final LinearLayout reimbursementIcon;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Private, so bind is the only way to build a binding, and every argument it passes has already
   * been checked for null.
   */
  private FauicomponentsViewJobGroupInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout distanceLabelContainer, @NonNull RelativeLayout frontLayout,
      @NonNull TextView jobDistance, @NonNull LinearLayout jobInformationBox,
      @NonNull TextView jobNameLine1, @NonNull TextView jobPrice,
      @NonNull ChipGroup jobTraitChipGroup, @NonNull LinearLayout reimbursementIcon,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.distanceLabelContainer = distanceLabelContainer;
    this.frontLayout = frontLayout;
    this.jobDistance = jobDistance;
    this.jobInformationBox = jobInformationBox;
    this.jobNameLine1 = jobNameLine1;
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
  public static FauicomponentsViewJobGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewJobGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it; false stops
    // the inflater from attaching, and the addView below does that instead.
    View root = inflater.inflate(R.layout.fauicomponents_view_job_group_info, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here, so a parent is required
      // whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewJobGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried, so the
    // code after the block can name the first missing view. For example, if job_distance is
    // absent, the lookups after it are skipped and the message names job_distance.
    missingId: {
      id = R.id.distance_label_container;
      LinearLayout distanceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, but only after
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

      id = R.id.job_price;
      TextView jobPrice = ViewBindings.findChildViewById(rootView, id);
      if (jobPrice == null) {
        break missingId;
      }

      id = R.id.job_trait_chip_group;
      // The lookup is generic, so a view with this id but of another type fails with
      // ClassCastException at this assignment rather than returning null.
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

      // Reached only when all eight child lookups found a view.
      return new FauicomponentsViewJobGroupInfoBinding((RelativeLayout) rootView,
          distanceLabelContainer, frontLayout, jobDistance, jobInformationBox, jobNameLine1,
          jobPrice, jobTraitChipGroup, reimbursementIcon, rightContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
