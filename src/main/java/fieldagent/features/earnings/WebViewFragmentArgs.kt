/*
 * Carries the arguments of WebViewFragment and converts them to and from a Bundle or a
 * SavedStateHandle under the keys url and screen_name. url is required and must be non-null. If
 * screen_name is absent it defaults to "Field Agent", but a key that is present with a null value
 * throws IllegalArgumentException. toBundle with fromBundle, and toSavedStateHandle with
 * fromSavedStateHandle, return an equal value for any instance.
 */
package fieldagent.features.earnings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Args for WebViewFragment
 */
public data class WebViewFragmentArgs(
  public val url: String,
  public val screenName: String = "Field Agent",
) : NavArgs {
  /**
   * Both keys are written, including a default screen name, so fromBundle always finds them.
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A present key holding null is rejected. An absent key is an error for url but falls back
        // to the default for screen_name.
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
        // This default matches the constructor default, so both ways of building the arguments
        // give the same screen name.
        __screenName = "Field Agent"
      }
      return WebViewFragmentArgs(__url, __screenName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      // Follows fromBundle with the same keys, null checks and default, but reads from a
      // SavedStateHandle and sets no class loader.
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
      return WebViewFragmentArgs(__url, __screenName)
    }
  }
}
