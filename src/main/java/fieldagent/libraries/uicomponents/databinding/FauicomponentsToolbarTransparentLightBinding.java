/*
 * Binds the transparent light toolbar layout to typed fields: inflate inflates it and passes the
 * root to bind, which verifies that the root is a CustomToolbar holding a toolbar_text view. Both
 * rootView and lightToolbar point at the root, so code can use either. Every field is final and
 * set once in the private constructor, so a binding can only come from inflate or bind.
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

public final class FauicomponentsToolbarTransparentLightBinding implements ViewBinding {
    @NonNull
    private final CustomToolbar rootView;

    @NonNull
    public final CustomToolbar lightToolbar;

    @NonNull
    public final TextView toolbarText;

    private FauicomponentsToolbarTransparentLightBinding(@NonNull CustomToolbar rootView,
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
    public static FauicomponentsToolbarTransparentLightBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsToolbarTransparentLightBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fauicomponents_toolbar_transparent_light, parent,
                false);
        if (attachToParent) {
            // With attachToParent true, the parent must be non-null; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsToolbarTransparentLightBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            CustomToolbar lightToolbar = (CustomToolbar) rootView;

            id = R.id.toolbar_text;
            TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter; it is the same object already
            // held as lightToolbar.
            return new FauicomponentsToolbarTransparentLightBinding((CustomToolbar) rootView,
                lightToolbar, toolbarText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
