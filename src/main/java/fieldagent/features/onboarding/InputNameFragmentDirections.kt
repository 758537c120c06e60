/*
 * Builds navigation directions for the name step. The factory returns a NavDirections that carries
 * the country-fragment action id and an is_onboarding Boolean argument.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections

class InputNameFragmentDirections private constructor() {
  private data class ActionNavigateToCountryFragment(
    val isOnboarding: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigate_to_country_fragment

    /**
     * A new Bundle is built on each read, holding only the is_onboarding flag.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("is_onboarding", this.isOnboarding)
      return result
    }
  }

  companion object {
    public fun actionNavigateToCountryFragment(isOnboarding: Boolean): NavDirections =
        ActionNavigateToCountryFragment(isOnboarding)
  }
}
