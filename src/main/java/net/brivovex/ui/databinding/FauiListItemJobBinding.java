/*
 * Gives typed access to the faui_list_item_job layout, whose LinearLayout root holds a distance
 * container, a distance label, four job-name lines, a price label and a right-hand container.
 * inflate builds the tree and hands it to bind, which fills the container field from the root
 * itself and looks up the other eight children by id. If any child is absent, bind throws, naming
 * the first id it could not find.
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

public final class FauiListItemJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the same object as the root returned by getRoot, because bind assigns the root
   * itself here.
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

  private FauiListItemJobBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout distanceLabelContainer, @NonNull TextView jobDistance,
      @NonNull TextView jobNameLine1, @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3,
      @NonNull TextView jobNameLine4, @NonNull TextView jobPrice,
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
  public static FauiListItemJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiListItemJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.faui_list_item_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiListItemJobBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is reused as the container instead of being looked up. This field therefore never
      // triggers the missing-id path, and a root that is not a LinearLayout throws a
      // ClassCastException here before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      // Ids are assigned just before each search, so a break reports the earliest absent child in
      // this order. For example, if job_name_line1 and job_name_line2 are found but job_name_line3
      // is not, the message names job_name_line3 and the remaining ids are skipped.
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

      // The four name lines are separate required views, so the layout must define all four even
      // when some stay empty.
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

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // Repeating the cast is safe here: it already passed once for container, and both the root
      // and container fields hold the same view.
      return new FauiListItemJobBinding((LinearLayout) rootView, container,
          distanceLabelContainer, jobDistance, jobNameLine1, jobNameLine2, jobNameLine3, jobNameLine4,
          jobPrice, rightContainer);
    }
    // Reached only through a break; the numeric id becomes its resource name so the exception
    // shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
