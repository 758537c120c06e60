/*
 * Binds the job-info-details layout, a LinearLayout root holding a toolbar include and an
 * HtmlWebView. inflate builds the tree, and bind looks up the toolbar first, wraps it in its own
 * binding, then finds the web view; either lookup returning null ends bind with a
 * NullPointerException naming that id.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.web.HtmlWebView;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FajobexecuteFragmentJobInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FauicomponentsToolbarLightBinding infoDetailsToolbar;

  /**
   * An HtmlWebView from this feature's web package, typed exactly so callers need no cast.
   */
  @NonNull
  public final HtmlWebView webView;

  private FajobexecuteFragmentJobInfoDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FauicomponentsToolbarLightBinding infoDetailsToolbar,
      @NonNull HtmlWebView webView) {
    this.rootView = rootView;
    this.infoDetailsToolbar = infoDetailsToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentJobInfoDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FajobexecuteFragmentJobInfoDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_job_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentJobInfoDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.info_details_toolbar;
      View infoDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_infoDetailsToolbar = FauicomponentsToolbarLightBinding.bind(infoDetailsToolbar);

      // Reached only after the toolbar lookup and its wrapping have succeeded, so a missing
      // web_view is reported only when the toolbar is present.
      id = R.id.web_view;
      HtmlWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new FajobexecuteFragmentJobInfoDetailsBinding((LinearLayout) rootView,
          binding_infoDetailsToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
