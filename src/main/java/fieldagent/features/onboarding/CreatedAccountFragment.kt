package fieldagent.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import fieldagent.features.onboarding.databinding.FaonboardingFragmentCreatedAccountBinding
import fieldagent.libraries.analytics.OnboardingScreenName
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import net.brivovex.core.business.helpers.ProfileHelper
import net.brivovex.core.business.repositories.ProfileRepository

/**
 * The last sign-up step. Its forward button leaves onboarding for home, and goes on to the profile
 * questions that the new account must still answer, when there are some.
 */
class CreatedAccountFragment : DefaultFragment(), OnboardingLoggingInterface {

    override var onboardingScreenName: OnboardingScreenName = OnboardingScreenName.AccountCreated

    private var _binding: FaonboardingFragmentCreatedAccountBinding? = null
    private val binding get() = _binding!!

    /** Filled by the profile fetch that account creation ran before this screen. */
    private val hasRequiredQuestions get() = ProfileRepository().hasUnansweredRequiredProfileQuestions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FaonboardingFragmentCreatedAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light)
        binding.answerQuestionsText.isVisible = hasRequiredQuestions

        binding.forwardButton.setOnClickListener {
            logNextButtonClicked()
            val answerQuestions = hasRequiredQuestions
            findNavController().popBackStack(R.id.landing_page, true)
            if (answerQuestions) ProfileHelper.navigateToUnansweredRequiredProfileQuestions()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
