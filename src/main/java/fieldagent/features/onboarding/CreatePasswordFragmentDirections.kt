/*
 * Builds navigation requests out of the create-password screen: a plain action to the
 * created-account screen, and a web view action whose URL, screen name and toolbar flag travel in
 * its argument Bundle.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class CreatePasswordFragmentDirections private constructor() {
  private data class ActionShowWebview(
    public val url: String,
    public val screenName: String = "",
    public val showToolbarElevation: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_show_webview

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, and default values are written too, so an omitted
        // screen name arrives as "".
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("screen_name", this.screenName)
        result.putBoolean("show_toolbar_elevation", this.showToolbarElevation)
        return result
      }
  }

  public companion object {
    public fun actionNavigateToCreatedAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_created_account_fragment)

    public fun actionShowWebview(
      url: String,
      screenName: String = "",
      showToolbarElevation: Boolean = false,
    ): NavDirections = ActionShowWebview(url, screenName, showToolbarElevation)
  }
}
