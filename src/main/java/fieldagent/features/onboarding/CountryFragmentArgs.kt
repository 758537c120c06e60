/*
 * Holds the fragment's single required is_onboarding flag and converts it to and from a Bundle or
 * a SavedStateHandle under the same key. Neither factory supplies a default.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CountryFragmentArgs(
  val isOnboarding: Boolean,
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putBoolean("is_onboarding", this.isOnboarding)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result["is_onboarding"] = this.isOnboarding
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CountryFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = CountryFragmentArgs::class.java.classLoader
      val __isOnboarding : Boolean
      // The key must be present, because getBoolean would quietly return false for a missing key.
      if (bundle.containsKey("is_onboarding")) {
        __isOnboarding = bundle.getBoolean("is_onboarding")
      } else {
        throw IllegalArgumentException("Required argument \"is_onboarding\" is missing and does not have an android:defaultValue")
      }
      return CountryFragmentArgs(__isOnboarding)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CountryFragmentArgs {
      val __isOnboarding : Boolean?
      if (savedStateHandle.contains("is_onboarding")) {
        __isOnboarding = savedStateHandle["is_onboarding"]
        // A key that is present but holds null is rejected too, because the flag is a non-null
        // Boolean.
        if (__isOnboarding == null) {
          throw IllegalArgumentException("Argument \"is_onboarding\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"is_onboarding\" is missing and does not have an android:defaultValue")
      }
      return CountryFragmentArgs(__isOnboarding)
    }
  }
}
