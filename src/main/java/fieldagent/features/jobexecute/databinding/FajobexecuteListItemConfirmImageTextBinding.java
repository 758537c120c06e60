/*
 * Gives typed access to a ranked option row: an option image plus two text views for the rank
 * number and the rank label, under a ConstraintLayout root. Creation goes through inflate and then
 * bind, or through bind alone for a row inflated elsewhere. bind is where the layout is checked,
 * and it refuses to build a binding unless all three children are present.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteListItemConfirmImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView optionImageView;

    /**
     * Found by rank_label_number and separate from rankLabelTextView, so each text is set on its
     * own view.
     */
    @NonNull
    public final TextView rankLabelNumber;

    @NonNull
    public final TextView rankLabelTextView;

    /**
     * Reached only from bind, once all three children are known to be non-null.
     */
    private FajobexecuteListItemConfirmImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView optionImageView, @NonNull TextView rankLabelNumber,
            @NonNull TextView rankLabelTextView) {
        this.rootView = rootView;
        this.optionImageView = optionImageView;
        this.rankLabelNumber = rankLabelNumber;
        this.rankLabelTextView = rankLabelTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root has no parent and no parent-derived
     * layout params.
     */
    @NonNull
    public static FajobexecuteListItemConfirmImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FajobexecuteListItemConfirmImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false lets the parent shape the layout
        // params while leaving attachment to the explicit addView.
        View root = inflater.inflate(R.layout.fajobexecute_list_item_confirm_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on a root inflated elsewhere. It repeats the child lookups on every call rather than
     * caching them.
     */
    @NonNull
    public static FajobexecuteListItemConfirmImageTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run option image, then rank number, then rank label, and the first absent one is
        // reported. If both text views are missing, the error names only rank_label_number.
        missingId: {
            id = R.id.option_image_view;
            ImageView optionImageView = ViewBindings.findChildViewById(rootView, id);
            if (optionImageView == null) {
                break missingId;
            }

            id = R.id.rank_label_number;
            TextView rankLabelNumber = ViewBindings.findChildViewById(rootView, id);
            if (rankLabelNumber == null) {
                break missingId;
            }

            id = R.id.rank_label_text_view;
            TextView rankLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (rankLabelTextView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root must be a ConstraintLayout
            // for the cast to pass.
            return new FajobexecuteListItemConfirmImageTextBinding((ConstraintLayout) rootView,
                    optionImageView, rankLabelNumber, rankLabelTextView);
        }
        // id still holds the id that failed, which getResourceName turns into a readable name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
