/*
 * Collects the user's first and last name in an onboarding bottom sheet and stores each edit in an
 * activity-scoped LoginViewModel. Each keystroke in either field goes through a text watcher. The
 * watcher writes the value to the view model, checks the joined name against a fixed table of
 * greeting lines, and enables or disables the forward button. A forward click logs analytics and
 * navigates to the country step with isOnboarding set to true. The binding exists only between
 * onCreateView and onDestroyView.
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
import fieldagent.features.onboarding.databinding.FaonboardingFragmentInputNameBinding
import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingFieldName
import fieldagent.libraries.analytics.OnboardingScreenName
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.onboarding.BaseBottomSheetFragment
import fieldagent.libraries.utilities.capitalizeWords
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.viewmodels.LoginViewModel

class InputNameFragment : BaseBottomSheetFragment(), OnboardingLoggingInterface {

    override var onboardingScreenName: OnboardingScreenName = OnboardingScreenName.InputName

    private var _binding: FaonboardingFragmentInputNameBinding? = null
    /**
     * Non-null accessor over _binding that throws if read before onCreateView or after
     * onDestroyView. Watchers and checkEasterEgg must only run while the view exists.
     */
    private val binding: FaonboardingFragmentInputNameBinding get() = _binding!!
    /**
     * Scoped to the activity, so the names typed here stay in the same LoginViewModel instance
     * that other fragments of this activity obtain.
     */
    private val viewModel: LoginViewModel by activityViewModels()
    /**
     * Keys are compared with the first and last name joined by one space and passed through
     * capitalizeWords. The matching value becomes the text of easterEggText.
     */
    private val easterEggNames: HashMap<String, String> = hashMapOf(
        "Darth Vader" to "I am your father.",
        "Inigo Montoya" to "You killed my father. Prepare to die.",
        "James Bond" to "The name's Bond, James Bond.",
        "Michael Scott" to "That's what she said.",
        "Beyonce Knowles" to "Okay Agents, now let's get in formation.",
        "Kris Kardashian" to "You're doing amazing, sweetie.",
        "Kanye West" to "Imma let you finish signing up, but Field Agent is the greatest out there.",
        "Steve Urkel" to "Did I do that?",
        "Spongebob Squarepants" to "Are you ready, Agents?",
        "Gretchen Weiners" to "You can't sit with us!",
        "Hermione Granger" to "It's not leviosa, it's leviosaaaaa.",
        "Tom Haverford" to "Treat yo self",
        "Tony Stark" to "I am Iron Man.",
        "Peter Parker" to "Just your friendly neighborhood Spider-Man.",
        "Minnie Pearl" to "Howdeeeeeeee!"
    )

    ////////////////////////////////////////////////////////////////////////////
    // Initialization
    ////////////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the sheet first, so bottomSheetBinding.contentContainer exists
        // before this layout is inflated into it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is true, so the layout is added into the container. The returned view is
        // the base sheet's view, not this binding's root.
        _binding = FaonboardingFragmentInputNameBinding.inflate(
            inflater, bottomSheetBinding.contentContainer, true
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ////////////////////////////////////////
        // Initialization
        ////////////////////////////////////////

        changeTheme(ThemeManager.Theme.Light)
        setBackgroundImage(R.drawable.faonboarding_name_background)
        setBackgroundText(
            R.layout.faonboarding_view_greeting_text_input_name, listOf(
                R.id.faonboarding_input_name_title_text,
                R.id.faonboarding_input_name_welcome_text,
                R.id.faonboarding_input_name_description_text,
            )
        )

        ////////////////////////////////////////
        // UI Logic
        ////////////////////////////////////////

        // Pre fill the fields
        binding.firstNameField.setText(viewModel.firstName)
        // Pre-filling happens before the watchers are attached, so these setText calls do not
        // write back to the view model or re-run the checks.
        binding.lastNameField.setText(viewModel.lastName)

        // Check the name now to see if there is an easter egg waiting to be used
        checkEasterEgg()

        // Add text watchers to the fields
        binding.firstNameField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The view model is updated first because checkEasterEgg and areNamesValid read
                // the names from it rather than from the fields.
                viewModel.firstName = s.toString()

                // Check for an easter egg
                checkEasterEgg()

                // Enable/disable next button depending on if the names are set blank or not
                baseBinding.forwardButton.apply {
                    // Enabled only while both names are non-blank. For example, a last name of "
                    // " keeps the button disabled.
                    setEnabled(areNamesValid())
                }
            }

            // No-op bodies required by the TextWatcher interface; only afterTextChanged is used.
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.lastNameField.addTextChangedListener(object : TextWatcher {
            // Same steps as the first-name watcher, writing lastName instead.
            override fun afterTextChanged(s: Editable?) {
                viewModel.lastName = s.toString()

                // Check for an easter egg
                checkEasterEgg()

                // Enable/disable next button depending on if the names are set blank or not
                baseBinding.forwardButton.apply {
                    setEnabled(areNamesValid())
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Sets the starting state, because the watchers only fire on later edits. Pre-filled names
        // from the view model can make the button start enabled.
        baseBinding.forwardButton.apply {
            setEnabled(areNamesValid())
            setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    ////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////

    override fun onForwardButtonClicked() {
        // Log analytics
        logNextButtonClicked()
        // answered records whether both names were non-blank at the moment of the click.
        OnboardingAnalytics.fieldResult(
            answered = areNamesValid(), fieldName = OnboardingFieldName.Name
        )

        // Navigate to the next fragment
        findNavController().navigate(
            InputNameFragmentDirections.actionNavigateToCountryFragment(isOnboarding = true)
        )
    }

    override fun onBackButtonClicked() {
        logBackButtonClicked()
    }

    ////////////////////////////////////////////////////////////////////////////
    // Utilities
    ////////////////////////////////////////////////////////////////////////////

    private fun checkEasterEgg() {
        // Requires both names to be non-empty, a looser test than areNamesValid. Whitespace-only
        // names reach the lookup but cannot be valid.
        val newEasterEggVisibility = if (viewModel.firstName.isNotEmpty() && viewModel.lastName.isNotEmpty()) {
            val fullName = "${viewModel.firstName} ${viewModel.lastName}".capitalizeWords()
            if (easterEggNames.containsKey(fullName)) {
                // Logged on every call that finds a match, including the call made in
                // onViewCreated for pre-filled names. The event key uses only the lowercased first
                // name.
                FieldAgentEventLogger.logEasterEggName("name_${viewModel.firstName.lowercase()}")
                binding.easterEggText.text = easterEggNames[fullName]
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }

        // Writes visibility only when it differs from the current value.
        if (binding.easterEggText.visibility != newEasterEggVisibility) {
            binding.easterEggText.visibility = newEasterEggVisibility
        }
    }

    /**
     * Blank, not empty, so whitespace-only input counts as missing.
     */
    private fun areNamesValid(): Boolean {
        return viewModel.firstName.isNotBlank() && viewModel.lastName.isNotBlank()
    }
}
