/*
 * Binds the web view screen, a LinearLayout with a toolbar and a DefaultWebView, to typed fields.
 * inflate builds the tree from faexplore_fragment_webview and calls bind. bind takes the root
 * itself as the layout, binds the included toolbar through its own binding, finds the web view,
 * and throws a NullPointerException naming the first missing id.
 */
package fieldagent.features.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.explore.R;
import fieldagent.libraries.uicomponents.DefaultWebView;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FaexploreFragmentWebviewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, kept under its own public name.
   */
  @NonNull
  public final LinearLayout faexploreWebviewLayout;

  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  @NonNull
  public final DefaultWebView webview;

  private FaexploreFragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout faexploreWebviewLayout,
      @NonNull FauicomponentsToolbarLightBinding toolbar, @NonNull DefaultWebView webview) {
    this.rootView = rootView;
    this.faexploreWebviewLayout = faexploreWebviewLayout;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.faexplore_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreFragmentWebviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the toolbar is also missing.
      LinearLayout faexploreWebviewLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      // Finds the root of the included toolbar layout by the include id; a missing child inside
      // the toolbar is instead reported by the toolbar binding's own bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding toolbarBinding = FauicomponentsToolbarLightBinding.bind(toolbar);

      id = R.id.webview;
      // The element type comes from the assignment, so a view under this id that is not a
      // DefaultWebView throws ClassCastException instead of returning null.
      DefaultWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FaexploreFragmentWebviewBinding((LinearLayout) rootView, faexploreWebviewLayout,
          toolbarBinding, webview);
    }
    // Only the toolbar or webview id can be named here, since the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
