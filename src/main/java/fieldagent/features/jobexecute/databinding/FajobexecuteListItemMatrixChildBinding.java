/*
 * Binds one child row of a matrix question: a QuestionInfoView label, a FrameLayout whose id names
 * the question interface, and a plain divider View, under a ConstraintLayout. inflate creates the
 * row, and bind resolves the three children in the order divider, interface, label. bind returns a
 * binding only when all three are present. The FrameLayout is bound as a container, and what goes
 * into it is decided by the caller.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

public final class FajobexecuteListItemMatrixChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View questionDivider;

    /**
     * Bound as a FrameLayout container; the binding does not track views the caller places inside
     * it.
     */
    @NonNull
    public final FrameLayout questionInterface;

    /**
     * The lookup casts to QuestionInfoView, so the view with this id must be that class or a
     * subclass of it.
     */
    @NonNull
    public final QuestionInfoView questionLabel;

    private FajobexecuteListItemMatrixChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull View questionDivider, @NonNull FrameLayout questionInterface,
            @NonNull QuestionInfoView questionLabel) {
        this.rootView = rootView;
        this.questionDivider = questionDivider;
        this.questionInterface = questionInterface;
        this.questionLabel = questionLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent form that returns a detached root.
     */
    @NonNull
    public static FajobexecuteListItemMatrixChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FajobexecuteListItemMatrixChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is a separate addView below.
        View root = inflater.inflate(R.layout.fajobexecute_list_item_matrix_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FajobexecuteListItemMatrixChildBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported when several are missing.
        missingId: {
            id = R.id.question_divider;
            View questionDivider = ViewBindings.findChildViewById(rootView, id);
            if (questionDivider == null) {
                break missingId;
            }

            id = R.id.question_interface;
            FrameLayout questionInterface = ViewBindings.findChildViewById(rootView, id);
            if (questionInterface == null) {
                break missingId;
            }

            id = R.id.question_label;
            QuestionInfoView questionLabel = ViewBindings.findChildViewById(rootView, id);
            if (questionLabel == null) {
                break missingId;
            }

            // The root itself is cast, not searched for, so a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new FajobexecuteListItemMatrixChildBinding((ConstraintLayout) rootView, questionDivider, questionInterface, questionLabel);
        }
        // Builds the message from the name of the id that failed, for example question_label if
        // only the label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
