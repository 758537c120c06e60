/*
 * Pairs a toolbar and a web view under a LinearLayout root. inflate builds
 * faearnings_fragment_webview, and bind looks up toolbar, then webview, wrapping the toolbar in
 * its own binding. Either lookup failing raises a NullPointerException naming that id.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.earnings.R;
import fieldagent.libraries.uicomponents.DefaultWebView;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarGreenBinding;

public final class FaearningsFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar layout, so its children are reached through this object rather
   * than as one view.
   */
  @NonNull
  public final FauicomponentsToolbarGreenBinding toolbar;

  @NonNull
  public final DefaultWebView webview;

  private FaearningsFragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FauicomponentsToolbarGreenBinding toolbar, @NonNull DefaultWebView webview) {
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
  public static FaearningsFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's LinearLayout root; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.faearnings_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsFragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before webview is checked, so a toolbar layout lacking its
      // own children throws first.
      FauicomponentsToolbarGreenBinding binding_toolbar = FauicomponentsToolbarGreenBinding.bind(toolbar);

      id = R.id.webview;
      DefaultWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires the layout root to be a
      // LinearLayout.
      return new FaearningsFragmentWebviewBinding((LinearLayout) rootView, binding_toolbar,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
