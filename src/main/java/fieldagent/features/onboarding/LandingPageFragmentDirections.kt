/*
 * Builds the NavDirections objects the landing page navigates with: each companion factory returns
 * an action id plus a Bundle of arguments under the keys the destination reads. The argument-free
 * action uses ActionOnlyNavDirections, while the others are private data classes, so callers only
 * ever see the NavDirections interface.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LandingPageFragmentDirections private constructor() {
  private data class ActionLandingPageNavigateToCountryFragment(
    val isOnboarding: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_landing_page_navigate_to_country_fragment

    /**
     * Builds a new Bundle on every read, so each navigation gets its own copy of the argument.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("is_onboarding", this.isOnboarding)
        return result
      }
  }

  companion object {
    /**
     * When called with only a url, screen_name becomes "Field Agent" and show_toolbar_elevation
     * becomes true.
     */
    fun actionNavigateToWebviewFragment(
      url: String,
      screenName: String = "Field Agent",
      showToolbarElevation: Boolean = true
    ): NavDirections = ActionNavigateToWebviewFragment(url, screenName, showToolbarElevation)

    fun actionNavigateToInputNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_input_name_fragment)

    fun actionLandingPageNavigateToCountryFragment(isOnboarding: Boolean): NavDirections =
        ActionLandingPageNavigateToCountryFragment(isOnboarding)
  }

  private data class ActionNavigateToWebviewFragment(
    val url: String,
    val screenName: String = "Field Agent",
    val showToolbarElevation: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigate_to_webview_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys have to match the argument names declared for the webview destination, or it
        // will not find its values.
        result.putString("url", this.url)
        result.putString("screen_name", this.screenName)
        result.putBoolean("show_toolbar_elevation", this.showToolbarElevation)
        return result
      }
  }
}
