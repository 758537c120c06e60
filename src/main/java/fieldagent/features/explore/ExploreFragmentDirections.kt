/*
 * Builds the navigation directions that leave the explore screen. One destination is a web view
 * that receives a url and a screen name in a Bundle, and the other takes no arguments. Callers
 * reach them only through the companion functions, which return the NavDirections interface,
 * because both the class and its nested data class have private constructors.
 */
package fieldagent.features.explore

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

@Suppress("RedundantVisibilityModifier")
class ExploreFragmentDirections private constructor() {
    private data class ShowWebviewFragment(
        val url: String,
        val screenName: String = "Field Agent"
    ) : NavDirections {
        override val actionId: Int = R.id.show_webview_fragment

        override val arguments: Bundle
            get() {
                // Every call builds a fresh Bundle. The keys "url" and "screen_name" must match
                // the keys WebViewFragmentArgs reads, or url counts as missing and reading it
                // throws.
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("screen_name", this.screenName)
                return result
            }
    }

    companion object {
        public fun showWebviewFragment(url: String, screenName: String = "Field Agent"):
                NavDirections = ShowWebviewFragment(url, screenName)

        public fun showPennyTaskerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.show_penny_tasker_fragment)
    }
}
