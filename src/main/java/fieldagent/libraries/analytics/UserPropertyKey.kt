/*
 * Pairs each user property constant with its snake_case string key.
 */
package fieldagent.libraries.analytics

enum class UserPropertyKey(val string: String) {
    UserCountry("user_country"),

    CanUseBetaFeatures("can_use_beta_features");
}
