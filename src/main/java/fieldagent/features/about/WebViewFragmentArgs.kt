package fieldagent.features.about

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The about web view's arguments, under the keys AboutFragmentDirections writes: "url" is
 * required; "screen_name" defaults to "" and "show_toolbar_elevation" to true, as there.
 */
data class WebViewFragmentArgs(
    val url: String,
    val screenName: String = "",
    val showToolbarElevation: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("url")) {
                "Required argument \"url\" is missing and does not have an android:defaultValue"
            }
            return WebViewFragmentArgs(
                url,
                bundle.getString("screen_name") ?: "",
                bundle.getBoolean("show_toolbar_elevation", true)
            )
        }
    }
}
