/*
 * Builds the navigation action to the webview screen: the private action type pairs the
 * show_webview_fragment action id with a Bundle holding the url and the screen name, which is
 * "Field Agent" when the caller leaves it out.
 */
package fieldagent.features.earnings

import android.os.Bundle
import androidx.navigation.NavDirections

class CashOutFragmentDirections private constructor() {
    private data class ShowWebviewFragment(val url: String, val screenName: String = "Field Agent") :
        NavDirections {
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
        fun showWebviewFragment(
            url: String,
            screenName: String = "Field Agent"
        ): NavDirections = ShowWebviewFragment(url, screenName)
    }
}
