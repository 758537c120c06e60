/*
 * Binds the transparent toolbar layout to typed fields: inflate builds the views and can attach
 * them, and bind checks the root and its toolbar_text child before storing them. The toolbar field
 * is named lightToolbar here, and it is the same CustomToolbar object as rootView. A binding
 * exists only after every required view was found.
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

public final class FauicomponentsToolbarTransparentBinding implements ViewBinding {
    @NonNull
    private final CustomToolbar rootView;

    @NonNull
    public final CustomToolbar lightToolbar;

    @NonNull
    public final TextView toolbarText;

    private FauicomponentsToolbarTransparentBinding(@NonNull CustomToolbar rootView,
            @NonNull CustomToolbar lightToolbar, @NonNull TextView toolbarText) {
        this.rootView = rootView;
        this.lightToolbar = lightToolbar;
        this.toolbarText = toolbarText;
    }

    @Override
    @NonNull
    public CustomToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static FauicomponentsToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root for bind; with
        // true it would return the parent. The parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fauicomponents_toolbar_transparent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsToolbarTransparentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // Casting the root first means a root that is not a CustomToolbar fails with
            // ClassCastException before any child lookup.
            CustomToolbar lightToolbar = (CustomToolbar) rootView;

            id = R.id.toolbar_text;
            TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            return new FauicomponentsToolbarTransparentBinding((CustomToolbar) rootView,
                lightToolbar, toolbarText);
        }
        // Reached only through the break, with id still R.id.toolbar_text; getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
