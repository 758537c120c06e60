/*
 * Creates argument-free navigation actions for the account screen; the private constructor leaves
 * the companion functions as the only way to use it.
 */
package fieldagent.features.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AccountFragmentDirections private constructor() {
    companion object {
        fun chooseAvatar(): NavDirections {
            return ActionOnlyNavDirections(R.id.choose_avatar)
        }

        fun showLatestMessageFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.show_latest_message_fragment)
        }
    }
}
