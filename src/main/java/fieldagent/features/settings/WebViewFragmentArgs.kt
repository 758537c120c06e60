/*
 * Holds the web view screen's arguments: a required url and a screenName that defaults to "Sample
 * App". It converts them to and from a Bundle or a SavedStateHandle under the keys "url" and
 * "screen_name". A missing or null url makes the from-methods throw IllegalArgumentException.
 */
package fieldagent.features.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val url: String,
  val screenName: String = "Sample App"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    result.putString("screen_name", this.screenName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    result.set("screen_name", this.screenName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // The loader is set before any read from the bundle, the same as in the other argument
      // classes.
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
        __screenName = "Sample App"
      }
      return WebViewFragmentArgs(__url, __screenName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        // The type of this generic get is inferred from __url, so no explicit type argument is
        // needed.
        __url = savedStateHandle.get("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __screenName : String?
      if (savedStateHandle.contains("screen_name")) {
        __screenName = savedStateHandle.get("screen_name")
        if (__screenName == null) {
          throw IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value")
        }
      } else {
        __screenName = "Sample App"
      }
      return WebViewFragmentArgs(__url, __screenName)
    }
  }
}
