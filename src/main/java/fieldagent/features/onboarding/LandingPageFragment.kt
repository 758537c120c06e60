/*
 * Runs the onboarding landing screen: create-account navigates to name entry, log-in navigates to
 * country selection, and the help text opens a country spinner. CountryChooserHelper wraps that
 * spinner and reports picks back through onCountryClicked. A pick stores the locale code in the
 * activity-scoped LoginViewModel, which other fragments of the same activity share, and then tries
 * to contact support. Both navigation buttons are toggled around that attempt and switched back on
 * in onResume.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import fieldagent.features.onboarding.databinding.FaonboardingFragmentLandingPageBinding
import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingScreenName
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.simulateClick
import net.brivovex.core.api.helpers.CountryChoice
import net.brivovex.core.business.viewmodels.LoginViewModel
import net.brivovex.core.helpers.SupportHelper

class LandingPageFragment : DefaultFragment(), CountryChooserHelper.OnCountryClickedListener {

    private var _binding: FaonboardingFragmentLandingPageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so listeners may only touch it
     * while the view exists.
     */
    private val binding get() = _binding!!
    private val viewModel: LoginViewModel by activityViewModels()
    private var countryChooserHelper: CountryChooserHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FaonboardingFragmentLandingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light)

        binding.createAccountButton.setOnClickListener {
            OnboardingAnalytics.goToCreateAccountButtonClicked(OnboardingScreenName.LandingPage)
            findNavController().navigate(LandingPageFragmentDirections.actionNavigateToInputNameFragment())
        }

        binding.logInButton.setOnClickListener {
            OnboardingAnalytics.goToLogInButtonClicked(OnboardingScreenName.LandingPage)
            // Passes is_onboarding = false to the country screen.
            val nextAction = LandingPageFragmentDirections.actionLandingPageNavigateToCountryFragment(false)
            findNavController().navigate(nextAction)
        }

        binding.needHelpText.setOnClickListener {
            OnboardingAnalytics.needHelpButtonClicked(OnboardingScreenName.LandingPage)
            // Help is reached through the country spinner; the support request itself happens in
            // onCountryClicked once a country is picked.
            binding.countrySpinner.simulateClick()
        }

        countryChooserHelper = CountryChooserHelper(
            requireContext(),
            binding.countrySpinner,
            this
        ).apply {
            // A null country list from the view model falls back to an empty list.
            setAvailableCountries(viewModel.availableCountries.value ?: listOf(), true)
            setSelection(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables both buttons on each return, since onCountryClicked may have left them
        // disabled while support was being contacted.
        binding.createAccountButton.isEnabled = true
        binding.logInButton.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped here rather than in onDestroyView; onViewCreated builds a fresh helper for every
        // new view anyway.
        countryChooserHelper = null
    }

    override fun onCountryClicked(countryChoice: CountryChoice) {
        // Choices without a locale code are ignored entirely, leaving the buttons, the view model
        // and the spinner selection unchanged.
        countryChoice.fieldAgentLocaleCode?.let { localeCode ->
            binding.createAccountButton.isEnabled = countryChoice.isEmpty
            binding.logInButton.isEnabled = countryChoice.isEmpty
            viewModel.updateSelectedCountry(localeCode)

            // Re-enable the landing page options if support could not be contacted
            if (!SupportHelper.contactSupport(requireContext())) {
                binding.createAccountButton.isEnabled = true
                binding.logInButton.isEnabled = true
            }

            // Clears the spinner after each handled pick.
            countryChooserHelper?.setSelection(null)
        }
    }
}
