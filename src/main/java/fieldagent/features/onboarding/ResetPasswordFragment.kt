/*
 * Shows a bottom-sheet screen where the user enters an email and picks a country to request a
 * password-reset link, backed by a LoginViewModel shared across the activity. In onViewCreated the
 * fragment observes the view model's alert, snackbar, reset-result, sending-flag and country-list
 * streams. After it shows each one-shot event, it reports the event back to the view model. Input
 * flows the other way: the email watcher strips spaces and writes lowercased text into
 * viewModel.email, and country picks pass through CountryChooserHelper to updateSelectedCountry.
 * The binding and the helper exist only between view creation and onDestroyView.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import fieldagent.features.onboarding.databinding.FaonboardingFragmentResetPasswordBinding
import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingScreenName
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.showLoading
import fieldagent.libraries.uicomponents.onboarding.BaseBottomSheetFragment
import fieldagent.libraries.utilities.hideKeyboard
import fieldagent.libraries.utilities.isValidEmail

import net.brivovex.core.api.helpers.CountryChoice
import net.brivovex.core.business.viewmodels.LoginViewModel

class ResetPasswordFragment : BaseBottomSheetFragment(),
    CountryChooserHelper.OnCountryClickedListener, OnboardingLoggingInterface {

    override var onboardingScreenName = OnboardingScreenName.ResetPassword

    /**
     * activityViewModels scopes the view model to the host activity, so state such as email and
     * country is shared with other fragments of that activity.
     */
    private val viewModel: LoginViewModel by activityViewModels()
    private var countryChooserHelper: CountryChooserHelper? = null

    private var _binding: FaonboardingFragmentResetPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    //region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the base sheet's content container with attachToRoot true, so the returned
        // view is the base root, not this binding's root.
        _binding = FaonboardingFragmentResetPasswordBinding.inflate(
            inflater, bottomSheetBinding.contentContainer, true
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeTheme(ThemeManager.Theme.Light)
        setBackgroundImage(R.drawable.faonboarding_password_background)

        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            if (alert != null) {
                AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
                    .setTitle(alert.title)
                    .setCancelable(false)
                    .setMessage(alert.message)
                    .setPositiveButton(R.string.facore_close, null).create()
                    .show()
                // Called after every non-null alert so the view model can consume it; null values
                // are skipped by the check above.
                viewModel.onAlertShown()
            }
        }

        viewModel.snackbar.observe(viewLifecycleOwner) { text ->
            if (text != null) {
                Snackbar.make(
                    requireView(),
                    text,
                    Snackbar.LENGTH_SHORT
                ).run {
                    // Anchoring to the bottom sheet places the snackbar above the sheet instead of
                    // at the screen bottom.
                    setAnchorView(baseBinding.bottomSheet.root)
                    show()
                }
                viewModel.onSnackbarShown()
            }
        }

        viewModel.requestPasswordResetResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Only success shows a dialog, and pressing OK navigates back up; a failed result
                // is just acknowledged below.
                if (result.success) {
                    AlertDialog.Builder(
                        requireContext(),
                        R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                    )
                        .setCancelable(false)
                        .setTitle(R.string.faonboarding_lost_info_success_title)
                        .setMessage(R.string.faonboarding_lost_info_success_message)
                        .setPositiveButton(R.string.facore_ok) { _, _ ->
                            findNavController().navigateUp()
                        }.show()
                }
                viewModel.onRequestPasswordResetResultHandled()
            }
        }

        viewModel.isSendingInfo.observe(viewLifecycleOwner) { isSendingInfo ->
            if (isSendingInfo) {
                showLoading(
                    getString(R.string.faonboarding_sending_password_reset_link),
                    baseBinding.progressBarContainer
                )
            } else {
                hideLoading(baseBinding.progressBarContainer)
            }
        }

        // Safe calls because the helper is null after onDestroyView; configureCountryAdapter
        // separately seeds whatever list is already loaded.
        viewModel.availableCountries.observe(viewLifecycleOwner) { list ->
            countryChooserHelper?.setAvailableCountries(list)
            countryChooserHelper?.setSelection(viewModel.countryLocaleCode)
        }

        configureViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        // Releases the helper together with the spinner and context it holds.
        countryChooserHelper = null
    }

    //endregion Lifecycle

    //region Configuration

    private fun configureViews() {
        configureResetPasswordEmail()
        configureCountryAdapter()
        configureResetPasswordButton()
    }

    private fun configureResetPasswordEmail() {
        // Prefills from the view model before the watcher is attached, so this setText does not
        // trigger it.
        binding.resetPasswordEmailField.setText(viewModel.email)

        binding.resetPasswordEmailField.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                val newText = s.toString().replace(" ".toRegex(), "")
                if (s.toString() != newText) {
                    // setText fires afterTextChanged again; the comparison above stops the
                    // recursion because the second pass finds no spaces.
                    binding.resetPasswordEmailField.setText(newText)
                    // Moves the caret to the end, because setText resets the selection.
                    binding.resetPasswordEmailField.setSelection(newText.length)
                }
                viewModel.email = newText.lowercase()
                // Validity is checked on the field's own text, not the lowercased value.
                binding.resetPasswordButton.isEnabled = isEmailFieldValid()
            }
        })
    }

    private fun configureCountryAdapter() {
        countryChooserHelper =
            CountryChooserHelper(requireContext(), binding.countrySpinner, this).apply {
                // Falls back to an empty list if no countries are loaded yet; later lists arrive
                // through the availableCountries observer.
                setAvailableCountries(viewModel.availableCountries.value ?: listOf())
                setSelection(viewModel.countryLocaleCode)
            }
    }

    private fun configureResetPasswordButton() {
        // Sets the initial state for the prefilled email, since the watcher has not fired yet.
        binding.resetPasswordButton.isEnabled = isEmailFieldValid()
        binding.resetPasswordButton.setOnClickListener {
            OnboardingAnalytics.resetPasswordButtonClicked(onboardingScreenName)
            hideKeyboard()
            // The request uses the email and country stored in the view model; progress and
            // outcome come back through the isSendingInfo and requestPasswordResetResult
            // observers.
            viewModel.requestPasswordReset()
        }
    }

    private fun isEmailFieldValid(): Boolean {
        return binding.resetPasswordEmailField.text.isValidEmail()
    }

    //endregion Configuration

    //region Callbacks

    override fun onCountryClicked(countryChoice: CountryChoice) {
        // Choices without a locale code are ignored.
        countryChoice.fieldAgentLocaleCode?.let(viewModel::updateSelectedCountry)
    }

    //endregion Callbacks

    override fun onBackButtonClicked() {
        // Only logs the back press through the onboarding logging interface.
        logBackButtonClicked()
    }
}
