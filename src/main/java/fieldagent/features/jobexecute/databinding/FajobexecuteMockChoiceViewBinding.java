/*
 * Binds a layout with a LinearLayout root that wraps a single ChoiceView whose id is custom_view.
 * inflate builds the layout and bind looks up the ChoiceView, throwing with the id's name if it is
 * absent. The returned binding therefore always holds a non-null ChoiceView.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ChoiceView;

public final class FajobexecuteMockChoiceViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ChoiceView, so a view of a different class with this id fails the cast at lookup.
     */
    @NonNull
    public final ChoiceView customView;

    /**
     * Private; only bind creates instances, after the ChoiceView was found.
     */
    private FajobexecuteMockChoiceViewBinding(@NonNull LinearLayout rootView,
            @NonNull ChoiceView customView) {
        this.rootView = rootView;
        this.customView = customView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FajobexecuteMockChoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params only; attaching waits for addView when attachToParent is
     * true.
     */
    @NonNull
    public static FajobexecuteMockChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fajobexecute_mock_choice_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FajobexecuteMockChoiceViewBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so on failure id is always custom_view.
        missingId: {
            id = R.id.custom_view;
            ChoiceView customView = ViewBindings.findChildViewById(rootView, id);
            if (customView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FajobexecuteMockChoiceViewBinding((LinearLayout) rootView, customView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
