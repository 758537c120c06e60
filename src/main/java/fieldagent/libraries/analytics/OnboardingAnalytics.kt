package fieldagent.libraries.analytics

import android.os.Bundle

/**
 * Buttons log USER_INTERFACE events, and field results log answered or skipped events.
 */
object OnboardingAnalytics {
    private fun logButtonClicked(screenName: OnboardingScreenName, buttonId: String) {
        val params = Bundle()
        // The element parent is the enum constant name as written, e.g. "InputEmail", so renaming a
        // constant changes logged data.
        AnalyticsBundleHelper.loadWithUserInterfaceInfo(
            bundle = params,
            elementId = buttonId,
            elementType = "button",
            elementParent = screenName.name
        )

        FieldAgentAnalytics.logEvent(
            AnalyticsEventName.USER_INTERFACE,
            params
        )
    }

    fun goToLogInButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "go_to_log_in"
        )
    }

    fun goToCreateAccountButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "go_to_create_account_button"
        )
    }

    fun logInButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "go_to_log_in"
        )
    }

    fun forgotPasswordButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "forgot_password_button"
        )
    }

    fun resetPasswordButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "reset_password_button"
        )
    }

    fun nextButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "next_button"
        )
    }

    fun backButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "back_button"
        )
    }

    fun needHelpButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "need_help_button"
        )
    }

    /**
     * The field name is lowercased, e.g. Birthdate logs as "birthdate". fieldId stays null for
     * plain fields.
     */
    private fun logOnboardingFieldResult(
        answered: Boolean,
        fieldName: OnboardingFieldName,
        fieldId: Long? = null
    ) {
        val params = Bundle()
        AnalyticsBundleHelper.loadWithOnboardingFieldInfo(
            bundle = params,
            fieldName = fieldName.toString().lowercase(),
            fieldId = fieldId
        )

        // One call logs exactly one of the two events, chosen by answered.
        FieldAgentAnalytics.logEvent(
            name = if (answered) {
                AnalyticsEventName.ONBOARDING_FIELD_ANSWERED
            } else {
                AnalyticsEventName.ONBOARDING_FIELD_SKIPPED
            },
            params = params
        )
    }

    /**
     * Logs with no field id.
     */
    fun fieldResult(
        answered: Boolean,
        fieldName: OnboardingFieldName
    ) {
        this.logOnboardingFieldResult(
            answered = answered,
            fieldName = fieldName
        )
    }

    fun profileQuestionResult(
        answered: Boolean,
        fieldName: OnboardingFieldName,
        questionId: Long
    ) {
        // The question id is sent as the field id.
        this.logOnboardingFieldResult(
            answered = answered,
            fieldName = fieldName,
            fieldId = questionId
        )
    }

    fun agreeAndContinueButtonClicked(screenName: OnboardingScreenName) {
        this.logButtonClicked(
            screenName = screenName,
            buttonId = "agree_and_continue_button"
        )
    }
}
