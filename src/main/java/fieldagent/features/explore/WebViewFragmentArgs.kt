/*
 * Converts the web view's url and screen name between typed form and a Bundle or a
 * SavedStateHandle, using the keys "url" and "screen_name" in both. url is required and is never
 * null. The screen name falls back to "Field Agent" when its key is absent. Reading throws
 * IllegalArgumentException when url is missing or when either key is present but holds null.
 */
package fieldagent.features.explore

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@Suppress("RedundantVisibilityModifier")
data class WebViewFragmentArgs(
    val url: String,
    val screenName: String = "Field Agent"
) : NavArgs {
    /**
     * Both keys are always written, so toBundle followed by fromBundle gives an equal instance.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("screen_name", this.screenName)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("url", this.url)
        result.set("screen_name", this.screenName)
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The class loader is set before any value is read, so any unparcelling of the bundle
            // uses this class's loader.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                // A present key with a null value fails just as a missing key does, so __url is
                // non-null after this block.
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __screenName: String
            // Whether the key is present decides the outcome, not its value. An absent key gives
            // "Field Agent", but a key that holds null throws instead of falling back.
            if (bundle.containsKey("screen_name")) {
                __screenName = bundle.getString("screen_name") ?:
                        throw IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.")
            } else {
                __screenName = "Field Agent"
            }
            return WebViewFragmentArgs(__url, __screenName)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __screenName: String?
            if (savedStateHandle.contains("screen_name")) {
                __screenName = savedStateHandle["screen_name"]
                if (__screenName == null) {
                    throw IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value")
                }
            } else {
                __screenName = "Field Agent"
            }
            return WebViewFragmentArgs(__url, __screenName)
        }
    }
}
