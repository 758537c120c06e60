/*
 * Binds the fadashboard_list_item_job_category layout: a ConstraintLayout root with a title, a
 * description, a job count, an image and the card around the image. inflate builds the row and
 * calls bind. bind looks up the five children in a fixed order. Only when every one is found does
 * it build the holder, whose public final fields can then be filled directly.
 */
package fieldagent.features.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.dashboard.R;

public final class FadashboardListItemJobCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView jobCategoryDescription;

  @NonNull
  public final ImageView jobCategoryImage;

  /**
   * Held next to the image it contains, so the card and the image can be reached separately.
   */
  @NonNull
  public final CardView jobCategoryImageParent;

  @NonNull
  public final TextView jobCategoryJobCount;

  @NonNull
  public final TextView jobCategoryTitle;

  private FadashboardListItemJobCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView jobCategoryDescription, @NonNull ImageView jobCategoryImage,
      @NonNull CardView jobCategoryImageParent, @NonNull TextView jobCategoryJobCount,
      @NonNull TextView jobCategoryTitle) {
    this.rootView = rootView;
    this.jobCategoryDescription = jobCategoryDescription;
    this.jobCategoryImage = jobCategoryImage;
    this.jobCategoryImageParent = jobCategoryImageParent;
    this.jobCategoryJobCount = jobCategoryJobCount;
    this.jobCategoryTitle = jobCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardListItemJobCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives a detached root that still carries layout
   * parameters computed for that parent.
   */
  @NonNull
  public static FadashboardListItemJobCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fadashboard_list_item_job_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardListItemJobCategoryBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The lookup order is description, image, card, count, title. The first failure decides
      // which id is reported.
      id = R.id.job_category_description;
      TextView jobCategoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryDescription == null) {
        break missingId;
      }

      id = R.id.job_category_image;
      ImageView jobCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryImage == null) {
        break missingId;
      }

      id = R.id.job_category_image_parent;
      CardView jobCategoryImageParent = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryImageParent == null) {
        break missingId;
      }

      id = R.id.job_category_job_count;
      // For example, if the job count and title are both missing, the error names
      // job_category_job_count, because this check comes first and stops the search.
      TextView jobCategoryJobCount = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryJobCount == null) {
        break missingId;
      }

      id = R.id.job_category_title;
      TextView jobCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryTitle == null) {
        break missingId;
      }

      // The arguments are in constructor order. The cast requires the row root to be a
      // ConstraintLayout.
      return new FadashboardListItemJobCategoryBinding((ConstraintLayout) rootView,
          jobCategoryDescription, jobCategoryImage, jobCategoryImageParent, jobCategoryJobCount,
          jobCategoryTitle);
    }
    // Reached only through a break, because the block above always ends in its return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
