/*
 * Settings screen that lists the entries from SettingsNavigationItem.allItems and turns each tap
 * into a dialog, an app-settings intent, a navigation action or a view model request. Results come
 * back through LiveData on the activity-scoped SettingsViewModel, and the observers show alerts,
 * snackbars and loading overlays in response. Account cancellation runs as a chain: the
 * CancelAccount tap calls getAgentOverview, a successful gotAgentOverview calls
 * verifyCancelAccount, and verifyCancelAccountResult opens a dialog that leads to cash-out,
 * support or the review screen. Each event observer acts on a non-null value and then calls the
 * matching on...Shown method on the view model.
 */
package fieldagent.features.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.settings.databinding.FasettingsFragmentSettingsBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.uicomponents.showLoading
import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.CancelAccountProcess
import net.brivovex.core.helpers.FieldAgentUtilities
import net.brivovex.core.helpers.SupportHelper

class SettingsFragment : DefaultFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; outside that window it
     * is null.
     */
    private var _binding: FasettingsFragmentSettingsBinding? = null
    /**
     * Reading this while _binding is null throws a NullPointerException, so it is only safe from
     * onCreateView until onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the view model and its LiveData values outlive this
     * fragment's view and are shared with any other fragment that uses the same activity-scoped
     * model.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FasettingsFragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment holds no view references once the
        // view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is found by id rather than through the binding and is passed so the light
        // theme can be applied to it.
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, view.findViewById<Toolbar>(R.id.toolbar))
        view.findViewById<ListView>(R.id.list_view).apply {
            adapter = SettingsNavigationArrayAdapter(
                requireContext(),
                R.layout.fasettings_list_item_navigation,
                SettingsNavigationItem.allItems
            )

            // Uses a safe cast, so a row that is not a SettingsNavigationItem is ignored instead
            // of crashing.
            setOnItemClickListener { parent, _, position, _ ->
                val item = parent.getItemAtPosition(position) as? SettingsNavigationItem
                item?.let(::handleNavigationAction)
            }
        }

        viewModel.alert.observe(viewLifecycleOwner) { settingsAlert ->
            settingsAlert?.let {
                // The dialog cannot be cancelled by back or an outside tap, so the only way to
                // dismiss it is the OK button, which has no listener.
                AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
                    .setTitle(it.title)
                    .setCancelable(false)
                    .setMessage(it.message)
                    .setPositiveButton(R.string.fasettings_ok, null)
                    .create()
                    .show()
                viewModel.onAlertShown()
            }
        }

         viewModel.snackbar.observe(viewLifecycleOwner) {
            it?.let {
                Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
                viewModel.onSnackbarShown()
            }
        }

        // The value is checked against true and false explicitly, so a null value changes neither
        // the loading overlay nor its hidden state.
        viewModel.isGettingAgentOverview.observe(viewLifecycleOwner) { isLoading ->
            when {
                isLoading == true -> {
                    showLoading(this, getString(R.string.fasettings_checking_account), binding.progressBarContainer)
                }

                isLoading == false -> hideLoading(this, binding.progressBarContainer)
            }
        }

        // Only a successful result continues the cancellation chain; a failed result is neither
        // acknowledged here nor shown to the user.
        viewModel.gotAgentOverview.observe(viewLifecycleOwner) { requestHelper ->
            requestHelper?.let {
                when {
                    requestHelper.wasSuccessful() -> {
                        // The overview is acknowledged before verifyCancelAccount is started,
                        // which is the next step, with its own loading state in
                        // isCancellingAccount.
                        viewModel.onAgentOverviewShown()
                        viewModel.verifyCancelAccount()
                    }
                }
            }
        }

        viewModel.isCancellingAccount.observe(viewLifecycleOwner) { isLoading ->
            when {
                // This shows the same checking-account text as the overview step, so the user sees
                // one continuous check across both requests.
                isLoading == true -> showLoading(this, getString(R.string.fasettings_checking_account), binding.progressBarContainer)
                isLoading == false -> hideLoading(this,binding.progressBarContainer)
            }
        }

        viewModel.verifyCancelAccountResult.observe(viewLifecycleOwner) { info ->
            info?.let {
                AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    .setTitle(getString(R.string.fasettings_cancel_account))
                    .setMessage(it.getWarningMessage())
                    .setPositiveButton(getString(R.string.fasettings_continue)) { _, _ ->
                        when (it.process) {
                            CancelAccountProcess.CASHOUT -> DeepLinkNavHelper.navigate(DeepLinkDestination.CashOut)
                            CancelAccountProcess.ERROR -> SupportHelper.contactSupport(requireContext())
                            else -> {
                                findNavController().navigate(
                                    SettingsFragmentDirections.showReviewAccountCancellationFragment(
                                        it
                                    )
                                )
                            }
                        }

                    }
                    .setNegativeButton(getString(R.string.fasettings_exit), null)
                    .show()
                // The result is acknowledged as soon as the dialog is shown, before the user picks
                // Continue or Exit.
                viewModel.onVerifyCancelAccountResultShown()
            }
        }

        viewModel.requestingPasswordReset.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(this, getString(R.string.fasettings_sending_password_reset_link), binding.progressBarContainer)
            } else {
                hideLoading(this,binding.progressBarContainer)
            }
        }

        viewModel.requestPasswordResetResult.observe(viewLifecycleOwner) {
            it?.let {
                // The confirmation dialog is shown only when the request succeeds, but the result
                // is acknowledged in both cases, so a failure is silent here.
                if (it.success) {
                    AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                        .setTitle(R.string.fasettings_reset_password_link_sent_title)
                        .setMessage(R.string.fasettings_reset_password_link_sent_message)
                        .setPositiveButton(R.string.fasettings_ok, null)
                        .show()
                }
                viewModel.onRequestPasswordResetResultShown()
            }
        }

        binding.logoutButton.setOnClickListener {
          showLogoutWarning()
        }
    }

    private fun showResetPasswordAlert() {
        // The username is read once for the message and again when Yes is tapped, so the request
        // uses whatever UserInformation returns at confirm time.
        AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_AppCompat_Dialog_Alert)
            .setTitle(R.string.fasettings_reset_password_title)
            .setMessage(
                getString(
                    R.string.fasettings_reset_password_message,
                    UserInformation.getUsername()
                )
            )
            .setNegativeButton(R.string.fasettings_no, null)
            .setPositiveButton(R.string.fasettings_yes
            ) { _, _ ->
                val username = UserInformation.getUsername()
                viewModel.requestPasswordReset(username)
            }
            .show()
    }

    private fun showSystemSettings() {
        val settingsIntent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI points the system settings page at this app; if the fragment is
            // detached, activity is null and the package name is null.
            data = Uri.fromParts("package", activity?.packageName, null)
        }
        startActivity(settingsIntent)
    }

    private fun showLogoutWarning() {
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setTitle(getString(R.string.fasettings_keep_in_mind))
            .setMessage(getString(R.string.fasettings_log_out_warning))
            .setPositiveButton(R.string.fasettings_log_out) { _, _ ->
                FieldAgentUtilities.logout(
                    activity
                )
            }
            .setNegativeButton(
                getString(R.string.fasettings_never_mind),
                null
            )
            .show()
    }

    /**
     * The when is used as an expression, so it must cover every SettingsNavigationItem.
     * ResetPassword, CancelAccount and SystemSettings return early and skip the animated
     * navigation below. Only PaymentOptions, Features and ContactInfo produce a direction.
     */
    private fun handleNavigationAction(navigationItem: SettingsNavigationItem) {
        val direction: NavDirections = when (navigationItem) {
            SettingsNavigationItem.ResetPassword -> return showResetPasswordAlert()
            SettingsNavigationItem.PaymentOptions -> getWebViewNavDirections(
                url = Country.getCashOuOptionsUrl(),
                screenName = R.string.fasettings_payment_options
            )
            SettingsNavigationItem.Features -> SettingsFragmentDirections.showFeaturesFragment()
            SettingsNavigationItem.CancelAccount -> {
                // This only starts the overview request; the rest of the cancellation flow runs
                // from the gotAgentOverview observer.
                return viewModel.getAgentOverview()
            }
            SettingsNavigationItem.ContactInfo -> SettingsFragmentDirections.showContactInfoFragment()
            SettingsNavigationItem.SystemSettings -> return showSystemSettings()
        }

        findNavController().navigateWithAnimation(direction)
    }

    private fun getWebViewNavDirections(
        url: String,
        @StringRes screenName: Int? = null
    ): NavDirections {
        // The title falls back to an empty string, so for example a null screenName gives
        // showWebviewFragment(url, ""). A resource id is resolved through the global
        // FieldAgentContext rather than the fragment's context.
        val name = if (screenName != null)
            FieldAgentContext.context.getString(screenName) ?: ""
        else
            ""

        return SettingsFragmentDirections.showWebviewFragment(url, name)
    }

}
