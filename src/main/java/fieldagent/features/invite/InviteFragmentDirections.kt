/*
 * Builds the navigation directions that leave the invite screen: a plain action to the rewards
 * screen, and an action to the code-submission dialog that carries the referral code as an
 * argument.
 */
package fieldagent.features.invite

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class InviteFragmentDirections private constructor() {
  private data class ShowSubmitCodeDialogFragment(
    val referralCode: String
  ) : NavDirections {
    override val actionId: Int = R.id.show_submit_code_dialog_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads the code back under "referral_code", and each access to arguments
        // builds a fresh Bundle.
        result.putString("referral_code", this.referralCode)
        return result
      }
  }

  companion object {
    public fun showRewardsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.show_rewards_fragment)

    public fun showSubmitCodeDialogFragment(referralCode: String): NavDirections =
        ShowSubmitCodeDialogFragment(referralCode)
  }
}
