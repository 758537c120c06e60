/*
 * Provides the country screen's two outgoing navigation actions, to the email screen and to login,
 * and neither one carries arguments.
 */
package fieldagent.features.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class CountryFragmentDirections private constructor() {
  companion object {
    fun actionNavigateToEmailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_email_fragment)

    fun actionCountryNavigateToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_country_navigate_to_login_fragment)
  }
}
