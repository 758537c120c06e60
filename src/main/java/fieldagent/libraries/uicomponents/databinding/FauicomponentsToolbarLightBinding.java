/*
 * Binds the light toolbar layout to typed fields: inflate builds the views and hands the root to
 * bind, which requires the root to be a CustomToolbar with a toolbar_text descendant. getRoot
 * returns rootView, and lightToolbar holds that same object, so both give the one toolbar. bind
 * never returns a partial binding; it either fills every field or throws.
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

public final class FauicomponentsToolbarLightBinding implements ViewBinding {
    @NonNull
    private final CustomToolbar rootView;

    @NonNull
    public final CustomToolbar lightToolbar;

    @NonNull
    public final TextView toolbarText;

    private FauicomponentsToolbarLightBinding(@NonNull CustomToolbar rootView,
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
    public static FauicomponentsToolbarLightBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsToolbarLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fauicomponents_toolbar_light, parent, false);
        // Attachment happens here rather than in the inflater, so bind always receives the
        // inflated root and not the parent. A null parent with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsToolbarLightBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            CustomToolbar lightToolbar = (CustomToolbar) rootView;

            id = R.id.toolbar_text;
            // findChildViewById returns null rather than throwing when no descendant has the id,
            // which sends control to the error path below.
            TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            return new FauicomponentsToolbarLightBinding((CustomToolbar) rootView, lightToolbar,
                toolbarText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
