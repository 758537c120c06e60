/*
 * Binds one cash-out row layout, faearnings_list_item_cashout, to typed fields for its amount,
 * date and title texts, its icon, a divider and an inner LinearLayout. inflate builds the row, and
 * bind resolves the six children in field order, throwing on the first absent id. The references
 * stay fixed for the life of the binding, so a holder can update the row's views without further
 * lookups.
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

public final class FaearningsListItemCashoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final ImageView cashoutIcon;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final View faearningsDivider2;

  @NonNull
  public final LinearLayout faearningsLinearLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after each argument has been found non-null.
   */
  private FaearningsListItemCashoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTextView, @NonNull ImageView cashoutIcon,
      @NonNull TextView dateTextView, @NonNull View faearningsDivider2,
      @NonNull LinearLayout faearningsLinearLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.cashoutIcon = cashoutIcon;
    this.dateTextView = dateTextView;
    this.faearningsDivider2 = faearningsDivider2;
    this.faearningsLinearLayout = faearningsLinearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsListItemCashoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsListItemCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a given parent supplies the row's layout parameters without
    // adding the row. With true the row is added at once, which needs a non-null parent.
    View root = inflater.inflate(R.layout.faearnings_list_item_cashout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsListItemCashoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the first absent id for the error
    // message.
    missingId: {
      id = R.id.amount_text_view;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.cashout_icon;
      ImageView cashoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (cashoutIcon == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.faearnings_divider2;
      // The divider is looked up as a plain View, so its actual widget type does not matter here,
      // only its presence.
      View faearningsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (faearningsDivider2 == null) {
        break missingId;
      }

      id = R.id.faearnings_linear_layout;
      LinearLayout faearningsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (faearningsLinearLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the row layout's root must be a
      // ConstraintLayout for this cast.
      return new FaearningsListItemCashoutBinding((ConstraintLayout) rootView, amountTextView,
          cashoutIcon, dateTextView, faearningsDivider2, faearningsLinearLayout, titleTextView);
    }
    // For example, a row layout without cashout_icon passes the amount lookup and then fails with
    // a message naming cashout_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
