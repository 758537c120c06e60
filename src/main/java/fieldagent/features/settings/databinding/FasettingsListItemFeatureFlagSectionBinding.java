/*
 * Binds R.layout.fasettings_list_item_feature_flag_section, a ConstraintLayout with one TextView
 * under R.id.title. Callers get an instance from either inflate overload, or by passing an already
 * inflated view to bind. Every path ends in bind, which looks up the title view and builds the
 * binding only when it exists.
 */
package fieldagent.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.settings.R;

public final class FasettingsListItemFeatureFlagSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    private FasettingsListItemFeatureFlagSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FasettingsListItemFeatureFlagSectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FasettingsListItemFeatureFlagSectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the ConstraintLayout root and not the
        // parent.
        View root = inflater.inflate(R.layout.fasettings_list_item_feature_flag_section, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FasettingsListItemFeatureFlagSectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only one id is checked, so any failure names R.id.title.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FasettingsListItemFeatureFlagSectionBinding((ConstraintLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
