/*
 * Shows a login form inside a bottom sheet and keeps the typed email and password in an
 * activity-scoped LoginViewModel, reacting to it through LiveData observers. Text watchers clean
 * the email, copy both fields into the view model and recompute whether the login button is
 * enabled. A click calls viewModel.logIn, and a successful logInResult starts an AgentSession,
 * logs the login and pops the back stack past the landing page. The binding exists only between
 * onCreateView and onDestroyView, so every helper that touches it must run inside that window.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.onboarding.databinding.FaonboardingFragmentLoginBinding
import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingScreenName
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.onboarding.BaseBottomSheetFragment
import fieldagent.libraries.uicomponents.showLoading
import fieldagent.libraries.utilities.hideKeyboard
import fieldagent.libraries.utilities.isValidEmail
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.business.viewmodels.LoginViewModel
import java.util.Locale

class LoginFragment : BaseBottomSheetFragment(), OnboardingLoggingInterface {

    private var _binding: FaonboardingFragmentLoginBinding? = null
    // This property is only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    override var onboardingScreenName: OnboardingScreenName = OnboardingScreenName.Login

    /**
     * Scoped to the hosting activity, so the email outlives this fragment's view and is restored
     * in configureEmailEditText.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the base sheet's contentContainer with attachToParent true, so the
        // returned view stays the base class's root and not this binding's root.
        _binding =
            FaonboardingFragmentLoginBinding.inflate(inflater, bottomSheetBinding.contentContainer, true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeTheme(ThemeManager.Theme.Light)
        setBackgroundImage(R.drawable.faonboarding_login_background)
        setBackgroundText(
            R.layout.faonboarding_view_greeting_text_login,
            listOf(
                R.id.faonboarding_field_agent_text,
                R.id.faonboarding_welcome_back_text
            )
        )

        // Each of the first three observers acts on a non-null value, then reports it back through
        // onAlertShown, onSnackbarShown or onLogInResultHandled; null values are skipped.
        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            alert?.let {
                showErrorMessage(it.message)
                viewModel.onAlertShown()
            }
        }
        viewModel.snackbar.observe(viewLifecycleOwner) { message ->
            message?.let {
                Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).apply {
                    // Anchoring places the snackbar above the bottom sheet instead of behind it.
                    anchorView = baseBinding.bottomSheet.root
                }.show()
                viewModel.onSnackbarShown()
            }
        }
        viewModel.logInResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                // A result with success false is acknowledged with no further action here.
                if (it.success) performLogin()
                viewModel.onLogInResultHandled()
            }
        }
        viewModel.isLoggingIn.observe(viewLifecycleOwner) { isLoggingIn ->
            if (isLoggingIn) {
                // Hides the previous attempt's message and field error state while the new attempt
                // loads.
                clearErrorMessage()
                showLoading(
                    message = getString(R.string.faonboarding_signing_in),
                    container = baseBinding.progressBarContainer
                )
            } else {
                hideLoading(container = baseBinding.progressBarContainer)
            }
        }
        configureViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    private fun configureViews() {
        configureEmailEditText()
        configurePasswordEditText()
        configureErrorEditText()
        configureLoginButton()
        configureForgotPasswordText()
    }

    private fun configureEmailEditText() {
        // Set before the watcher is added, so restoring the text does not run the cleaning logic
        // or write back to the view model.
        binding.emailField.setText(viewModel.email)
        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Correct any stray spaces by removing them and
                // making the emails lower case.
                val cleanedText = s.toString().replace(" ".toRegex(), "").lowercase(Locale.ROOT)
                if (s.toString() != cleanedText) {
                    binding.emailField.setText(cleanedText)
                    // setText resets the cursor, so it is moved to the end to keep typing natural.
                    binding.emailField.setSelection(cleanedText.length)
                }
                // Checked after cleaning, so validation sees the cleaned email.
                binding.loginButton.isEnabled = isFormValid()
                viewModel.email = cleanedText
            }
        })
    }

    private fun configurePasswordEditText() {
        binding.passwordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.password = s.toString()
                binding.loginButton.isEnabled = isFormValid()
            }
        })
    }

    private fun configureLoginButton() {
        // Sets the initial state from the restored email and whatever the password field holds at
        // this point.
        binding.loginButton.isEnabled = isFormValid()
        binding.loginButton.setOnClickListener {
            OnboardingAnalytics.logInButtonClicked(onboardingScreenName)
            attemptLogin()
        }
    }

    private fun configureErrorEditText() {
        binding.errorText.visibility = View.GONE
        binding.errorText.text = ""
    }

    private fun configureForgotPasswordText() {
        binding.forgotPasswordButton.setOnClickListener {
            OnboardingAnalytics.forgotPasswordButtonClicked(onboardingScreenName)
            hideKeyboard()
            // The keyboard is hidden first so it does not stay open over the next screen.
            findNavController().navigate(LoginFragmentDirections.actionNavigateToResetPassword())
        }
    }

    private fun attemptLogin() {
        hideKeyboard()
        viewModel.logIn()
    }

    private fun isFormValid() : Boolean {
        return isEmailFieldValid() && isPasswordFieldValid()
    }

    private fun showErrorMessage(message: String?) {
        binding.errorText.text = message
        binding.errorText.visibility = View.VISIBLE
        // A single space puts both layouts into error state without text under each field, leaving
        // the message to errorText.
        binding.emailTextLayout.error = " "
        binding.passwordTextLayout.error = " "
        // Called after every change to errorText's visibility, since the sheet's content height
        // changes.
        configureBottomSheetExpansion()
    }

    private fun clearErrorMessage() {
        binding.errorText.visibility = View.GONE
        // An empty string clears the error state set in showErrorMessage.
        binding.emailTextLayout.error = ""
        binding.passwordTextLayout.error = ""
        configureBottomSheetExpansion()
    }

    private fun isEmailFieldValid(): Boolean {
        return binding.emailField.text.isValidEmail()
    }

    private fun isPasswordFieldValid(): Boolean {
        // Any non-empty text passes, including only spaces.
        return binding.passwordField.text.toString().isNotEmpty()
    }

    private fun performLogin() {
        AgentSession.beginSession(AgentSession.SessionType.DEFAULT)
        FieldAgentEventLogger.logUserLogin()
        // Inclusive pop removes landing_page and everything above it, including this fragment.
        findNavController().popBackStack(R.id.landing_page, true)
    }

    override fun onBackButtonClicked() {
        // Only logs the click; no base implementation is called here.
        logBackButtonClicked()
    }

}
