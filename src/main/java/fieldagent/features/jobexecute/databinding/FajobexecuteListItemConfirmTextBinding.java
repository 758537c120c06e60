/*
 * Holds the views of a confirm row whose answer is shown as text: question, explanation and answer
 * text views plus an arrow image, under a RelativeLayout. inflate turns the layout into views and
 * delegates to bind. bind looks up the four children by id and throws a NullPointerException
 * naming the first one that is missing. Once built, the binding's final fields always point at the
 * views it was created with.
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

public final class FajobexecuteListItemConfirmTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView confirmAnswerArrowButton;

    /**
     * The view that carries the answer, bound by confirm_answer_text_view.
     */
    @NonNull
    public final TextView confirmAnswerTextView;

    @NonNull
    public final TextView confirmExplainTextView;

    @NonNull
    public final TextView confirmQuestionTextView;

    /**
     * Private; bind passes the children only after every one of them was found.
     */
    private FajobexecuteListItemConfirmTextBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView confirmAnswerArrowButton, @NonNull TextView confirmAnswerTextView,
            @NonNull TextView confirmExplainTextView, @NonNull TextView confirmQuestionTextView) {
        this.rootView = rootView;
        this.confirmAnswerArrowButton = confirmAnswerArrowButton;
        this.confirmAnswerTextView = confirmAnswerTextView;
        this.confirmExplainTextView = confirmExplainTextView;
        this.confirmQuestionTextView = confirmQuestionTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * For callers with no container yet; the row gets default layout params when it is added
     * later.
     */
    @NonNull
    public static FajobexecuteListItemConfirmTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FajobexecuteListItemConfirmTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the layout's own root
        // against that parent without attaching it.
        View root = inflater.inflate(R.layout.fajobexecute_list_item_confirm_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws rather than returning null, so callers can rely on every field of the returned
     * binding.
     */
    @NonNull
    public static FajobexecuteListItemConfirmTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is arrow, answer, explain, question. With the answer and question views
            // both absent, the exception names confirm_answer_text_view.
            id = R.id.confirm_answer_arrow_button;
            ImageView confirmAnswerArrowButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmAnswerArrowButton == null) {
                break missingId;
            }

            id = R.id.confirm_answer_text_view;
            TextView confirmAnswerTextView = ViewBindings.findChildViewById(rootView, id);
            if (confirmAnswerTextView == null) {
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

            // The root is cast to RelativeLayout only after every child was found.
            return new FajobexecuteListItemConfirmTextBinding((RelativeLayout) rootView,
                    confirmAnswerArrowButton, confirmAnswerTextView, confirmExplainTextView,
                    confirmQuestionTextView);
        }
        // Shared failure path for all four lookups. The resource name makes the message identify
        // the id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
