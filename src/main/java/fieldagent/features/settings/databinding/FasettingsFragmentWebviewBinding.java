/*
 * Binds R.layout.fasettings_fragment_webview, whose LinearLayout root must contain a
 * DefaultWebView under R.id.web_view. Both inflate overloads lead into bind, the only caller of
 * the private constructor, so webView is never null on a returned instance.
 */
package fieldagent.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.settings.R;
import fieldagent.libraries.uicomponents.DefaultWebView;

public final class FasettingsFragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DefaultWebView webView;

    private FasettingsFragmentWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull DefaultWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FasettingsFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller is responsible for attaching the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FasettingsFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added separately so that the
        // returned view stays the layout root, which bind casts to LinearLayout. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fasettings_fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FasettingsFragmentWebviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With a single required view, any miss reports R.id.web_view in the thrown message.
        missingId: {
            id = R.id.web_view;
            DefaultWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new FasettingsFragmentWebviewBinding((LinearLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
