package fieldagent.features.onboarding

import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingScreenName

/**
 * An interface for handling common logging tasks for onboarding screens.
 */
interface OnboardingLoggingInterface {

    /**
     * The name of the screen for logging purposes.
     */
    var onboardingScreenName: OnboardingScreenName

    /**
     * Executes the log for back button clicks. Common to all onboarding screens.
     */
    fun logBackButtonClicked() {
        // This logs under whichever screen name the implementing screen has set.
        OnboardingAnalytics.backButtonClicked(onboardingScreenName)
    }

    /**
     * This logs the next-button click for the implementing screen.
     */
    fun logNextButtonClicked() {
        OnboardingAnalytics.nextButtonClicked(onboardingScreenName)
    }
}
