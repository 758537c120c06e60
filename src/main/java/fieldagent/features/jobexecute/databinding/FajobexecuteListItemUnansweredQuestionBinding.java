/*
 * Binds an unanswered-question row: an explanation text view and an arrow image, under a
 * RelativeLayout root. inflate produces the row and bind resolves both children, throwing with the
 * missing id's name if either is absent.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteListItemUnansweredQuestionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by R.id.arrow.
     */
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView questionExplanation;

    /**
     * Only bind calls this, after both views were found.
     */
    private FajobexecuteListItemUnansweredQuestionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrow, @NonNull TextView questionExplanation) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.questionExplanation = questionExplanation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns an unattached row with no parent-based layout params.
     */
    @NonNull
    public static FajobexecuteListItemUnansweredQuestionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FajobexecuteListItemUnansweredQuestionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it shapes the layout params; addView below attaches the row only
        // when asked.
        View root = inflater.inflate(R.layout.fajobexecute_list_item_unanswered_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FajobexecuteListItemUnansweredQuestionBinding bind(@NonNull View rootView) {
        int id;
        // arrow is searched first, so a row that is missing both children reports arrow.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // This id is in camel case, unlike the snake-case ids of the other lookups here, and
            // it matches the field name exactly.
            id = R.id.questionExplanation;
            TextView questionExplanation = ViewBindings.findChildViewById(rootView, id);
            if (questionExplanation == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout without a lookup.
            return new FajobexecuteListItemUnansweredQuestionBinding((RelativeLayout) rootView,
                    arrow, questionExplanation);
        }
        // Converts the failed id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
