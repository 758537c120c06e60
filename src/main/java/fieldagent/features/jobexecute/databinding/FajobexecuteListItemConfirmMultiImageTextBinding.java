/*
 * Binds a confirm row for multiple answers: question and explanation text, an arrow image, and a
 * LinearLayout whose id names multiple answers, all under a RelativeLayout root. inflate creates
 * the row and passes it to bind. bind checks the four children in order and builds the binding
 * only when all of them exist; otherwise it throws, naming the missing id. The binding holds no
 * state beyond these final references, so the contents of the LinearLayout are left to the code
 * that uses it.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteListItemConfirmMultiImageTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView confirmAnswerArrowButton;

    @NonNull
    public final TextView confirmExplainTextView;

    /**
     * Only the container is bound. Any children added to it later are not reachable through this
     * binding and must be found or tracked by the caller.
     */
    @NonNull
    public final LinearLayout confirmMultipleAnswerLinearLayout;

    @NonNull
    public final TextView confirmQuestionTextView;

    /**
     * Arguments arrive after the root in the same order that bind looks them up.
     */
    private FajobexecuteListItemConfirmMultiImageTextBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView confirmAnswerArrowButton, @NonNull TextView confirmExplainTextView,
            @NonNull LinearLayout confirmMultipleAnswerLinearLayout,
            @NonNull TextView confirmQuestionTextView) {
        this.rootView = rootView;
        this.confirmAnswerArrowButton = confirmAnswerArrowButton;
        this.confirmExplainTextView = confirmExplainTextView;
        this.confirmMultipleAnswerLinearLayout = confirmMultipleAnswerLinearLayout;
        this.confirmQuestionTextView = confirmQuestionTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a detached row, with no parent to size its layout params against.
     */
    @NonNull
    public static FajobexecuteListItemConfirmMultiImageTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FajobexecuteListItemConfirmMultiImageTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only informs the layout params here. Attachment happens in the
        // addView step that follows when attachToParent is true.
        View root = inflater.inflate(R.layout.fajobexecute_list_item_confirm_multi_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root whose subtree holds the four ids; the root must also be a RelativeLayout
     * for the final cast.
     */
    @NonNull
    public static FajobexecuteListItemConfirmMultiImageTextBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup a single exit, landing on the shared throw
        // below with id still set.
        missingId: {
            id = R.id.confirm_answer_arrow_button;
            ImageView confirmAnswerArrowButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmAnswerArrowButton == null) {
                break missingId;
            }

            id = R.id.confirm_explain_text_view;
            TextView confirmExplainTextView = ViewBindings.findChildViewById(rootView, id);
            if (confirmExplainTextView == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view with this id but of another class fails with
            // ClassCastException at this assignment rather than at a later use.
            id = R.id.confirm_multiple_answer_linear_layout;
            LinearLayout confirmMultipleAnswerLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmMultipleAnswerLinearLayout == null) {
                break missingId;
            }

            id = R.id.confirm_question_text_view;
            TextView confirmQuestionTextView = ViewBindings.findChildViewById(rootView, id);
            if (confirmQuestionTextView == null) {
                break missingId;
            }

            // All four children were found by this point, so every field of the new binding is
            // non-null.
            return new FajobexecuteListItemConfirmMultiImageTextBinding((RelativeLayout) rootView,
                    confirmAnswerArrowButton, confirmExplainTextView,
                    confirmMultipleAnswerLinearLayout, confirmQuestionTextView);
        }
        // For a missing question text, for example, this resolves confirm_question_text_view to
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
