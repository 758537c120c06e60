/*
 * Runs the onboarding step where a new user picks a password and accepts the policies before an
 * account is created. It adds one requirement row per entry of the activity-shared
 * LoginViewModel's passwordRequirements. Each text change or checkbox toggle then goes through
 * canCreateAccount, which also retints those rows. The button calls createAccount, and the
 * fragment reacts to the view model's LiveData for loading, login result, alerts and snackbars,
 * reporting each one-shot event back as handled or shown. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package fieldagent.features.onboarding

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import fieldagent.features.onboarding.databinding.FaonboardingFragmentCreatePasswordBinding
import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingFieldName
import fieldagent.libraries.analytics.OnboardingScreenName
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.showLoading
import fieldagent.libraries.uicomponents.onboarding.BaseBottomSheetFragment

import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.business.viewmodels.LoginViewModel

class CreatePasswordFragment : BaseBottomSheetFragment(), OnboardingLoggingInterface {

    // region Properties

    override var onboardingScreenName: OnboardingScreenName = OnboardingScreenName.CreatePassword
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * a NullPointerException.
     */
    private var _binding: FaonboardingFragmentCreatePasswordBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the password and results stored here are shared with other
     * fragments of the same activity.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    // endregion

    // region LifeCycle Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached into the base sheet's content container, so the base class's view
        // is what gets returned, not the binding root.
        _binding = FaonboardingFragmentCreatePasswordBinding.inflate(
            inflater,
            bottomSheetBinding.contentContainer, true
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeTheme(ThemeManager.Theme.Light)
        setBackgroundImage(R.drawable.faonboarding_password_background)

        // Rows are added in list order, and isPasswordValid later finds a row by
        // requirement.sortOrder as a child index. That order must therefore match each
        // requirement's 0-based position, or the wrong check mark is tinted.
        viewModel.passwordRequirements.forEach {
            val passwordRequirementView = layoutInflater.inflate(
                R.layout.faonboarding_view_password_requirement,
                binding.passwordRequirementContainer, false
            )
            passwordRequirementView.findViewById<TextView>(R.id.requirement_text_view).text =
                it.label
            binding.passwordRequirementContainer.addView(passwordRequirementView)
        }

        val passwordTextField = binding.passwordField
        passwordTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                // The password is stored in the view model before re-checking, so createAccount
                // sees the latest text.
                viewModel.password = text.toString()
                binding.createAccountButton.isEnabled = canCreateAccount
            }
        })

        // Toggling the policy box re-runs the same check, because the button needs a valid
        // password and an accepted policy together.
        binding.policyCheckbox.setOnCheckedChangeListener { _, _ ->
            binding.createAccountButton.isEnabled = canCreateAccount
        }

        // This movement method is what lets the ClickableSpans in the agreement text receive taps.
        binding.policyTextView.movementMethod =
            fieldagent.libraries.uicomponents.MovementMethod.getInstance()
        binding.policyTextView.text = getPolicyAgreementString()

        binding.createAccountButton.apply {
            // Sets the starting state, so the button stays disabled until both conditions hold.
            isEnabled = canCreateAccount
            setOnClickListener {
                // canCreateAccount is evaluated again here, which also refreshes the requirement
                // tints at the moment of the click.
                OnboardingAnalytics.fieldResult(canCreateAccount, OnboardingFieldName.Password)
                OnboardingAnalytics.agreeAndContinueButtonClicked(OnboardingScreenName.CreatePassword)
                viewModel.createAccount()
            }
        }

        // The loading overlay follows isSigningUp and covers the sheet while the request runs.
        viewModel.isSigningUp.observe(viewLifecycleOwner) { isSigningUp ->
            if (isSigningUp) {
                showLoading(
                    this,
                    getString(R.string.faonboarding_signing_up),
                    baseBinding.progressBarContainer
                )
            } else {
                hideLoading(this, baseBinding.progressBarContainer)
            }
        }

        viewModel.logInResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                result.apply {
                    if (success) {
                        // On success a session is started and the signup is logged before leaving
                        // the screen.
                        AgentSession.beginSession(AgentSession.SessionType.DEFAULT)
                        FieldAgentEventLogger.logUserCreateAccount()

                        findNavController().navigate(
                            CreatePasswordFragmentDirections.actionNavigateToCreatedAccountFragment()
                        )
                        // Marks the result as consumed so that, if the observer re-attaches, it
                        // does not navigate a second time.
                        viewModel.onLogInResultHandled()
                    }
                }
            }
        }

        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            alert?.apply {
                // The alert cannot be cancelled by tapping outside it; only the close button
                // dismisses it.
                AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
                    .setTitle(alert.title)
                    .setCancelable(false)
                    .setMessage(alert.message)
                    .setPositiveButton(R.string.faonboarding_close, null)
                    .create()
                    .show()

                // Clears the alert in the view model so it is not shown again when the view is
                // recreated.
                viewModel.onAlertShown()
            }
        }

        viewModel.snackbar.observe(viewLifecycleOwner) { snackbar ->
            snackbar?.apply {
                // The inner snackbar shadows the message string from the lambda; it is anchored to
                // the bottom sheet so it appears above the sheet instead of behind it.
                val snackbar = Snackbar.make(requireView(), snackbar, Snackbar.LENGTH_SHORT)
                snackbar.anchorView =
                    baseBinding.bottomSheet.root
                snackbar.show()

                viewModel.onSnackbarShown()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views.
        _binding = null
    }

    // endregion

    // region Methods

    private val canCreateAccount: Boolean
        get() {
            // isPasswordValid is on the left of && and so always runs, which keeps the check-mark
            // tints current even when the box is unchecked.
            return isPasswordValid() && binding.policyCheckbox.isChecked
        }

    // Validates the password and tints each requirement's check mark by its state
    private fun isPasswordValid(): Boolean =
        viewModel.isPasswordValid(binding.passwordField.text.toString()) { requirement, isValid ->
            val requirementImage =
                binding.passwordRequirementContainer.getChildAt(requirement.sortOrder)
                    .findViewById<ImageView>(R.id.requirement_image_view)
            // Green marks a met requirement and grey an unmet one.
            requirementImage.imageTintList = getCheckColorStateList(isValid)
        }

    private fun getCheckColorStateList(isValid: Boolean): ColorStateList? {
        return ContextCompat.getColorStateList(
            requireContext(),
            if (isValid) R.color.fauicomponents_green_primary else R.color.fauicomponents_grey_3
        )
    }

    /**
     * Fills the placeholders of the agreement resource, then finds where each inserted title
     * landed to make it a tappable link.
     */
    private fun getPolicyAgreementString(): SpannableString {
        val linkColor = ResourcesCompat.getColor(
            resources,
            R.color.fauicomponents_blue_primary,
            context?.theme
        )

        val agreementResourceString =
            getString(R.string.faonboarding_by_checking_this_box_you_agree)
        val privacyPolicyString = getString(R.string.faonboarding_privacy_policy)
        val participationAgreementString = getString(R.string.faonboarding_participation_agreement)

        // The resource must contain both placeholders. If one is missing, indexOf below returns -1
        // and setSpan rejects the range.
        val fullAgreementString = agreementResourceString
            .replace("{privacy-policy}", privacyPolicyString)
            .replace("{participation-agreement}", participationAgreementString)

        val privacyPolicyStartIndex = fullAgreementString.indexOf(privacyPolicyString)
        val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicyString.length
        // If the policy title also appears earlier in the translated sentence, the link lands on
        // that earlier copy.
        val agreeStartIndex = fullAgreementString.indexOf(participationAgreementString)
        val agreeEndIndex = agreeStartIndex + participationAgreementString.length

        return SpannableString(fullAgreementString).apply {
            setSpan(
                object : ClickableSpan() {
                    // Opens the country-specific privacy policy URL in the in-app web view
                    // destination.
                    override fun onClick(view: View) {
                        val directions =
                            CreatePasswordFragmentDirections.actionShowWebview(Country.privacyPolicyUrl)
                        findNavController().navigate(directions)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super keeps the default link styling, such as the underline, before the
                        // color and bold typeface are applied.
                        super.updateDrawState(ds)

                        ds.color = linkColor
                        ds.typeface =
                            Typeface.create(
                                Typeface.DEFAULT,
                                Typeface.BOLD
                            )
                    }
                },
                privacyPolicyStartIndex,
                privacyPolicyEndIndex,
                0
            )

            // Same styling as the first span, but this link opens the participation agreement URL.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val directions =
                            CreatePasswordFragmentDirections.actionShowWebview(Country.participationAgreementUrl)
                        findNavController().navigate(directions)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)

                        ds.color = linkColor
                        ds.typeface =
                            Typeface.create(
                                Typeface.DEFAULT,
                                Typeface.BOLD
                            )
                    }
                },
                agreeStartIndex,
                agreeEndIndex,
                0
            )
        }
    }

    // endregion

    override fun onBackButtonClicked() {
        // Back presses on this screen are only logged for analytics here; no other handling
        // happens in this override.
        logBackButtonClicked()
    }
}
