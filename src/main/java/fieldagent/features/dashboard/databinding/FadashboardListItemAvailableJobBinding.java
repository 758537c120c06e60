/*
 * Binds the views of the available-job list-item layout to typed fields. Both inflate overloads
 * create the layout's views and pass the root to bind. bind looks up each required child by id and
 * either returns a binding that holds all of them or throws an exception naming the first id it
 * could not find. The root is itself a ConstraintLayout, so it is stored both as rootView and as
 * availableJob. Every field is final and is set once in the private constructor.
 */
package fieldagent.features.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fieldagent.features.dashboard.R;

/**
 * Holds references to nine distinct views: the root, which also appears as availableJob, and eight
 * children that bind finds by id.
 */
public final class FadashboardListItemAvailableJobBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets this field to the same object as availableJob.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child lookup, because bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout availableJob;

  @NonNull
  public final TextView bountyLabel;

  @NonNull
  public final TextView jobDistance;

  /**
   * The four line fields are separate text views, and bind requires each one to exist.
   */
  @NonNull
  public final TextView jobNameLine1;

  @NonNull
  public final TextView jobNameLine2;

  @NonNull
  public final TextView jobNameLine3;

  @NonNull
  public final TextView jobNameLine4;

  @NonNull
  public final ChipGroup jobTraitChipGroup;

  @NonNull
  public final ImageView locationImage;

  private FadashboardListItemAvailableJobBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout availableJob, @NonNull TextView bountyLabel,
      @NonNull TextView jobDistance, @NonNull TextView jobNameLine1, @NonNull TextView jobNameLine2,
      @NonNull TextView jobNameLine3, @NonNull TextView jobNameLine4,
      @NonNull ChipGroup jobTraitChipGroup, @NonNull ImageView locationImage) {
    this.rootView = rootView;
    this.availableJob = availableJob;
    this.bountyLabel = bountyLabel;
    this.jobDistance = jobDistance;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.jobTraitChipGroup = jobTraitChipGroup;
    this.locationImage = locationImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardListItemAvailableJobBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardListItemAvailableJobBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so it returns the layout's own root
    // rather than the parent, and bind receives that root. When attachment is requested, the root
    // is added to the parent afterwards.
    View root = inflater.inflate(R.layout.fadashboard_list_item_available_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardListItemAvailableJobBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No id lookup is made for the root; this cast throws ClassCastException if the given view
      // is not a ConstraintLayout.
      ConstraintLayout availableJob = (ConstraintLayout) rootView;

      id = R.id.bounty_label;
      // The order of these checks decides which id the exception reports when several views are
      // missing. For example, if both bounty_label and location_image are absent, the message
      // names bounty_label.
      TextView bountyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bountyLabel == null) {
        break missingId;
      }

      id = R.id.job_distance;
      TextView jobDistance = ViewBindings.findChildViewById(rootView, id);
      if (jobDistance == null) {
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

      id = R.id.job_trait_chip_group;
      ChipGroup jobTraitChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (jobTraitChipGroup == null) {
        break missingId;
      }

      id = R.id.location_image;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their view.
      return new FadashboardListItemAvailableJobBinding((ConstraintLayout) rootView, availableJob,
          bountyLabel, jobDistance, jobNameLine1, jobNameLine2, jobNameLine3, jobNameLine4,
          jobTraitChipGroup, locationImage);
    }
    // The labelled block is left only through one of the breaks, so id still holds the lookup that
    // failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
