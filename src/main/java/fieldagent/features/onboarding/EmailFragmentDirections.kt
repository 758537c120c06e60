/*
 * Gives the email screen its one navigation request, an action with no arguments to the
 * create-password screen.
 */
package fieldagent.features.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EmailFragmentDirections private constructor() {
  public companion object {
    public fun actionNavigateToCreatePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_create_password_fragment)
  }
}
