/*
 * Inflates or wraps the about feature's web-view layout and exposes its single DefaultWebView
 * child. Both inflate paths funnel into bind, which returns a binding only when that child is
 * present.
 */
package fieldagent.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.about.R;
import fieldagent.libraries.uicomponents.DefaultWebView;

public final class FaaboutFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultWebView webview;

  private FaaboutFragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaboutFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaboutFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.faabout_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaboutFragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview;
      DefaultWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top-level view is another type fails
      // here with a ClassCastException.
      return new FaaboutFragmentWebviewBinding((LinearLayout) rootView, webview);
    }
    // With only one lookup, id here is always R.id.webview, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
