/*
 * Builds the Explore screen as a set of cards, each made visible when Country's explore config
 * lists its module. Data comes from an activity-scoped ExploreViewModel. Every resume of the view
 * triggers a refetch, and LiveData observers tied to the view lifecycle push drawing and brief
 * results into the ticket and briefcase cards. Card taps either open a webview with a country- or
 * user-specific URL, or hand off to deep links and support helpers.
 */
package fieldagent.features.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import fieldagent.features.explore.databinding.FaexploreFragmentExploreBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.navigateWithAnimation
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.helpers.SupportHelper

class ExploreFragment : DefaultFragment() {
    /**
     * _binding is non-null only between onCreateView and onDestroyView, and the binding getter's
     * !! throws if it is read outside that window.
     */
    private var _binding: FaexploreFragmentExploreBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so this is the same instance other fragments of that activity
     * get through activityViewModels, and its data survives this view being recreated.
     */
    private val viewModel: ExploreViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FaexploreFragmentExploreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar = binding.exploreToolbar.root
        toolbar.setTitle(getString(R.string.faexplore_explore))
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, toolbar)
        // The spinner starts visible, so the briefcase card reads as loading until
        // isUpdatingBriefs first emits false.
        binding.briefcaseCard.briefcaseCardSpinner.visibility = View.VISIBLE
        // Fetching on every ON_RESUME of the view lifecycle, rather than once here, refreshes the
        // cards each time the screen comes back to the foreground.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) fetchData()
        })
        // Only the first drawing feeds the ticket card; an empty list leaves the card's text
        // unchanged.
        viewModel.drawing.observe(viewLifecycleOwner) { drawing ->
            drawing.firstOrNull()?.apply { setupTicketCard(ticketCount, drawingDate, potentialPrize) }
        }
        // While briefs are updating, the card has no click listener, so taps do nothing until the
        // update finishes and the listener is set again.
        viewModel.isUpdatingBriefs.observe(viewLifecycleOwner) { isUpdatingBriefs ->
            if (isUpdatingBriefs) {
                binding.briefcaseCard.briefcaseCardSpinner.visibility = View.VISIBLE
                binding.briefcaseCard.root.setOnClickListener(null)
            } else {
                binding.briefcaseCard.briefcaseCardSpinner.visibility = View.GONE
                binding.briefcaseCard.root.setOnClickListener { onBriefcaseClicked() }
            }
        }
        // The count fills the string's placeholder; for example, a list of 3 incomplete briefs
        // shows 3.
        viewModel.incompleteBriefs.observe(viewLifecycleOwner) { incompleteBriefs ->
            binding.briefcaseCard.briefcaseCardDescription.text = getString(R.string.faexplore_available_briefings, incompleteBriefs.size)
        }
        // This only makes cards visible for modules in Country.getExploreConfig(); it never hides one.
        configureCardVisibilities()
        binding.faqCard.root.setOnClickListener { onFAQClicked() }
        binding.ticketCard.root.setOnClickListener { onMyTicketsClicked() }
        binding.pennyCard.root.setOnClickListener { onPennyTaskerClicked() }
        binding.whatsNewCard.root.setOnClickListener { onWhatsNewClicked() }
        binding.cashOutCard.root.setOnClickListener { onHowToCashOutClicked() }
        binding.contactUsCard.root.setOnClickListener { onContactUsClicked() }
        binding.faqCard.faqCardDescription.text = Country.getFaqTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // itself may still be retained.
        _binding = null
    }

    private fun fetchData() {
        viewModel.fetchDrawing()
        // Drawings are fetched for every country, but briefs are fetched only in the United
        // States.
        if (Country.isUnitedStates()) viewModel.fetchBriefs()
    }

    /**
     * The default ticketCount of 0 applies only to calls that omit it; the drawing observer always
     * passes one.
     */
    private fun setupTicketCard(ticketCount: Long = 0L, drawingDate: String, potentialPrize: String) {
        binding.ticketCard.cardTicketCount.text = ticketCount.toString()
        binding.ticketCard.ticketCardDescription.text = getString(R.string.faexplore_my_tickets_description, drawingDate, potentialPrize)
    }

    private fun configureCardVisibilities() {
        // A module listed twice just sets the same card visible again.
        for (module in Country.getExploreConfig()) {
            when (module) {
                ExploreModule.Faq -> binding.faqCard.root.visibility = View.VISIBLE
                ExploreModule.Drawing -> binding.ticketCard.root.visibility = View.VISIBLE
                ExploreModule.PennyTasker -> binding.pennyCard.root.visibility = View.VISIBLE
                ExploreModule.ContactUs -> binding.contactUsCard.root.visibility = View.VISIBLE
                ExploreModule.Briefcase -> binding.briefcaseCard.root.visibility = View.VISIBLE
                ExploreModule.News -> binding.whatsNewCard.root.visibility = View.VISIBLE
                ExploreModule.HowToCashOut -> binding.cashOutCard.root.visibility = View.VISIBLE
            }
        }
    }

    private fun onFAQClicked() {
        // When the help center can be shown, it replaces the FAQ webview; the fallback below runs
        // only if showHelpCenter returns false.
        if (SupportHelper.showHelpCenter(requireContext())) return

        // The webview title is the same text that is set as the FAQ card's description.
        val directions = ExploreFragmentDirections.showWebviewFragment(Country.getFaqUrl(), Country.getFaqTitle())
        findNavController().navigateWithAnimation(directions)
    }

    private fun onMyTicketsClicked() {
        // Tickets and the briefcase open through deep-link destinations instead of this fragment's
        // navigation directions.
        DeepLinkNavHelper.navigate(DeepLinkDestination.Drawing)
    }

    private fun onPennyTaskerClicked() {
        // Unlike the other webview cards, this URL comes from UserInformation rather than Country.
        val directions = ExploreFragmentDirections.showWebviewFragment(UserInformation.getPennyTaskerUrl(), getString(R.string.faexplore_penny_tasker))
        findNavController().navigateWithAnimation(directions)
    }

    private fun onWhatsNewClicked() {
        val directions = ExploreFragmentDirections.showWebviewFragment(Country.getWhatsNewUrl(), getString(R.string.faexplore_what_new))
        findNavController().navigateWithAnimation(directions)
    }

    private fun onHowToCashOutClicked() {
        val directions = ExploreFragmentDirections.showWebviewFragment(Country.getHowToCashOutUrl(), getString(R.string.faexplore_how_to_cash_out))
        findNavController().navigateWithAnimation(directions)
    }

    private fun onContactUsClicked() {
        // Contact Us has no webview fallback; the whole action is left to SupportHelper.
        SupportHelper.contactSupport(requireContext())
    }

    private fun onBriefcaseClicked() {
        DeepLinkNavHelper.navigate(DeepLinkDestination.Briefcase)
    }
}
