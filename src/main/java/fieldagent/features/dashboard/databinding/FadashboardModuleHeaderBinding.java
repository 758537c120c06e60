/*
 * Binds the dashboard module header layout to typed fields: a ConstraintLayout root holding a
 * title text and a see-more container with its own text and arrow. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required child by id and then
 * either builds the holder or throws an exception naming the first child it could not find. The
 * list and slider bindings call bind again on their included header views.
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

import fieldagent.features.dashboard.R;

public final class FadashboardModuleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the assignment in bind throws ClassCastException if this id sits
   * on some other kind of view.
   */
  @NonNull
  public final ConstraintLayout dashboardHeaderSeeMore;

  @NonNull
  public final ImageView dashboardHeaderSeeMoreArrow;

  @NonNull
  public final TextView dashboardHeaderSeeMoreText;

  @NonNull
  public final TextView dashboardHeaderTitleText;

  private FadashboardModuleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dashboardHeaderSeeMore,
      @NonNull ImageView dashboardHeaderSeeMoreArrow,
      @NonNull TextView dashboardHeaderSeeMoreText, @NonNull TextView dashboardHeaderTitleText) {
    this.rootView = rootView;
    this.dashboardHeaderSeeMore = dashboardHeaderSeeMore;
    this.dashboardHeaderSeeMoreArrow = dashboardHeaderSeeMoreArrow;
    this.dashboardHeaderSeeMoreText = dashboardHeaderSeeMoreText;
    this.dashboardHeaderTitleText = dashboardHeaderTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardModuleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardModuleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent instead of the
    // new root that bind needs. The parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fadashboard_module_header, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, so callers that
    // ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardModuleHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so if both the arrow and the title are missing, the exception
      // names the arrow's id because the arrow is checked first.
      id = R.id.dashboard_header_see_more;
      ConstraintLayout dashboardHeaderSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderSeeMore == null) {
        break missingId;
      }

      id = R.id.dashboard_header_see_more_arrow;
      ImageView dashboardHeaderSeeMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderSeeMoreArrow == null) {
        break missingId;
      }

      id = R.id.dashboard_header_see_more_text;
      TextView dashboardHeaderSeeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderSeeMoreText == null) {
        break missingId;
      }

      id = R.id.dashboard_header_title_text;
      TextView dashboardHeaderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderTitleText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FadashboardModuleHeaderBinding((ConstraintLayout) rootView,
          dashboardHeaderSeeMore, dashboardHeaderSeeMoreArrow, dashboardHeaderSeeMoreText,
          dashboardHeaderTitleText);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points at the
    // exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
