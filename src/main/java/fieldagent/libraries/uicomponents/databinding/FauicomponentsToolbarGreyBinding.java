/*
 * Binds the grey toolbar layout to typed fields. inflate turns the layout into views and passes
 * the root to bind, which casts the root to CustomToolbar, looks up its toolbar_text child and
 * stores both. Callers that inflated the view themselves can call bind directly. The root is kept
 * twice, as rootView for getRoot and as greyToolbar, so both fields name one toolbar.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.CustomToolbar;
import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsToolbarGreyBinding implements ViewBinding {
    @NonNull
    private final CustomToolbar rootView;

    @NonNull
    public final CustomToolbar greyToolbar;

    @NonNull
    public final TextView toolbarText;

    private FauicomponentsToolbarGreyBinding(@NonNull CustomToolbar rootView,
            @NonNull CustomToolbar greyToolbar, @NonNull TextView toolbarText) {
        this.rootView = rootView;
        this.greyToolbar = greyToolbar;
        this.toolbarText = toolbarText;
    }

    @Override
    @NonNull
    public CustomToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static FauicomponentsToolbarGreyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsToolbarGreyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only so the root takes layout params from it, and attaching is
        // done below. When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fauicomponents_toolbar_grey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsToolbarGreyBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // The root is the toolbar itself, so no lookup is needed. A root that is not a
            // CustomToolbar throws ClassCastException here.
            CustomToolbar greyToolbar = (CustomToolbar) rootView;

            id = R.id.toolbar_text;
            TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            return new FauicomponentsToolbarGreyBinding((CustomToolbar) rootView, greyToolbar,
                toolbarText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
