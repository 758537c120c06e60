/*
 * Binds the earnings header, which shows a balance, a cash-out button and two labelled earnings
 * figures split by a vertical guideline. inflate creates the header layout, optionally attaches
 * it, and calls bind. bind resolves seven child views in a fixed order and either returns a
 * binding holding all of them or throws naming the first id it could not find. The
 * ConstraintLayout root is kept privately and returned by getRoot.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.earnings.R;

/**
 * Gives typed, non-null access to the header's views once bind succeeds.
 */
public final class FaearningsViewHeaderEarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final Button cashOutButton;

  /**
   * The Guideline is a ConstraintLayout helper that positions other views. It is still a required
   * lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final TextView lifetimeEarningsLabelTextView;

  @NonNull
  public final TextView lifetimeEarningsTextView;

  @NonNull
  public final TextView ytdEarningsLabelTextView;

  @NonNull
  public final TextView ytdEarningsTextView;

  /**
   * Private, so every instance comes from bind, with each view already found.
   */
  private FaearningsViewHeaderEarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceTextView, @NonNull Button cashOutButton,
      @NonNull Guideline centerVerticalGuideline, @NonNull TextView lifetimeEarningsLabelTextView,
      @NonNull TextView lifetimeEarningsTextView, @NonNull TextView ytdEarningsLabelTextView,
      @NonNull TextView ytdEarningsTextView) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.cashOutButton = cashOutButton;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.lifetimeEarningsLabelTextView = lifetimeEarningsLabelTextView;
    this.lifetimeEarningsTextView = lifetimeEarningsTextView;
    this.ytdEarningsLabelTextView = ytdEarningsLabelTextView;
    this.ytdEarningsTextView = ytdEarningsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsViewHeaderEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsViewHeaderEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done separately below so that the
    // inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.faearnings_view_header_earnings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsViewHeaderEarningsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves the failing id ready for the error
      // message after the block.
      id = R.id.balance_text_view;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.cash_out_button;
      Button cashOutButton = ViewBindings.findChildViewById(rootView, id);
      if (cashOutButton == null) {
        break missingId;
      }

      // The lookup is generic, so the Guideline is returned as its declared type without a
      // separate cast.
      id = R.id.center_vertical_guideline;
      Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.lifetime_earnings_label_text_view;
      TextView lifetimeEarningsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeEarningsLabelTextView == null) {
        break missingId;
      }

      id = R.id.lifetime_earnings_text_view;
      TextView lifetimeEarningsTextView = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeEarningsTextView == null) {
        break missingId;
      }

      id = R.id.ytd_earnings_label_text_view;
      TextView ytdEarningsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ytdEarningsLabelTextView == null) {
        break missingId;
      }

      id = R.id.ytd_earnings_text_view;
      TextView ytdEarningsTextView = ViewBindings.findChildViewById(rootView, id);
      if (ytdEarningsTextView == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, and throws ClassCastException if
      // the layout root is another type.
      return new FaearningsViewHeaderEarningsBinding((ConstraintLayout) rootView, balanceTextView,
          cashOutButton, centerVerticalGuideline, lifetimeEarningsLabelTextView,
          lifetimeEarningsTextView, ytdEarningsLabelTextView, ytdEarningsTextView);
    }
    // For example, a layout lacking ytd_earnings_text_view passes six lookups, breaks on the
    // seventh, and the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
