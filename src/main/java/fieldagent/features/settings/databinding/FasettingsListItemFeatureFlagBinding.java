/*
 * Binds R.layout.fasettings_list_item_feature_flag, a ConstraintLayout row holding two text views
 * and a SwitchMaterial. The inflate overloads create the row and hand it to bind, and an existing
 * row can be passed to bind directly. bind searches the three ids in a fixed order and builds the
 * binding only when all three are present.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import fieldagent.features.settings.R;

public final class FasettingsListItemFeatureFlagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView details;

    @NonNull
    public final SwitchMaterial isEnabledSwitch;

    @NonNull
    public final TextView title;

    /**
     * Private so that bind, after its null checks, is the only way to obtain an instance.
     */
    private FasettingsListItemFeatureFlagBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView details, @NonNull SwitchMaterial isEnabledSwitch,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.details = details;
        this.isEnabledSwitch = isEnabledSwitch;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FasettingsListItemFeatureFlagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FasettingsListItemFeatureFlagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the row itself. When a
        // parent is given, the row's layout params are resolved against it.
        View root = inflater.inflate(R.layout.fasettings_list_item_feature_flag, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FasettingsListItemFeatureFlagBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The order of checks decides which id is reported. A row missing both details and title
        // reports details, because the block exits at the first null while id still holds
        // R.id.details.
        missingId: {
            id = R.id.details;
            TextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.is_enabled_switch;
            SwitchMaterial isEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
            if (isEnabledSwitch == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FasettingsListItemFeatureFlagBinding((ConstraintLayout) rootView, details,
                    isEnabledSwitch, title);
        }
        // The message names the id, for example ending in id/is_enabled_switch when only the
        // switch is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
