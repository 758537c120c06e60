/*
 * Binds a table-of-contents row: an image view for a question's state and a text view for the
 * step, under a ConstraintLayout root. inflate creates the row and hands it to bind. bind checks
 * both ids and either returns the filled binding or throws, naming the missing one.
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

public final class FajobexecuteListItemTableOfContentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the reference is held here; what it shows is set by code that uses the binding.
     */
    @NonNull
    public final ImageView questionStateIndicator;

    @NonNull
    public final TextView stepTextView;

    /**
     * Private; the two children are supplied only by bind, after both lookups succeed.
     */
    private FajobexecuteListItemTableOfContentsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView questionStateIndicator, @NonNull TextView stepTextView) {
        this.rootView = rootView;
        this.questionStateIndicator = questionStateIndicator;
        this.stepTextView = stepTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached variant; the root has no parent and no parent-derived layout params.
     */
    @NonNull
    public static FajobexecuteListItemTableOfContentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FajobexecuteListItemTableOfContentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater uses parent only for layout params, and
        // addView does the attaching.
        View root = inflater.inflate(R.layout.fajobexecute_list_item_table_of_contents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts an already inflated root; each call repeats both lookups.
     */
    @NonNull
    public static FajobexecuteListItemTableOfContentsBinding bind(@NonNull View rootView) {
        int id;
        // When a child is missing, control breaks out of this block to the throw, with id naming
        // the lookup that failed.
        missingId: {
            id = R.id.question_state_indicator;
            ImageView questionStateIndicator = ViewBindings.findChildViewById(rootView, id);
            if (questionStateIndicator == null) {
                break missingId;
            }

            id = R.id.step_text_view;
            TextView stepTextView = ViewBindings.findChildViewById(rootView, id);
            if (stepTextView == null) {
                break missingId;
            }

            // Both children are non-null here; the root must be a ConstraintLayout for the cast to
            // pass.
            return new FajobexecuteListItemTableOfContentsBinding((ConstraintLayout) rootView, questionStateIndicator, stepTextView);
        }
        // For example, a row without step_text_view yields a message ending in that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
