/*
 * Binds the web view activity layout, a LinearLayout root holding a progress bar container and a
 * WebView. inflate creates the tree and calls bind. bind resolves progressBarContainer first and
 * webView second, and returns a holder only when both exist. Otherwise it throws with the name of
 * the first missing id.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as LinearLayout. Anything inside it is not exposed by this binding and has to be
   * reached through this container.
   */
  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final WebView webView;

  private FajobexecuteActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressBarContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups are by resource id among rootView's descendants. If both views are absent, only
      // progressBarContainer is reported because it is checked first.
      id = R.id.progressBarContainer;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FajobexecuteActivityWebViewBinding((LinearLayout) rootView, progressBarContainer,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
