/*
 * Binds the content loading container layout to typed fields: inflate creates the views, and bind
 * requires a Guideline with id guideline below the ConstraintLayout root. The root is exposed only
 * through getRoot, and the guideline through its public field.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewContentLoadingContainerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    private FauicomponentsViewContentLoadingContainerLayoutBinding(
            @NonNull ConstraintLayout rootView, @NonNull Guideline guideline) {
        this.rootView = rootView;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FauicomponentsViewContentLoadingContainerLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsViewContentLoadingContainerLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root. When attachToParent is
        // true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.fauicomponents_view_content_loading_container_layout,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsViewContentLoadingContainerLayoutBinding bind(
            @NonNull View rootView) {
        // With only one required child, the lookup throws directly instead of breaking out of a
        // labeled block. The message carries the full resource name of the id.
        int id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The ConstraintLayout cast runs only after the guideline is found, so a missing guideline
        // is reported before a wrong root type.
        return new FauicomponentsViewContentLoadingContainerLayoutBinding((ConstraintLayout)rootView,
            guideline);
    }
}
