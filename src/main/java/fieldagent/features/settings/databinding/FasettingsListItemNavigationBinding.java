/*
 * Binds R.layout.fasettings_list_item_navigation, a RelativeLayout row with an ImageView and a
 * TextView. Both inflate overloads produce the view and pass it to bind. bind checks the two ids
 * in order and either returns a binding that holds both views or throws an exception naming the
 * first one missing.
 */
package fieldagent.features.settings.databinding;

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

import fieldagent.features.settings.R;

public final class FasettingsListItemNavigationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView navIcon;

    @NonNull
    public final TextView navTitle;

    /**
     * Private, so only bind can build an instance, and only after both lookups return non-null.
     */
    private FasettingsListItemNavigationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView navIcon, @NonNull TextView navTitle) {
        this.rootView = rootView;
        this.navIcon = navIcon;
        this.navTitle = navTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FasettingsListItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FasettingsListItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached so the return value is the row root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.fasettings_list_item_navigation, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FasettingsListItemNavigationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The icon is searched before the title, so a row lacking both reports R.id.nav_icon and
        // the title lookup never runs.
        missingId: {
            id = R.id.nav_icon;
            ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
            if (navIcon == null) {
                break missingId;
            }

            id = R.id.nav_title;
            TextView navTitle = ViewBindings.findChildViewById(rootView, id);
            if (navTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new FasettingsListItemNavigationBinding((RelativeLayout) rootView, navIcon,
                    navTitle);
        }
        // getResourceName turns the int id left by the failed lookup into a readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
