/*
 * Event names; FieldAgentAnalytics sends each one as its lowercase name, for example
 * user_interface.
 */
package fieldagent.libraries.analytics

enum class AnalyticsEventName {
    ONBOARDING_FIELD_ANSWERED,
    ONBOARDING_FIELD_SKIPPED,
    USER_INTERFACE,
    FEATURE_TOGGLED,
}
