/*
 * Binds the fadashboard_job_category_detail_list_header layout: a ConstraintLayout root holding a
 * ComposeView, an ImageView and a CardView. It can be inflated on its own.
 * FadashboardFragmentJobCategoryDetailBinding also calls bind on an existing header view to build
 * a nested holder. Either way, bind resolves the three ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package fieldagent.features.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.dashboard.R;

public final class FadashboardJobCategoryDetailListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ComposeView, so its content is supplied through that view rather than through a
   * TextView.
   */
  @NonNull
  public final ComposeView composeJobCategoryDetailDescription;

  @NonNull
  public final ImageView jobCategoryDetailImage;

  /**
   * Held separately from the image inside it, so callers can reach the card and the image
   * independently.
   */
  @NonNull
  public final CardView jobCategoryDetailImageParent;

  private FadashboardJobCategoryDetailListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeJobCategoryDetailDescription,
      @NonNull ImageView jobCategoryDetailImage,
      @NonNull CardView jobCategoryDetailImageParent) {
    this.rootView = rootView;
    this.composeJobCategoryDetailDescription = composeJobCategoryDetailDescription;
    this.jobCategoryDetailImage = jobCategoryDetailImage;
    this.jobCategoryDetailImageParent = jobCategoryDetailImageParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardJobCategoryDetailListHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardJobCategoryDetailListHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters. An attach request
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fadashboard_job_category_detail_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardJobCategoryDetailListHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.compose_job_category_detail_description;
      // First of the three lookups. If it fails, the image and card are never searched for.
      ComposeView composeJobCategoryDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (composeJobCategoryDetailDescription == null) {
        break missingId;
      }

      id = R.id.job_category_detail_image;
      ImageView jobCategoryDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryDetailImage == null) {
        break missingId;
      }

      id = R.id.job_category_detail_image_parent;
      // The view under this id must be a CardView for the assignment to hold.
      CardView jobCategoryDetailImageParent = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryDetailImageParent == null) {
        break missingId;
      }

      // When this binding is nested, this cast is what requires the included header view to be a
      // ConstraintLayout.
      return new FadashboardJobCategoryDetailListHeaderBinding((ConstraintLayout) rootView,
          composeJobCategoryDetailDescription, jobCategoryDetailImage, jobCategoryDetailImageParent);
    }
    // The id still holds the failing lookup's id. For example, if only
    // job_category_detail_image_parent is missing, that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
