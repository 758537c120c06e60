/*
 * Collects the sign-up email on a bottom sheet, cleaning and checking it on each keystroke. The
 * value is kept in the activity-scoped LoginViewModel, so it outlives this fragment's view and
 * fills the field again when the view is recreated. The validity check sets the forward button's
 * state, the error display and the analytics result. Pressing forward logs the click and moves on
 * to the password step.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import fieldagent.features.onboarding.databinding.FaonboardingFragmentEmailBinding
import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingFieldName
import fieldagent.libraries.analytics.OnboardingScreenName
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.onboarding.BaseBottomSheetFragment
import fieldagent.libraries.utilities.isValidEmail
import net.brivovex.core.business.viewmodels.LoginViewModel
import java.util.Locale

class EmailFragment : BaseBottomSheetFragment(), OnboardingLoggingInterface {
    override var onboardingScreenName = OnboardingScreenName.InputEmail

    private var _binding: FaonboardingFragmentEmailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view must exist first, because the email layout is inflated and attached into
        // its content container.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        _binding = FaonboardingFragmentEmailBinding.inflate(inflater, bottomSheetBinding.contentContainer, true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeTheme(ThemeManager.Theme.Light)

        setBackgroundImage(R.drawable.faonboarding_email_background)
        baseBinding.forwardButton.isVisible = true
        configureEmailEditText()
        // Shows the error state for the prefilled value right away, and sets forward by it.
        baseBinding.forwardButton.isEnabled = isEmailFieldValid()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view.
        _binding = null
    }

    override fun onForwardButtonClicked() {
        logNextButtonClicked()
        // Validation runs again here, so the error display is refreshed as well as the result
        // reported.
        OnboardingAnalytics.fieldResult(
            isEmailFieldValid(),
            OnboardingFieldName.Email
        )

        findNavController().navigate(
            EmailFragmentDirections.actionNavigateToCreatePasswordFragment()
        )
    }

    override fun onBackButtonClicked() {
        logBackButtonClicked()
    }

    private fun configureEmailEditText() = with (binding) {
        emailField.setText(viewModel.email)

        emailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Strip spaces and lowercase the address as it is typed
                val filteredText = s.toString()
                    .replace(Regex(" "), "")
                    .lowercase(Locale.ROOT)

                if (s.toString() != filteredText) {
                    binding.emailField.setText(filteredText)
                    // Moves the cursor back to the end of the replaced text.
                    binding.emailField.setSelection(filteredText.length)
                }
                baseBinding.forwardButton.isEnabled = isEmailFieldValid()
                viewModel.email = filteredText
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun isEmailFieldValid(): Boolean {
        val isFieldValid = binding.emailField.text.isValidEmail()

        // A single space, unlike an empty string, puts the layout into its error state without
        // message text; errorText shows the visible message instead.
        binding.emailTextLayout.error = if (isFieldValid) "" else " "
        binding.errorText.isInvisible = isFieldValid

        return isFieldValid
    }
}
