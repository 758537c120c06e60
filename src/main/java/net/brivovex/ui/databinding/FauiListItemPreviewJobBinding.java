/*
 * Gives typed access to the faui_list_item_preview_job layout, which has the same view set as the
 * job list item: a LinearLayout root, a distance container and label, four name lines, a price
 * label and a right container. inflate creates the tree for bind. bind reuses the root as the
 * container, then looks up eight children by id in order and throws with the first id that is not
 * found.
 */
package net.brivovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.ui.R;

public final class FauiListItemPreviewJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field refers to the root view itself, as assigned in bind, so it matches what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout distanceLabelContainer;

  @NonNull
  public final TextView jobDistance;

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
  public final LinearLayout rightContainer;

  private FauiListItemPreviewJobBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout distanceLabelContainer,
      @NonNull TextView jobDistance, @NonNull TextView jobNameLine1, @NonNull TextView jobNameLine2,
      @NonNull TextView jobNameLine3, @NonNull TextView jobNameLine4, @NonNull TextView jobPrice,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.container = container;
    this.distanceLabelContainer = distanceLabelContainer;
    this.jobDistance = jobDistance;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.jobPrice = jobPrice;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauiListItemPreviewJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiListItemPreviewJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; addView attaches on request and fails with a
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.faui_list_item_preview_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiListItemPreviewJobBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as the container, so no lookup is done for it. If the root is not a
      // LinearLayout, this cast throws a ClassCastException before any child is searched.
      LinearLayout container = (LinearLayout) rootView;

      // Because id is set before each search, the exception names the first child absent in this
      // order. For example, if only right_container is missing, all seven earlier lookups succeed
      // and the message names right_container.
      id = R.id.distance_label_container;
      LinearLayout distanceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelContainer == null) {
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

      // All four name lines are required, so the layout must contain job_name_line4 even if it
      // shows nothing.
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

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // This cast already succeeded for container, so the root and container fields hold the same
      // LinearLayout.
      return new FauiListItemPreviewJobBinding((LinearLayout) rootView, container,
          distanceLabelContainer, jobDistance, jobNameLine1, jobNameLine2, jobNameLine3, jobNameLine4,
          jobPrice, rightContainer);
    }
    // Only a break reaches this line; getResourceName converts the stored id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
