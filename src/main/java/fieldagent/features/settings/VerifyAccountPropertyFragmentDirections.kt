/*
 * Builds the navigation action that opens the web view screen. It packs url and screen_name into
 * the argument Bundle, and WebViewFragmentArgs.fromBundle reads them back under the same keys.
 */
package fieldagent.features.settings

import android.os.Bundle
import androidx.navigation.NavDirections

class VerifyAccountPropertyFragmentDirections private constructor() {
  private data class ShowWebviewFragment(
    val url: String,
    val screenName: String = "Sample App"
  ) : NavDirections {
    override val actionId: Int = R.id.show_webview_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("screen_name", this.screenName)
        return result
      }
  }

  companion object {
    /**
     * Leaving out screenName gives "Sample App", which matches the fallback that
     * WebViewFragmentArgs uses.
     */
    fun showWebviewFragment(url: String, screenName: String = "Sample App"): NavDirections =
        ShowWebviewFragment(url, screenName)
  }
}
