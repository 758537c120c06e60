/*
 * Provides a factory for the argument-free onboarding login navigation action; the class itself
 * cannot be instantiated.
 */
package net.brivovex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
    companion object {
        fun actionShowFaonboardingLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_show_faonboarding_login)
    }
}
