/*
 * Carries the arguments of a web view screen: a required url, a screen name that defaults to
 * "Field Agent", and a toolbar elevation flag that defaults to true. toBundle and
 * toSavedStateHandle write the three values under the keys url, screen_name and
 * show_toolbar_elevation. fromBundle and fromSavedStateHandle read them back under the same keys,
 * so the key strings must stay the same in all four methods. Reading throws
 * IllegalArgumentException when url is absent or a present value is null. Missing optional keys
 * fall back to the same defaults as the constructor.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * @suppress
 */
data class WebViewFragmentArgs(
  val url: String,
  val screenName: String = "Field Agent",
  val showToolbarElevation: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // The keys written here are the ones fromBundle reads, so a round trip through toBundle
        // and fromBundle gives back an equal instance.
        val __result = Bundle()
        __result.putString("url", this.url)
        __result.putString("screen_name", this.screenName)
        __result.putBoolean("show_toolbar_elevation", this.showToolbarElevation)
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // The keys match toBundle, so fromSavedStateHandle rebuilds an equal instance from this
        // handle.
        val __result = SavedStateHandle()
        __result.set("url", this.url)
        __result.set("screen_name", this.screenName)
        __result.set("show_toolbar_elevation", this.showToolbarElevation)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read, so
            // stored values are unmarshalled with it.
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __screenName : String?
            if (bundle.containsKey("screen_name")) {
                __screenName = bundle.getString("screen_name")
                if (__screenName == null) {
                    throw IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing screen_name gets the constructor's default, but a key that is present
                // with a null value throws instead.
                __screenName = "Field Agent"
            }
            val __showToolbarElevation : Boolean
            if (bundle.containsKey("show_toolbar_elevation")) {
                // getBoolean yields false, not the default of true, when the key holds a value
                // that is not a boolean.
                __showToolbarElevation = bundle.getBoolean("show_toolbar_elevation")
            } else {
                __showToolbarElevation = true
            }
            return WebViewFragmentArgs(__url, __screenName, __showToolbarElevation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __screenName : String?
            if (savedStateHandle.contains("screen_name")) {
                __screenName = savedStateHandle["screen_name"]
                if (__screenName == null) {
                    throw IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value")
                }
            } else {
                __screenName = "Field Agent"
            }
            // Unlike fromBundle, this is nullable because the handle can store null under the key,
            // and such a null is rejected rather than defaulted.
            val __showToolbarElevation : Boolean?
            if (savedStateHandle.contains("show_toolbar_elevation")) {
                __showToolbarElevation = savedStateHandle["show_toolbar_elevation"]
                if (__showToolbarElevation == null) {
                    throw IllegalArgumentException("Argument \"show_toolbar_elevation\" of type boolean does not support null values")
                }
            } else {
                __showToolbarElevation = true
            }
            return WebViewFragmentArgs(__url, __screenName, __showToolbarElevation)
        }
    }
}
