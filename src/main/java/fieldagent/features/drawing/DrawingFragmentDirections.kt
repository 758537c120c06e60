/*
 * Builds the navigation action to the webview destination and puts url and screenName in the
 * argument Bundle under "url" and "screen_name". Callers get instances only from the companion
 * factory.
 */
package fieldagent.features.drawing

import android.os.Bundle
import androidx.navigation.NavDirections

class DrawingFragmentDirections private constructor() {
  private data class FadrawingShowWebviewFragment(
    val url: String,
    val screenName: String = "Field Agent"
  ) : NavDirections {
    override val actionId: Int = R.id.fadrawing_show_webview_fragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("screen_name", this.screenName)
      return result
    }
  }

  companion object {
    fun fadrawingShowWebviewFragment(url: String, screenName: String = "Field Agent"):
        NavDirections = FadrawingShowWebviewFragment(url, screenName)
  }
}
