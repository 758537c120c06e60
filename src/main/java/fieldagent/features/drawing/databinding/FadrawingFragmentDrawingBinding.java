/*
 * Binds the drawing fragment layout, a RelativeLayout holding a content-loading container, an
 * included toolbar, a tab strip and a view pager. inflate builds the tree and hands its root to
 * bind. bind checks the views in order and delegates the toolbar's own children to
 * FauicomponentsToolbarBinding.bind. The resulting holder gives typed access to all four parts,
 * with the toolbar reached through its nested binding.
 */
package fieldagent.features.drawing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fieldagent.features.drawing.R;
import fieldagent.libraries.uicomponents.ContentLoadingContainer;
import fieldagent.libraries.uicomponents.DefaultViewPager;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarBinding;

public final class FadrawingFragmentDrawingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingContainer contentLoadingContainer;

  /**
   * Kept as a nested binding rather than a view, so the toolbar's children are reached through
   * this field.
   */
  @NonNull
  public final FauicomponentsToolbarBinding drawingToolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final DefaultViewPager viewPager;

  private FadrawingFragmentDrawingBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingContainer contentLoadingContainer,
      @NonNull FauicomponentsToolbarBinding drawingToolbar, @NonNull TabLayout tabs,
      @NonNull DefaultViewPager viewPager) {
    this.rootView = rootView;
    this.contentLoadingContainer = contentLoadingContainer;
    this.drawingToolbar = drawingToolbar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadrawingFragmentDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadrawingFragmentDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; attaching with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fadrawing_fragment_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadrawingFragmentDrawingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, the exception names the
      // earliest. For example, a missing content container is reported even if the tabs are absent
      // too.
      id = R.id.content_loading_container;
      ContentLoadingContainer contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.drawing_toolbar;
      View drawingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolbar == null) {
        break missingId;
      }
      // Any failure raised by the toolbar's own bind propagates from this call before the tabs and
      // view pager are looked up.
      FauicomponentsToolbarBinding binding_drawingToolbar = FauicomponentsToolbarBinding.bind(drawingToolbar);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Typed as DefaultViewPager, so a plain pager under this id would throw ClassCastException
      // at this assignment.
      DefaultViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FadrawingFragmentDrawingBinding((RelativeLayout) rootView,
          contentLoadingContainer, binding_drawingToolbar, tabs, viewPager);
    }
    // The full resource name of the first missing id becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
