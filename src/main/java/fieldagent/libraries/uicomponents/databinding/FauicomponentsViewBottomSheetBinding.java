/*
 * Binds the bottom sheet layout to typed fields: inflate builds the views, and bind checks that
 * the root is a LinearLayout containing a content_container FrameLayout and a scroll_view
 * NestedScrollView. The root is stored as both rootView and bottomSheet. bind looks the two
 * children up in a fixed order and stops at the first one missing, so a layout lacking both
 * reports only content_container.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final NestedScrollView scrollView;

    private FauicomponentsViewBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheet, @NonNull FrameLayout contentContainer,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.contentContainer = contentContainer;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FauicomponentsViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater takes parent only for the root's layout params. Attaching is done below so
        // that the returned view is the LinearLayout root rather than parent; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.fauicomponents_view_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsViewBottomSheetBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // A root that is not a LinearLayout fails here with ClassCastException.
            LinearLayout bottomSheet = (LinearLayout) rootView;

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // id is reassigned before each lookup, so at the break it names the view that was just
            // found missing.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new FauicomponentsViewBottomSheetBinding((LinearLayout) rootView, bottomSheet,
                contentContainer, scrollView);
        }
        // getResourceName expands the numeric id into its full resource name, so the message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
