/*
 * Binds the hide job layout, whose only required view is its RelativeLayout root. inflate creates
 * the views, and bind wraps the root without any child lookups. The root is stored as both
 * rootView and hideJobLayout, which are the same object.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewHideJobTextViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout hideJobLayout;

    private FauicomponentsViewHideJobTextViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout hideJobLayout) {
        this.rootView = rootView;
        this.hideJobLayout = hideJobLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FauicomponentsViewHideJobTextViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsViewHideJobTextViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns this layout's root because attachToRoot is false. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fauicomponents_view_hide_job_text_view, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsViewHideJobTextViewBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null at run time, so this check gives a null
        // argument a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        RelativeLayout hideJobLayout = (RelativeLayout) rootView;

        return new FauicomponentsViewHideJobTextViewBinding((RelativeLayout) rootView,
                hideJobLayout);
    }
}
