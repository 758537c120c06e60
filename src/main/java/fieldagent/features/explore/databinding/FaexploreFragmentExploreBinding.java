/*
 * Binds the explore screen, a LinearLayout holding a toolbar, a Flow helper and seven cards, to
 * typed fields. For each included layout, bind first finds that layout's root under the include's
 * id, then passes it to the matching card or toolbar binding's bind, so the screen binding owns a
 * tree of nested bindings. A missing include is reported here with the include's id. A missing
 * view inside a card is instead thrown by that card's own bind with the inner id, ending this
 * method before any later lookup runs.
 */
package fieldagent.features.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.explore.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FaexploreFragmentExploreBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included briefcase card; briefcaseCard.getRoot() is the view found
   * under the briefcase_card id.
   */
  @NonNull
  public final FaexploreBriefcaseCardBinding briefcaseCard;

  @NonNull
  public final FaexploreHowToCashOutCardBinding cashOutCard;

  @NonNull
  public final FaexploreContactUsBinding contactUsCard;

  /**
   * Toolbar binding from the shared UI components library, bound the same way as the cards.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding exploreToolbar;

  @NonNull
  public final FaexploreFaqCardBinding faqCard;

  /**
   * A ConstraintLayout helper, not a card; it is bound directly as a view, with no nested binding.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final FaexplorePennyTaskerCardBinding pennyCard;

  @NonNull
  public final FaexploreTicketCardBinding ticketCard;

  @NonNull
  public final FaexploreWhatsNewBinding whatsNewCard;

  private FaexploreFragmentExploreBinding(@NonNull LinearLayout rootView,
      @NonNull FaexploreBriefcaseCardBinding briefcaseCard,
      @NonNull FaexploreHowToCashOutCardBinding cashOutCard,
      @NonNull FaexploreContactUsBinding contactUsCard,
      @NonNull FauicomponentsToolbarLightBinding exploreToolbar,
      @NonNull FaexploreFaqCardBinding faqCard, @NonNull Flow flow,
      @NonNull FaexplorePennyTaskerCardBinding pennyCard,
      @NonNull FaexploreTicketCardBinding ticketCard,
      @NonNull FaexploreWhatsNewBinding whatsNewCard) {
    this.rootView = rootView;
    this.briefcaseCard = briefcaseCard;
    this.cashOutCard = cashOutCard;
    this.contactUsCard = contactUsCard;
    this.exploreToolbar = exploreToolbar;
    this.faqCard = faqCard;
    this.flow = flow;
    this.pennyCard = pennyCard;
    this.ticketCard = ticketCard;
    this.whatsNewCard = whatsNewCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreFragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreFragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the root's layout parameters;
    // attaching happens afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.faexplore_fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreFragmentExploreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.briefcase_card;
      // The include id becomes the id of the included layout's root, so this lookup finds the card
      // itself; findChildViewById does not match rootView itself.
      View briefcaseCard = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseCard == null) {
        break missingId;
      }
      // Runs the card's own lookups at once, so a missing description inside the briefcase card
      // throws here with the card's id rather than briefcase_card.
      FaexploreBriefcaseCardBinding briefcaseCardBinding = FaexploreBriefcaseCardBinding.bind(briefcaseCard);

      id = R.id.cash_out_card;
      View cashOutCard = ViewBindings.findChildViewById(rootView, id);
      if (cashOutCard == null) {
        break missingId;
      }
      FaexploreHowToCashOutCardBinding cashOutCardBinding = FaexploreHowToCashOutCardBinding.bind(cashOutCard);

      id = R.id.contact_us_card;
      View contactUsCard = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCard == null) {
        break missingId;
      }
      FaexploreContactUsBinding contactUsCardBinding = FaexploreContactUsBinding.bind(contactUsCard);

      id = R.id.explore_toolbar;
      View exploreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (exploreToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding exploreToolbarBinding = FauicomponentsToolbarLightBinding.bind(exploreToolbar);

      id = R.id.faq_card;
      View faqCard = ViewBindings.findChildViewById(rootView, id);
      if (faqCard == null) {
        break missingId;
      }
      FaexploreFaqCardBinding faqCardBinding = FaexploreFaqCardBinding.bind(faqCard);

      // The type comes from the assignment, so a view under this id that is not a Flow throws
      // ClassCastException rather than the missing-view error.
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.penny_card;
      View pennyCard = ViewBindings.findChildViewById(rootView, id);
      if (pennyCard == null) {
        break missingId;
      }
      FaexplorePennyTaskerCardBinding pennyCardBinding = FaexplorePennyTaskerCardBinding.bind(pennyCard);

      id = R.id.ticket_card;
      View ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }
      FaexploreTicketCardBinding ticketCardBinding = FaexploreTicketCardBinding.bind(ticketCard);

      id = R.id.whats_new_card;
      View whatsNewCard = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewCard == null) {
        break missingId;
      }
      FaexploreWhatsNewBinding whatsNewCardBinding = FaexploreWhatsNewBinding.bind(whatsNewCard);

      // The root must be a LinearLayout; any other root throws ClassCastException, and only after
      // every child lookup has succeeded.
      return new FaexploreFragmentExploreBinding((LinearLayout) rootView, briefcaseCardBinding,
          cashOutCardBinding, contactUsCardBinding, exploreToolbarBinding, faqCardBinding, flow,
          pennyCardBinding, ticketCardBinding, whatsNewCardBinding);
    }
    // Only include ids and the Flow id can reach this line; failures inside nested binds never
    // arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
