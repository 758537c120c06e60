/*
 * Binds the drawing web-view fragment layout: a LinearLayout root with an included light toolbar
 * and a DefaultWebView. inflate builds the tree and passes the root to bind. bind finds the
 * toolbar's root and delegates its children to FauicomponentsToolbarLightBinding.bind, then finds
 * the web view, so the holder exposes both.
 */
package fieldagent.features.drawing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.drawing.R;
import fieldagent.libraries.uicomponents.DefaultWebView;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FadrawingFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The toolbar's child views are reached through this nested binding rather than directly.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  @NonNull
  public final DefaultWebView webview;

  private FadrawingFragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FauicomponentsToolbarLightBinding toolbar, @NonNull DefaultWebView webview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadrawingFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadrawingFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root; attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fadrawing_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadrawingFragmentWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the web view lookup, so any failure from the toolbar's bind is
      // raised here even if the web view is missing too.
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      id = R.id.webview;
      // If this id is on a view that is not a DefaultWebView, the assignment throws
      // ClassCastException instead of the missing-view exception.
      DefaultWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FadrawingFragmentWebviewBinding((LinearLayout) rootView, binding_toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
