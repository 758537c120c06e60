/*
 * Lists eight onboarding screen names as plain enum constants without data.
 */
package fieldagent.libraries.analytics

enum class OnboardingScreenName {
    LandingPage,
    Login,
    ResetPassword,
    InputName,
    SelectCountry,
    InputEmail,
    CreatePassword,
    AccountCreated
}
