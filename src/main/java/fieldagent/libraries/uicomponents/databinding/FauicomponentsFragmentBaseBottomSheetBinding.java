/*
 * Binds the base bottom-sheet fragment layout, whose root is a CoordinatorLayout, to typed fields.
 * inflate builds fauicomponents_fragment_base_bottom_sheet and passes its root to bind. bind
 * resolves eight required children in a fixed order. Three of them are included sub-layouts: each
 * is found as a plain View and then wrapped by its own binding's bind, so the fields for those
 * three hold binding objects, not views. A failure in a plain lookup is reported through the
 * missingId path. A failure inside a nested bind is thrown from that call and ends this method
 * early.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsFragmentBaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollView backgroundScrollView;

  @NonNull
  public final FrameLayout backgroundTextContainer;

  @NonNull
  public final ImageView baseLayoutBackgroundImage;

  /**
   * Built by handing the view found under bottom_sheet to
   * FauicomponentsViewBottomSheetBinding.bind. Its root is that view.
   */
  @NonNull
  public final FauicomponentsViewBottomSheetBinding bottomSheet;

  @NonNull
  public final ImageButton forwardButton;

  /**
   * Wraps the view found under profile_progress_bar. FauicomponentsCircularProgressBarBinding.bind
   * requires that view to be a ConstraintLayout holding circular_progress_bar and
   * percentage_label.
   */
  @NonNull
  public final FauicomponentsCircularProgressBarBinding profileProgressBar;

  /**
   * A project view type, so the layout must declare this exact class, or the typed lookup fails
   * with ClassCastException.
   */
  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final FauicomponentsToolbarTransparentLightBinding toolbar;

  private FauicomponentsFragmentBaseBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollView backgroundScrollView, @NonNull FrameLayout backgroundTextContainer,
      @NonNull ImageView baseLayoutBackgroundImage,
      @NonNull FauicomponentsViewBottomSheetBinding bottomSheet,
      @NonNull ImageButton forwardButton,
      @NonNull FauicomponentsCircularProgressBarBinding profileProgressBar,
      @NonNull ProgressBarContainer progressBarContainer,
      @NonNull FauicomponentsToolbarTransparentLightBinding toolbar) {
    this.rootView = rootView;
    this.backgroundScrollView = backgroundScrollView;
    this.backgroundTextContainer = backgroundTextContainer;
    this.baseLayoutBackgroundImage = baseLayoutBackgroundImage;
    this.bottomSheet = bottomSheet;
    this.forwardButton = forwardButton;
    this.profileProgressBar = profileProgressBar;
    this.progressBarContainer = progressBarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsFragmentBaseBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsFragmentBaseBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is attached separately below so that bind
    // always receives the CoordinatorLayout and never the parent.
    View root = inflater.inflate(R.layout.fauicomponents_fragment_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsFragmentBaseBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup records its id first, so a break leaves id naming the first view that was not
    // found. Later lookups never run after a miss.
    missingId: {
      id = R.id.background_scroll_view;
      ScrollView backgroundScrollView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundScrollView == null) {
        break missingId;
      }

      id = R.id.background_text_container;
      FrameLayout backgroundTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTextContainer == null) {
        break missingId;
      }

      id = R.id.base_layout_background_image;
      ImageView baseLayoutBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (baseLayoutBackgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // Found as a plain View because the included layout's root type is checked only by the
      // nested binding built from it.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Runs before forward_button is looked up. No exception is caught here, so anything this
      // call throws escapes bind at once, and the later ids are never checked.
      FauicomponentsViewBottomSheetBinding bindingBottomSheet = FauicomponentsViewBottomSheetBinding.bind(bottomSheet);

      id = R.id.forward_button;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.profile_progress_bar;
      View profileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profileProgressBar == null) {
        break missingId;
      }
      // For example, if profile_progress_bar is found but has no percentage_label inside it, the
      // nested bind throws a message naming percentage_label. It does not name
      // profile_progress_bar, and id here is never used for it.
      FauicomponentsCircularProgressBarBinding bindingProfileProgressBar = FauicomponentsCircularProgressBarBinding.bind(profileProgressBar);

      id = R.id.progress_bar_container;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include's root carries the toolbar id, so the lookup finds the include itself, and the
      // nested binding then reads its contents.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarTransparentLightBinding bindingToolbar = FauicomponentsToolbarTransparentLightBinding.bind(toolbar);

      // Reached only when every plain lookup and all three nested binds have succeeded. The root
      // must be a CoordinatorLayout, or the cast throws.
      return new FauicomponentsFragmentBaseBottomSheetBinding((CoordinatorLayout) rootView,
          backgroundScrollView, backgroundTextContainer, baseLayoutBackgroundImage,
          bindingBottomSheet, forwardButton, bindingProfileProgressBar, progressBarContainer,
          bindingToolbar);
    }
    // Only plain lookups reach this point, so the reported id is one of the eight looked up in
    // this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
