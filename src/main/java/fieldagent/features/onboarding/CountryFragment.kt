/*
 * Shows a bottom sheet where the user picks a country from a spinner, and stores the choice in the
 * activity-scoped LoginViewModel. onViewCreated fills the spinner from the cached country list and
 * then observes that list, restoring the stored selection each time it changes. Spinner picks come
 * back through onCountryClicked, which enables the forward button and saves the locale code. The
 * isOnboarding argument decides which stored value is restored and whether forward leads to the
 * email screen or to login.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fieldagent.features.onboarding.databinding.FaonboardingFragmentCountryBinding
import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingFieldName
import fieldagent.libraries.analytics.OnboardingScreenName
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.onboarding.BaseBottomSheetFragment
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.CountryChoice
import net.brivovex.core.business.viewmodels.LoginViewModel

class CountryFragment : BaseBottomSheetFragment(), CountryChooserHelper.OnCountryClickedListener, OnboardingLoggingInterface {

    /**
     * Scoped to the activity, so the country saved here is shared with the other screens of the
     * same activity.
     */
    private val viewModel: LoginViewModel by activityViewModels()
    private var _binding: FaonboardingFragmentCountryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var countryChooserHelper: CountryChooserHelper? = null
    private val args: CountryFragmentArgs by navArgs()
    override var onboardingScreenName: OnboardingScreenName = OnboardingScreenName.SelectCountry

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superResult = super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached inside the base sheet's content container, and the base view is
        // what gets returned.
        _binding = FaonboardingFragmentCountryBinding.inflate(inflater, bottomSheetBinding.contentContainer, true)
        return superResult
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeTheme(ThemeManager.Theme.Light)
        setBackgroundImage(R.drawable.faonboarding_country_background)

        // Fills the spinner at once from the cached list, or an empty list if nothing has loaded
        // yet, before the observer delivers anything.
        countryChooserHelper = CountryChooserHelper(requireContext(), binding.countrySpinner, this).apply {
            setAvailableCountries(viewModel.availableCountries.value ?: emptyList(), allowEmptyChoice = true)
        }
        viewModel.availableCountries.observe(viewLifecycleOwner) {
            countryChooserHelper?.let { helper ->
                helper.setAvailableCountries(it, allowEmptyChoice = true)
                // Onboarding restores onboardingSelectedCountry; any other mode restores the
                // current countryLocaleCode.
                val selectedCountry = if (args.isOnboarding) {
                    viewModel.onboardingSelectedCountry
                } else {
                    viewModel.countryLocaleCode
                }
                // The stored value is applied with notify set to false, and the forward button is
                // then updated directly from that value.
                helper.setSelection(selectedCountry, notify = false)
                updateForwardButton(selectedCountry)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the observer is bound to
        // viewLifecycleOwner, so it stops at the same point.
        _binding = null
        countryChooserHelper = null
    }

    override fun onForwardButtonClicked() {
        logNextButtonClicked()
        // Only the onboarding path records a successful Country field result before it moves to
        // the email screen.
        if (args.isOnboarding) {
            OnboardingAnalytics.fieldResult(true, fieldName = OnboardingFieldName.Country)
            findNavController().navigate(CountryFragmentDirections.actionNavigateToEmailFragment())
        } else {
            findNavController().navigate(CountryFragmentDirections.actionCountryNavigateToLoginFragment())
        }
    }

    override fun onBackButtonClicked() {
        // This override only logs the click and does not navigate.
        logBackButtonClicked()
    }

    private fun updateForwardButton(
        selectedLocale: Country.FieldAgentLocaleCode?
    ) {
        // The button is always shown but enabled only when there is a locale; a null selection
        // leaves it visible and disabled.
        baseBinding.forwardButton.visibility = View.VISIBLE
        baseBinding.forwardButton.isEnabled = selectedLocale != null
    }

    override fun onCountryClicked(countryChoice: CountryChoice) {
        updateForwardButton(countryChoice.fieldAgentLocaleCode)
        // The mode flag is passed along so the view model knows which stored selection to update.
        viewModel.updateSelectedCountry(countryChoice.fieldAgentLocaleCode, args.isOnboarding)
    }
}
