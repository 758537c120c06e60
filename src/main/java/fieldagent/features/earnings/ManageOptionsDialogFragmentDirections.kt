/*
 * Provides the one navigation action from the manage-options dialog, which opens the webview with
 * a URL and a screen name that has a default when omitted. Both values go into the Bundle under
 * url and screen_name, built anew each time arguments is read.
 */
package fieldagent.features.earnings

import android.os.Bundle
import androidx.navigation.NavDirections

class ManageOptionsDialogFragmentDirections private constructor() {
  private data class ShowWebviewFragment(
    val url: String,
    val screenName: String = "Northwind Tasks"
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
    fun showWebviewFragment(url: String, screenName: String = "Northwind Tasks"): NavDirections =
        ShowWebviewFragment(url, screenName)
  }
}
