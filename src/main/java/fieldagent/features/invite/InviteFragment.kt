/*
 * Shows the user's own referral code, their invite counts and earnings, and lets them share an
 * invite link, submit a code or open an info page. On every resume it re-reads the referral code,
 * starts a background fetch of invite information and, when a code exists, asks for a short
 * dynamic link whose arrival enables the share button. When the fetch completes, the fragment
 * hides the loading overlay and calls updatedInvite on the activity-scoped view model. The view
 * model's invite, alert and snackbar live data then drive the counters, dialogs and snackbars. The
 * binding exists only between onCreateView and onDestroyView, so late asynchronous callbacks check
 * isAdded or use the nullable binding.
 */
package fieldagent.features.invite

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import fieldagent.features.invite.databinding.FainviteFragmentInviteBinding
import fieldagent.libraries.analytics.FieldAgentDynamicLink
import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.uicomponents.AnimatedMenuItem
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.navigateWithAnimation

import net.brivovex.core.api.GetInviteInformationAsyncTask
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.models.v2.Invite

class InviteFragment : DefaultFragment(),
    GetInviteInformationAsyncTask.GetInviteInformationAsyncTaskListener {
    private var _binding: FainviteFragmentInviteBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks that can arrive late
     * use _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * An empty string means the user has no code: hasReferralCode tests for it, and the label then
     * shows dashes.
     */
    private var referralCode: String = ""
    /**
     * Assigned only in onCreateOptionsMenu, and refresh() is reachable only from that item, so it
     * is set before use.
     */
    private lateinit var refreshItem: MenuItem
    /**
     * Stays null until a dynamic link succeeds and is the only thing that enables the share
     * button. It lives on the fragment, so it outlasts view recreation.
     */
    private var shortLink: Uri? = null
    private var inviteInfoUrl: String? = null

    /**
     * Scoped to the hosting activity, so its state outlives this fragment's view.
     */
    internal val viewModel: InviteViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called and the
        // refresh action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FainviteFragmentInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(
            activity, ThemeManager.Theme.Light,
            binding.inviteToolbar.root
        )

        binding.inviteFriendsButton.setOnClickListener { showSharingOptions() }
        // After the view is recreated, the button is re-enabled from a link kept from the earlier
        // view.
        binding.inviteFriendsButton.isEnabled = shortLink != null
        binding.submitCodeButton.setOnClickListener { showSubmitCodeBottomSheetDialog() }

        // A null URL hides the learn-more button, which is what makes the non-null assertion in
        // showInviteInfo hold.
        inviteInfoUrl = net.brivovex.core.api.helpers.Country.getInviteInfoUrl()
        val learnMoreButton = view.findViewById<Button>(R.id.learn_more_button)
        learnMoreButton.visibility = if (inviteInfoUrl == null) View.GONE else View.VISIBLE
        learnMoreButton.setOnClickListener { showInviteInfo() }

        view.findViewById<View>(R.id.rewardStats).setOnClickListener { showAcceptedInvites() }
        view.findViewById<Button>(R.id.viewAllRewardsButton)
            .setOnClickListener { showAcceptedInvites() }

        binding.inviteRewardTextView.text = FieldAgentRemoteConfig.getInviteRewardExplanation()

        viewModel.invite.observe(viewLifecycleOwner) {
            updateInviteNumbers(it)
        }

        // Null values are ignored. The dialog cannot be cancelled by back or outside taps, so
        // onAlertDismissed runs once the positive button closes it.
        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            alert?.let {
                AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
                    .setTitle(alert.title)
                    .setCancelable(false)
                    .setMessage(alert.message)
                    .setPositiveButton(
                        alert.positiveButtonText
                            ?: requireContext().getString(R.string.facore_close),
                        null
                    )
                    .setOnDismissListener {
                        viewModel.onAlertDismissed()
                    }
                    .show()
            }
        }

        // Null values are skipped, and onSnackbarDismissed runs whenever the snackbar leaves,
        // whether it timed out or was swiped.
        viewModel.snackbar.observe(viewLifecycleOwner) { message ->
            message?.let {
                Snackbar
                    .make(
                        requireView(),
                        message,
                        Snackbar.LENGTH_SHORT
                    )
                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            viewModel.onSnackbarDismissed()
                        }
                    })
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume so a code gained or lost elsewhere is shown; a null code becomes
        // the empty string.
        val referrerCode = UserInformation.getUserReferralCode()
        referralCode = referrerCode ?: ""
        binding.referralCodeLabel.text = if (hasReferralCode()) referralCode else "------"

        getInviteInformation()
        // Runs after the code is refreshed because its branches depend on hasReferralCode.
        generateShareLink()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fainvite_menu, menu)

        refreshItem = menu.findItem(R.id.refreshInviteInformation)
        // The refresh item starts as a plain icon with no action view.
        refreshItem.actionView = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.refreshInviteInformation) {
            refresh()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun generateShareLink() {
        // A link is requested only once while a code exists. For code "ABC", the target is
        // Country.domain followed by "/applinks/invite/?code=ABC".
        if (shortLink == null && hasReferralCode()) {
            var uriDestination = Country.domain

            uriDestination += "/applinks/invite/"

            val uriBuilder = Uri.parse(uriDestination).buildUpon()
            uriBuilder.appendQueryParameter("code", referralCode)

            // The callback can arrive after the view is gone, hence the isAdded check and the
            // nullable binding. A failure leaves shortLink null, so the next resume tries again,
            // and a failure without an error is not logged.
            FieldAgentDynamicLink.createDynamicLink(uriBuilder.build()) { success, uri, error ->
                if (success == true && isAdded) {
                    shortLink = uri
                    _binding?.inviteFriendsButton?.isEnabled = true
                } else if (error != null) {
                    FieldAgentEventLogger.logException(error)
                }
            }
        } else if (shortLink != null && !hasReferralCode()) {
            // The code has disappeared, so the stale link is dropped and sharing is disabled.
            shortLink = null
            binding.inviteFriendsButton.isEnabled = false
        }
    }

    private fun showContentLoadingIndicator() {
        if (isAdded) {
            binding.contentLoadingContainer.visibility = View.VISIBLE
        }
    }

    private fun hideContentLoadingIndicator() {
        if (isAdded) {
            // Also called from the fetch completion, which may come after onDestroyView, so the
            // binding is read as nullable.
            _binding?.contentLoadingContainer?.visibility = View.GONE
        }
    }

    private fun refresh() {
        AnimatedMenuItem.refresh(
            activity, refreshItem,
            ThemeManager.Theme.Light
        )
        // The menu animation is started here, but this method does not stop it.
        getInviteInformation()
    }

    private fun getInviteInformation() {
        showContentLoadingIndicator()

        // Completion comes back through onGetInviteInformationComplete because this fragment is
        // the listener.
        GetInviteInformationAsyncTask(this).execute()
    }

    private fun hasReferralCode(): Boolean {
        return referralCode.isNotEmpty()
    }

    private fun showAcceptedInvites() {
        val directions = InviteFragmentDirections.showRewardsFragment()
        navigateWithAnimation(findNavController(), directions)
    }

    private fun showSharingOptions() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"

        // The text is the remote-config message, a space, then the link. The button is enabled
        // only when shortLink is set, so the link is normally present.
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            FieldAgentRemoteConfig.getInviteShareMessage() + ' ' + shortLink
        )
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.fainvite_invite_friends))
        startActivity(shareIntent)
    }

    private fun updateInviteNumbers(invite: Invite?) {
        // Live data can deliver a value while the fragment is detached, when the binding may not
        // exist.
        if (!isAdded) {
            return
        }

        // These stay zero when invite is null, so the counters read 0 and zero currency.
        var acceptedInvites: Long = 0
        var totalEarned = 0.0

        if (invite != null) {
            acceptedInvites = invite.totalAccepted
            totalEarned = invite.totalEarned

            // The submit button appears only when submission is enabled and no "invited by" name
            // is shown. For example, enabled=true with a visible name hides it.
            val visibility = invite.isCodeSubmissionEnabled && !invite.isNameLabelVisible
            binding.submitCodeButton.visibility = if (visibility) View.VISIBLE else View.GONE

            binding.invitedByLabel.visibility =
                if (invite.isNameLabelVisible) View.VISIBLE else View.GONE
            // The label text is filled in even when the label is hidden.
            binding.invitedByLabel.text =
                String.format(getString(R.string.fainvite_you_were_invited), invite.nameLabel)
        }

        binding.invitesAccepted.text = acceptedInvites.toString()
        // Uses the country's currency format, so 12.5 renders in that locale's currency style.
        binding.moneyEarned.text = Country.currencyFormat.format(totalEarned)
    }

    private fun showInviteInfo() {
        val inviteInfoIntent = Intent(Intent.ACTION_VIEW, Uri.parse(inviteInfoUrl!!))
        val packageManager = activity?.packageManager
        // Starts the browser only if some activity resolves the intent; otherwise a toast is shown
        // instead of the start failing.
        val list = packageManager?.queryIntentActivities(inviteInfoIntent, 0)
        if (!list.isNullOrEmpty()) {
            startActivity(inviteInfoIntent)
        } else {
            Toast.makeText(
                context,
                R.string.fainvite_unable_to_open_web_browser,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun showSubmitCodeBottomSheetDialog() {
        // Passes the user's own referral code, which is empty if they have none, as the dialog
        // argument.
        val directions = InviteFragmentDirections.showSubmitCodeDialogFragment(referralCode)
        findNavController().navigate(directions)
    }

    override fun onGetInviteInformationComplete(httpResponseHelper: HttpResponseHelper) {
        hideContentLoadingIndicator()
        // Runs whether or not the request succeeded. The error dialog is only an addition on
        // failure.
        viewModel.updatedInvite()

        if (!httpResponseHelper.wasSuccessful()) {
            ApiHelper.showApiError(
                context, httpResponseHelper,
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
            )
        }
    }
}
