/*
 * Creates the action that opens the web view screen. The companion factory wraps the arguments in
 * a private data class, and its arguments getter packs them into a new Bundle under the keys url,
 * screen_name and show_toolbar_elevation for the target screen to read.
 */
package fieldagent.features.about

import android.os.Bundle
import androidx.navigation.NavDirections

class AboutFragmentDirections private constructor() {
  private data class ShowWebviewFragment(
    val url: String,
    val screenName: String = "",
    val showToolbarElevation: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.show_webview_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These key strings must match the argument names the receiving screen reads.
        result.putString("url", this.url)
        result.putString("screen_name", this.screenName)
        result.putBoolean("show_toolbar_elevation", this.showToolbarElevation)
        return result
      }
  }

  companion object {
    fun showWebviewFragment(
      url: String,
      screenName: String = "",
      showToolbarElevation: Boolean = true
    ): NavDirections = ShowWebviewFragment(url, screenName, showToolbarElevation)
  }
}
