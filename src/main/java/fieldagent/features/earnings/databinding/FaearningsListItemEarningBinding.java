/*
 * Binds one earning list row. inflate builds the row layout, attaches it to a parent if asked, and
 * hands its root to bind. bind looks up twelve child views by id and stores them in public final
 * fields, keeping the ConstraintLayout root privately for getRoot. Because the only constructor is
 * private and bind throws before constructing when any id is missing, every field of an existing
 * instance holds a found view. Callers can also skip inflate and pass an already inflated row to
 * bind directly.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.earnings.R;

/**
 * Holds typed references to the row's views so callers set text, icons and visibility without
 * repeated id lookups.
 */
public final class FaearningsListItemEarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView bountyTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView denialReasonsTextView;

  @NonNull
  public final ImageView earningIcon;

  @NonNull
  public final View faearningsDivider2;

  @NonNull
  public final View faearningsDivider3;

  @NonNull
  public final LinearLayout faearningsLinearLayout;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView reimbursementTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout transactionDetailsGroup;

  /**
   * Private so that bind is the only way to get an instance, which guarantees that no field is
   * null.
   */
  private FaearningsListItemEarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView bountyTextView,
      @NonNull TextView dateTextView, @NonNull TextView denialReasonsTextView,
      @NonNull ImageView earningIcon, @NonNull View faearningsDivider2,
      @NonNull View faearningsDivider3, @NonNull LinearLayout faearningsLinearLayout,
      @NonNull TextView locationTextView, @NonNull TextView reimbursementTextView,
      @NonNull TextView titleTextView, @NonNull LinearLayout transactionDetailsGroup) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.bountyTextView = bountyTextView;
    this.dateTextView = dateTextView;
    this.denialReasonsTextView = denialReasonsTextView;
    this.earningIcon = earningIcon;
    this.faearningsDivider2 = faearningsDivider2;
    this.faearningsDivider3 = faearningsDivider3;
    this.faearningsLinearLayout = faearningsLinearLayout;
    this.locationTextView = locationTextView;
    this.reimbursementTextView = reimbursementTextView;
    this.titleTextView = titleTextView;
    this.transactionDetailsGroup = transactionDetailsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FaearningsListItemEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without a parent, so the XML root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsListItemEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated row root. With true it would return parent instead, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.faearnings_list_item_earning, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the row already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FaearningsListItemEarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding exactly the id that failed,
      // which the code after the block reports.
      id = R.id.amount_text_view;
      // findChildViewById searches the views beneath rootView and returns null when no view has
      // this id.
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.bounty_text_view;
      TextView bountyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bountyTextView == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.denial_reasons_text_view;
      TextView denialReasonsTextView = ViewBindings.findChildViewById(rootView, id);
      if (denialReasonsTextView == null) {
        break missingId;
      }

      id = R.id.earning_icon;
      ImageView earningIcon = ViewBindings.findChildViewById(rootView, id);
      if (earningIcon == null) {
        break missingId;
      }

      // The dividers are typed only as View, so any view class carrying these ids satisfies the
      // lookup.
      id = R.id.faearnings_divider2;
      View faearningsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (faearningsDivider2 == null) {
        break missingId;
      }

      id = R.id.faearnings_divider3;
      View faearningsDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (faearningsDivider3 == null) {
        break missingId;
      }

      id = R.id.faearnings_linear_layout;
      LinearLayout faearningsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (faearningsLinearLayout == null) {
        break missingId;
      }

      id = R.id.location_text_view;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.reimbursement_text_view;
      TextView reimbursementTextView = ViewBindings.findChildViewById(rootView, id);
      if (reimbursementTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.transaction_details_group;
      LinearLayout transactionDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailsGroup == null) {
        break missingId;
      }

      // Reached only if all twelve lookups succeeded. The cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FaearningsListItemEarningBinding((ConstraintLayout) rootView, amountTextView,
          bountyTextView, dateTextView, denialReasonsTextView, earningIcon, faearningsDivider2,
          faearningsDivider3, faearningsLinearLayout, locationTextView, reimbursementTextView,
          titleTextView, transactionDetailsGroup);
    }
    // Reached only through a break. For example, if bounty_text_view is absent, the first lookup
    // succeeds, the second sets id to R.id.bounty_text_view and breaks, and getResourceName turns
    // that int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which id is reported when several views are missing: only the first in
    // the sequence above is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
