/*
 * Lists six onboarding field names as plain enum constants without data.
 */
package fieldagent.libraries.analytics

enum class OnboardingFieldName {
    Name,
    Country,
    Email,
    Password,
    Gender,
    Birthdate
}
