/*
 * Binds the cash-out options card. inflate builds the layout and passes its root to bind. bind
 * looks up four child views by id and also exposes the LinearLayout root a second time as the
 * public card field. A missing id stops construction with a NullPointerException naming that id,
 * so an instance always holds all five views.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.earnings.R;

public final class FaearningsViewContainerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceLabelTextView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout cashOutOptionsContainer;

  @NonNull
  public final Button completeTransactionButton;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private FaearningsViewContainerOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceLabelTextView, @NonNull TextView balanceTextView,
      @NonNull LinearLayout card, @NonNull LinearLayout cashOutOptionsContainer,
      @NonNull Button completeTransactionButton) {
    this.rootView = rootView;
    this.balanceLabelTextView = balanceLabelTextView;
    this.balanceTextView = balanceTextView;
    this.card = card;
    this.cashOutOptionsContainer = cashOutOptionsContainer;
    this.completeTransactionButton = completeTransactionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsViewContainerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsViewContainerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent but the
    // returned view is the card root that bind expects.
    View root = inflater.inflate(R.layout.faearnings_view_container_options, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsViewContainerOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.balance_label_text_view;
      TextView balanceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabelTextView == null) {
        break missingId;
      }

      id = R.id.balance_text_view;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      // card needs no lookup or null check because it is the root itself, so card and getRoot()
      // return the same object. A root that is not a LinearLayout fails here with
      // ClassCastException before the last two lookups run.
      LinearLayout card = (LinearLayout) rootView;

      // id is reassigned only for real lookups; card's step leaves it at balance_text_view, but no
      // break can happen between the two.
      id = R.id.cash_out_options_container;
      LinearLayout cashOutOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashOutOptionsContainer == null) {
        break missingId;
      }

      id = R.id.complete_transaction_button;
      Button completeTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (completeTransactionButton == null) {
        break missingId;
      }

      return new FaearningsViewContainerOptionsBinding((LinearLayout) rootView,
          balanceLabelTextView, balanceTextView, card, cashOutOptionsContainer,
          completeTransactionButton);
    }
    // Builds the message from the id of the first failed lookup, e.g.
    // R.id.complete_transaction_button if only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
