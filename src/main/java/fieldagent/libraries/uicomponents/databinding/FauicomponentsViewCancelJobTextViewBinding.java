/*
 * Binds the cancel job layout to typed fields: inflate creates the views, and bind checks that the
 * root is a RelativeLayout containing a TextView with id swipe_cancel_job_text. The root is stored
 * both as rootView, returned by getRoot, and as cancelJobLayout. The text view must sit below the
 * root, because findChildViewById searches the root's descendants.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewCancelJobTextViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout cancelJobLayout;

    @NonNull
    public final TextView swipeCancelJobText;

    private FauicomponentsViewCancelJobTextViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout cancelJobLayout, @NonNull TextView swipeCancelJobText) {
        this.rootView = rootView;
        this.cancelJobLayout = cancelJobLayout;
        this.swipeCancelJobText = swipeCancelJobText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FauicomponentsViewCancelJobTextViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsViewCancelJobTextViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root for bind; with a
        // parent, the root still gets that parent's layout params.
        View root = inflater.inflate(R.layout.fauicomponents_view_cancel_job_text_view, parent,
                false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsViewCancelJobTextViewBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout cancelJobLayout = (RelativeLayout) rootView;

            id = R.id.swipe_cancel_job_text;
            TextView swipeCancelJobText = ViewBindings.findChildViewById(rootView, id);
            if (swipeCancelJobText == null) {
                break missingId;
            }

            return new FauicomponentsViewCancelJobTextViewBinding((RelativeLayout) rootView,
                cancelJobLayout, swipeCancelJobText);
        }
        // Only the break reaches this line, with id set to R.id.swipe_cancel_job_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
