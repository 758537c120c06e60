/*
 * Holds typed references to a job information layout: its root LinearLayout and 18 child views,
 * covering text views, guidelines, divider views and a location block. Both inflate methods build
 * the view tree from R.layout.fajobexecute_view_custom_job_info and pass it to bind. bind can also
 * be called on a view inflated elsewhere. bind resolves each child id in a fixed order and calls
 * the private constructor only when every lookup succeeds. If any child is absent, no binding is
 * created and a NullPointerException naming that id's resource is thrown instead.
 */
package fieldagent.features.jobexecute.databinding;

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

import fieldagent.features.jobexecute.R;

/**
 * A binding for the fajobexecute_view_custom_job_info.xml layout.
 */
@SuppressWarnings("all")
public final class FajobexecuteViewCustomJobInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a LinearLayout; it is the top of the bound tree and is what
   * getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bountyTextView;

  /**
   * Bound as a LinearLayout, so callers get container methods rather than image methods through
   * it; moneyIcon below is typed the same way.
   */
  @NonNull
  public final LinearLayout clockIcon;

  @NonNull
  public final TextView distanceTextView;

  /**
   * The three Guideline references are exposed alongside the content views and, like every field
   * here, must exist in the layout or bind throws.
   */
  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline75;

  /**
   * line1 to line4 are held as plain View, so only View methods are available through them without
   * a cast.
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
   * Private, so instances come only from bind, which calls it after all 18 child lookups succeed;
   * every field is therefore non-null for the life of the binding.
   */
  private FajobexecuteViewCustomJobInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bountyTextView, @NonNull LinearLayout clockIcon,
      @NonNull TextView distanceTextView, @NonNull Guideline guideline25,
      @NonNull Guideline guideline50, @NonNull Guideline guideline75, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull ConstraintLayout locationContainer, @NonNull AppCompatImageView locationIcon,
      @NonNull TextView locationTextView, @NonNull LinearLayout moneyIcon,
      @NonNull TextView storeTextView, @NonNull TextView ticketTextView,
      @NonNull TextView timeAllowedTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bountyTextView = bountyTextView;
    this.clockIcon = clockIcon;
    this.distanceTextView = distanceTextView;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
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

  /**
   * Shortcut for inflate(inflater, null, false): with no parent the root gets no parent-derived
   * layout params and stays detached, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FajobexecuteViewCustomJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewCustomJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build layout params for
    // parent's type without attaching. bind therefore receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_custom_job_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a layout lacking a required id throws only after root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewCustomJobInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this labeled block
    // leaves id holding exactly the id that was not found.
    missingId: {
      id = R.id.bounty_text_view;
      TextView bountyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bountyTextView == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first failure: if bounty_text_view is found but
      // clock_icon is not, id is R.id.clock_icon and the remaining 16 ids are never searched.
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

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned non-null; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FajobexecuteViewCustomJobInfoBinding((LinearLayout) rootView, bountyTextView,
          clockIcon, distanceTextView, guideline25, guideline50, guideline75, line1, line2, line3,
          line4, locationContainer, locationIcon, locationTextView, moneyIcon, storeTextView,
          ticketTextView, timeAllowedTextView, titleTextView);
    }
    // Converts the numeric id into its resource name, so the message names the absent view instead
    // of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
