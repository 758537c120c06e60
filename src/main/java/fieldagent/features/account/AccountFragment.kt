/*
 * Shows the account screen: a list of navigation rows topped by a header with the avatar, scores,
 * earnings, balance, and the cash-out, change-avatar and info buttons. Both bindings are created
 * in onCreateView and dropped in onDestroyView. In between, onViewCreated wires the listeners and
 * observes the activity-scoped AccountViewModel. Agent overview data is fetched when the view is
 * created and on each resume. A successful result refills the header from
 * viewModel.accountViewConfig, while alerts, snackbars and results are passed back to the view
 * model once handled.
 */
package fieldagent.features.account

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.account.databinding.FaaccountFragmentAccountBinding
import fieldagent.features.account.databinding.FaaccountViewHeaderAccountBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.utilities.setOnScrollListener
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.business.repositories.CashOutRepository

/**
 * Fragment that displays the user's account.
 */
class AccountFragment : DefaultFragment() {
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and survives this fragment's view being recreated.
     */
    private val viewModel: AccountViewModel by activityViewModels()
    /**
     * Nullable so it can be released in onDestroyView; the non-null getter below throws if used
     * before onCreateView or after onDestroyView.
     */
    private var _binding: FaaccountFragmentAccountBinding? = null
    private val binding get() = _binding!!
    private var _headerBinding: FaaccountViewHeaderAccountBinding? = null
    private val headerBinding get() = _headerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The header is inflated without attaching it to a parent; it only joins the layout when
        // onViewCreated adds it as the list's header view.
        _headerBinding = FaaccountViewHeaderAccountBinding.inflate(inflater, container, false)
        _binding = FaaccountFragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping both references lets the old views be collected while the fragment object
        // itself may stay alive.
        _headerBinding = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val greyToolbar = view.findViewById<Toolbar>(R.id.grey_toolbar)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Grey, greyToolbar)

        headerBinding.cashOutButton.setOnClickListener {
            cashOutClicked()
        }

        val listView = binding.listView
        listView.adapter = AccountNavigationArrayAdapter(
            requireContext(),
            R.layout.faaccount_list_item_navigation,
            AccountNavigationItem.getAllItems()
        )

        // With a header added, list position 0 is the header, whose item is not an
        // AccountNavigationItem, so the safe cast below yields null and a tap on it does nothing.
        binding.listView.addHeaderView(headerBinding.root)
        binding.listView.setOnItemClickListener { parent, _, position, _ ->
            val item = parent.getItemAtPosition(position) as? AccountNavigationItem
            // A row may carry a deep-link destination, a nav-controller action, both or neither;
            // if both are set, the deep link runs first.
            item?.destination?.let { DeepLinkNavHelper.navigate(it) }
            item?.action?.invoke(findNavController())
        }

        headerBinding.changeAvatarButton.setOnClickListener {
            findNavController().navigateWithAnimation(AccountFragmentDirections.chooseAvatar())
        }

        // Change the toolbar shadow depending on scroll position. Scrolled = shadow, top = no shadow
        listView.setOnScrollListener { isAtTop ->
            greyToolbar.elevation =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (isAtTop) 0f else 4f,
                    resources.displayMetrics
                )
        }

        headerBinding.infoImageView.setOnClickListener {
            showAgentScoreInfoAlert()
        }

        // The dialog can only be closed with OK. Null values are ignored, and onAlertShown is
        // called straight after showing so the view model can consume the event.
        viewModel.alert.observe(viewLifecycleOwner) {
            it?.let {
                AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
                    .setTitle(it.title)
                    .setCancelable(false)
                    .setMessage(it.message)
                    .setPositiveButton(R.string.faaccount_ok, null)
                    .create().show()

                viewModel.onAlertShown()
            }
        }

        // Each ON_RESUME of the view lifecycle refetches the overview, so returning to this screen
        // refreshes the header.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.fetchAgentOverview()
                }
                else -> {}
            }
        })

        // Non-null messages are shown briefly and then acknowledged through onSnackbarShown.
        viewModel.snackbar.observe(viewLifecycleOwner) {
            it?.let {
                Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
                viewModel.onSnackbarShown()
            }
        }

        viewModel.fetchingAgentOverview.observe(viewLifecycleOwner) {
            // The `!!` makes a null value throw; true shows the loading overlay and false removes
            // it from layout.
            if (it!!) {
                binding.contentLoadingContainer.visibility = View.VISIBLE
            } else {
                binding.contentLoadingContainer.visibility = View.GONE
            }
        }

        viewModel.fetchAgentOverviewResult.observe(viewLifecycleOwner) {
            it?.let {
                // Only a successful result refreshes the header and is marked handled; a failed
                // one is left untouched here.
                if (it.success) {
                    updateOverview(viewModel.accountViewConfig)
                    viewModel.onFetchAgentOverviewResultHandled()
                }
            }
        }
        viewModel.fetchAgentOverview()
        // Fills the header right away from whatever config the view model already holds; the fetch
        // result refreshes it later.
        updateOverview(viewModel.accountViewConfig)
    }

    /**
     * Copies every header field from the config and sets the activity title to the agent name. The
     * new-agent group shows only for new agents, and the info icon only when new scoring is
     * enabled.
     */
    private fun updateOverview(accountViewConfig: AccountViewConfig) {
        activity?.setTitle(accountViewConfig.name)
        headerBinding.avatarImageView.setImageResource(accountViewConfig.avatarDrawableResId)
        headerBinding.newAgentGroup.visibility =
            if (accountViewConfig.isNewAgent) View.VISIBLE else View.GONE
        headerBinding.agentScoreAmount.text = accountViewConfig.score
        headerBinding.jobAccuracyAmount.text = accountViewConfig.jobAccuracy
        headerBinding.lifetimeEarningsAmount.text = accountViewConfig.lifeTimeEarnings
        headerBinding.balanceAmount.text = accountViewConfig.balance
        headerBinding.infoImageView.visibility = if (!accountViewConfig.isNewScoringEnabled)
            View.GONE else View.VISIBLE
    }

    /**
     * A null requirements result goes to CashOut with no arguments. Any non-null failure type goes
     * to CashOutWarning with that type passed under the key "type".
     */
    private fun cashOutClicked() {
        val requirementsFailureType =
            CashOutRepository().checkCashOutRequirements()
        var destination = DeepLinkDestination.CashOut
        var arguments = mapOf<String, Any>()
        if (requirementsFailureType != null) {
            destination = DeepLinkDestination.CashOutWarning
            arguments = mapOf("type" to requirementsFailureType)
        }
        DeepLinkNavHelper.navigate(destination, arguments)
    }

    /**
     * Unlike the view-model alert, this dialog keeps the builder's default cancelable behaviour
     * and is not reported back to the view model.
     */
    private fun showAgentScoreInfoAlert() {
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setTitle(R.string.faaccount_agent_scores)
            .setMessage(R.string.faaccount_agent_score_info_message)
            .setPositiveButton(R.string.faaccount_ok, null)
            .show()
    }
}
