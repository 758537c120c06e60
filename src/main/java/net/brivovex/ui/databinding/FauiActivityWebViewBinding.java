/*
 * Gives typed access to the faui_activity_web_view layout: a LinearLayout root, a nested
 * LinearLayout used as a progress container, and a WebView. inflate builds the tree and hands its
 * root to bind, which requires both children and throws with the resource name of whichever one it
 * could not find first.
 */
package net.brivovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.ui.R;

public final class FauiActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final WebView webView;

  private FauiActivityWebViewBinding(@NonNull LinearLayout rootView,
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
  public static FauiActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done manually below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.faui_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // progressBarContainer is checked before webView, so when both are absent the exception names
    // progressBarContainer.
    missingId: {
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

      // The root must itself be a LinearLayout or this cast throws.
      return new FauiActivityWebViewBinding((LinearLayout) rootView, progressBarContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
