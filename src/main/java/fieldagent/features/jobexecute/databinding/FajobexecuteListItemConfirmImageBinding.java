/*
 * Wraps the confirm-image list row, a RelativeLayout that holds a question label, an explanation
 * label, an answer image and an arrow image. inflate builds the row from its layout and hands it
 * to bind. bind resolves the four children in a fixed order and either returns a binding holding
 * them all or throws, naming the first missing one. Callers read the public fields directly;
 * nothing here sets text or images.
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

public final class FajobexecuteListItemConfirmImageBinding implements ViewBinding {
    /**
     * Root of the row, either as inflated or as passed to bind; getRoot exposes it typed as
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView confirmAnswerArrowButton;

    @NonNull
    public final ImageView confirmAnswerImageView;

    @NonNull
    public final TextView confirmExplainTextView;

    @NonNull
    public final TextView confirmQuestionTextView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FajobexecuteListItemConfirmImageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView confirmAnswerArrowButton, @NonNull ImageView confirmAnswerImageView,
            @NonNull TextView confirmExplainTextView, @NonNull TextView confirmQuestionTextView) {
        this.rootView = rootView;
        this.confirmAnswerArrowButton = confirmAnswerArrowButton;
        this.confirmAnswerImageView = confirmAnswerImageView;
        this.confirmExplainTextView = confirmExplainTextView;
        this.confirmQuestionTextView = confirmQuestionTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached row whose layout params are not shaped by any container.
     */
    @NonNull
    public static FajobexecuteListItemConfirmImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FajobexecuteListItemConfirmImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested. The parent is used only for
        // layout params, and the addView below attaches the row in one explicit step.
        View root = inflater.inflate(R.layout.fajobexecute_list_item_confirm_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FajobexecuteListItemConfirmImageBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks to the throw after this block; success returns from inside it.
        missingId: {
            id = R.id.confirm_answer_arrow_button;
            ImageView confirmAnswerArrowButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmAnswerArrowButton == null) {
                break missingId;
            }

            // id is overwritten before each search so the error path knows which lookup failed.
            // With the arrow and the image found but the explain text missing, id ends as
            // confirm_explain_text_view.
            id = R.id.confirm_answer_image_view;
            ImageView confirmAnswerImageView = ViewBindings.findChildViewById(rootView, id);
            if (confirmAnswerImageView == null) {
                break missingId;
            }

            id = R.id.confirm_explain_text_view;
            TextView confirmExplainTextView = ViewBindings.findChildViewById(rootView, id);
            if (confirmExplainTextView == null) {
                break missingId;
            }

            id = R.id.confirm_question_text_view;
            TextView confirmQuestionTextView = ViewBindings.findChildViewById(rootView, id);
            if (confirmQuestionTextView == null) {
                break missingId;
            }

            // The cast is not checked against the layout, so a root of another class throws
            // ClassCastException instead of the missing-view error.
            return new FajobexecuteListItemConfirmImageBinding((RelativeLayout) rootView, confirmAnswerArrowButton, confirmAnswerImageView, confirmExplainTextView, confirmQuestionTextView);
        }
        // NullPointerException here stands for a layout that lacks a required child; the message
        // carries the resolved resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
