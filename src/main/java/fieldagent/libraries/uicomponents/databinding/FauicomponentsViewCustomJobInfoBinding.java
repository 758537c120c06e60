/*
 * Binds the custom job info layout to typed fields. inflate builds the views under a LinearLayout
 * root, and bind looks up twenty required descendants: text views, icon containers, three
 * guidelines, four plain line views, a ChipGroup and a ConstraintLayout location container. bind
 * checks them one by one in the same order as the constructor parameters and stops at the first
 * missing id, so it either returns a binding with every field set or throws. The root has no named
 * field apart from rootView, and bind casts it only after every child is found.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewCustomJobInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final, set once by the private constructor, and non-null once a
     * binding exists.
     */
    @NonNull
    public final TextView bountyTextView;

    @NonNull
    public final LinearLayout clockIcon;

    @NonNull
    public final TextView distanceTextView;

    @NonNull
    public final TextView executeWindowBannerText;

    @NonNull
    public final Guideline guideline25;

    @NonNull
    public final Guideline guideline50;

    @NonNull
    public final Guideline guideline75;

    @NonNull
    public final ChipGroup jobTraitChipGroup;

    /**
     * line1 to line4 are typed only as View, so callers need a cast for any subclass methods.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final ConstraintLayout locationContainer;

    @NonNull
    public final AppCompatImageView locationIcon;

    @NonNull
    public final TextView locationTextView;

    @NonNull
    public final LinearLayout moneyIcon;

    @NonNull
    public final TextView storeTextView;

    @NonNull
    public final TextView ticketTextView;

    @NonNull
    public final TextView timeAllowedTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Parameters follow the field order. Many share a type, such as the eight TextViews, so two
     * arguments of one type can be swapped without a compile error.
     */
    private FauicomponentsViewCustomJobInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bountyTextView, @NonNull LinearLayout clockIcon,
            @NonNull TextView distanceTextView, @NonNull TextView executeWindowBannerText,
            @NonNull Guideline guideline25, @NonNull Guideline guideline50,
            @NonNull Guideline guideline75, @NonNull ChipGroup jobTraitChipGroup,
            @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
            @NonNull ConstraintLayout locationContainer, @NonNull AppCompatImageView locationIcon,
            @NonNull TextView locationTextView, @NonNull LinearLayout moneyIcon,
            @NonNull TextView storeTextView, @NonNull TextView ticketTextView,
            @NonNull TextView timeAllowedTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.bountyTextView = bountyTextView;
        this.clockIcon = clockIcon;
        this.distanceTextView = distanceTextView;
        this.executeWindowBannerText = executeWindowBannerText;
        this.guideline25 = guideline25;
        this.guideline50 = guideline50;
        this.guideline75 = guideline75;
        this.jobTraitChipGroup = jobTraitChipGroup;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.locationContainer = locationContainer;
        this.locationIcon = locationIcon;
        this.locationTextView = locationTextView;
        this.moneyIcon = moneyIcon;
        this.storeTextView = storeTextView;
        this.ticketTextView = ticketTextView;
        this.timeAllowedTextView = timeAllowedTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FauicomponentsViewCustomJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FauicomponentsViewCustomJobInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent for the root's layout params. Attaching is left to the
        // next step, so the call returns the LinearLayout root and not parent. With attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.fauicomponents_view_custom_job_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FauicomponentsViewCustomJobInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Lookups run top to bottom. For example, if both guideline50 and line3 are absent, the
        // block exits at guideline50 after six lookups, and line3 is never searched.
        missingId: {
            id = R.id.bounty_text_view;
            // If the view with this id has another type, the checked cast at the assignment throws
            // ClassCastException rather than taking the missing-view path; the same holds for
            // every lookup below.
            TextView bountyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bountyTextView == null) {
                break missingId;
            }

            id = R.id.clock_icon;
            LinearLayout clockIcon = ViewBindings.findChildViewById(rootView, id);
            if (clockIcon == null) {
                break missingId;
            }

            id = R.id.distance_text_view;
            TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
            if (distanceTextView == null) {
                break missingId;
            }

            id = R.id.execute_window_banner_text;
            TextView executeWindowBannerText = ViewBindings.findChildViewById(rootView, id);
            if (executeWindowBannerText == null) {
                break missingId;
            }

            // A missing guideline counts as a missing required view like any other, so removing
            // any of the three from the layout makes bind throw.
            id = R.id.guideline25;
            Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
            if (guideline25 == null) {
                break missingId;
            }

            id = R.id.guideline50;
            Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
            if (guideline50 == null) {
                break missingId;
            }

            id = R.id.guideline75;
            Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
            if (guideline75 == null) {
                break missingId;
            }

            id = R.id.job_trait_chip_group;
            ChipGroup jobTraitChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (jobTraitChipGroup == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            // location_container, location_icon and location_text_view are each searched from the
            // root, not inside the container, so each only has to exist somewhere below the root.
            id = R.id.location_container;
            ConstraintLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
            if (locationContainer == null) {
                break missingId;
            }

            id = R.id.location_icon;
            AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.location_text_view;
            TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
            if (locationTextView == null) {
                break missingId;
            }

            id = R.id.money_icon;
            LinearLayout moneyIcon = ViewBindings.findChildViewById(rootView, id);
            if (moneyIcon == null) {
                break missingId;
            }

            id = R.id.store_text_view;
            TextView storeTextView = ViewBindings.findChildViewById(rootView, id);
            if (storeTextView == null) {
                break missingId;
            }

            id = R.id.ticket_text_view;
            TextView ticketTextView = ViewBindings.findChildViewById(rootView, id);
            if (ticketTextView == null) {
                break missingId;
            }

            id = R.id.time_allowed_text_view;
            TextView timeAllowedTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeAllowedTextView == null) {
                break missingId;
            }

            // title_text_view is the last required view; reaching the return means all twenty
            // lookups succeeded.
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a wrong root type surfaces only once
            // all children exist.
            return new FauicomponentsViewCustomJobInfoBinding((LinearLayout) rootView, bountyTextView,
                clockIcon, distanceTextView, executeWindowBannerText, guideline25, guideline50,
                guideline75, jobTraitChipGroup, line1, line2, line3, line4, locationContainer,
                locationIcon, locationTextView, moneyIcon, storeTextView, ticketTextView,
                timeAllowedTextView, titleTextView);
        }
        // id holds the resource id of the failed lookup, and getResourceName gives its full name.
        // The message names exactly one view even when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
