/*
 * Turns the profile-categories layout into an object with typed view fields. The layout has a
 * LinearLayout root holding a ProgressBarContainer, a RecyclerView and a light toolbar. inflate
 * builds the view tree and hands it to bind. bind checks the three children in a fixed order,
 * wraps the toolbar in its nested binding, and builds the object only when all three are found.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.profile.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

/**
 * A {@link ViewBinding} for faprofile_fragment_profile_categories.xml
 */
public final class FaprofileFragmentProfileCategoriesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so the layout's root must
   * be one, or a ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom container type from the UI components library, found by id and assigned without any
   * other check.
   */
  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the toolbar's own layout, built after the toolbar view is confirmed
   * present.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  private FaprofileFragmentProfileCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarContainer progressBarContainer, @NonNull RecyclerView recyclerView,
      @NonNull FauicomponentsToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileFragmentProfileCategoriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the caller is left to attach getRoot() to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileFragmentProfileCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and the view is never attached during
    // inflation. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.faprofile_fragment_profile_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileFragmentProfileCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run progress container, then list, then toolbar. If both the progress container and
      // the toolbar are missing, only progress_bar_container is reported, because the block exits
      // at the first gap.
      id = R.id.progress_bar_container;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the toolbar's own bind propagates as is, and no object of this class is
      // created.
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      return new FaprofileFragmentProfileCategoriesBinding((LinearLayout) rootView, progressBarContainer, recyclerView, binding_toolbar);
    }
    // id still holds whichever lookup failed last, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
