/*
 * Binds the ticket card, a CardView with a title, a description, a ticket count text and a
 * Guideline, to typed fields. inflate builds the tree from faexplore_ticket_card and calls bind.
 * bind finds the four children in a fixed order and reuses the root as the card. It throws a
 * NullPointerException naming the first id it could not find, and the explore screen binding runs
 * it on its included ticket card.
 */
package fieldagent.features.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.explore.R;

public final class FaexploreTicketCardBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardTicketCount;

  /**
   * A ConstraintLayout guideline that is required like the text views, so a layout without it
   * fails to bind.
   */
  @NonNull
  public final Guideline guideline50v;

  @NonNull
  public final TextView ticketCardDescription;

  @NonNull
  public final TextView ticketCardTitle;

  /**
   * Same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final CardView ticketCardView;

  private FaexploreTicketCardBinding(@NonNull CardView rootView,
      @NonNull TextView cardTicketCount, @NonNull Guideline guideline50v,
      @NonNull TextView ticketCardDescription, @NonNull TextView ticketCardTitle,
      @NonNull CardView ticketCardView) {
    this.rootView = rootView;
    this.cardTicketCount = cardTicketCount;
    this.guideline50v = guideline50v;
    this.ticketCardDescription = ticketCardDescription;
    this.ticketCardTitle = ticketCardTitle;
    this.ticketCardView = ticketCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; the view is attached afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.faexplore_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreTicketCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The order is count, guideline, description, then title; when several are missing, only the
    // first in that order is reported.
    missingId: {
      id = R.id.card_ticket_count;
      // findChildViewById skips rootView itself, so this id must be on a child; a view under it
      // that is not a TextView throws ClassCastException.
      TextView cardTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (cardTicketCount == null) {
        break missingId;
      }

      id = R.id.guideline50v;
      Guideline guideline50v = ViewBindings.findChildViewById(rootView, id);
      if (guideline50v == null) {
        break missingId;
      }

      id = R.id.ticket_card_description;
      TextView ticketCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketCardDescription == null) {
        break missingId;
      }

      id = R.id.ticket_card_title;
      TextView ticketCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketCardTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all four lookups have
      // succeeded.
      CardView ticketCardView = (CardView) rootView;

      return new FaexploreTicketCardBinding((CardView) rootView, cardTicketCount, guideline50v,
          ticketCardDescription, ticketCardTitle, ticketCardView);
    }
    // id holds the value from the failed lookup, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
