/*
 * Builds the argument-free NavDirections for the reset-password action, passed to
 * findNavController().navigate by the login screen.
 */
package fieldagent.features.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionNavigateToResetPassword(): NavDirections =
            ActionOnlyNavDirections(R.id.action_navigate_to_reset_password)
    }
}
