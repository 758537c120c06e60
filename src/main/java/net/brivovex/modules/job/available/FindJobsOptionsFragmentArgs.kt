/*
 * Holds the single required filterMode argument for the options screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key filter_mode. That is the same key
 * FindJobsFragmentDirections.actionShowOptions writes, so its Bundle can be read by fromBundle
 * here. Unlike FindJobsFragmentArgs there is no default: both readers throw
 * IllegalArgumentException when the key is missing or holds null. Writers choose Parcelable or
 * Serializable storage from the declared type and throw UnsupportedOperationException if it is
 * neither.
 */
package net.brivovex.modules.job.available

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import net.brivovex.core.helpers.FindJobsPreference

data class FindJobsOptionsFragmentArgs(
  val filterMode: FindJobsPreference,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(FindJobsPreference::class.java)) {
      __result.putParcelable("filter_mode", this.filterMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FindJobsPreference::class.java)) {
      __result.putSerializable("filter_mode", this.filterMode as Serializable)
    } else {
      throw UnsupportedOperationException(FindJobsPreference::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FindJobsPreference::class.java)) {
      // The same branch order applies here, so toBundle and toSavedStateHandle store the value
      // under one consistent kind.
      __result.set("filter_mode", this.filterMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FindJobsPreference::class.java)) {
      __result.set("filter_mode", this.filterMode as Serializable)
    } else {
      throw UnsupportedOperationException(FindJobsPreference::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): FindJobsOptionsFragmentArgs {
      // The class loader is set before get so that a Parcelable stored under filter_mode can be
      // unmarshalled with this app's classes.
      bundle.setClassLoader(FindJobsOptionsFragmentArgs::class.java.classLoader)
      val __filterMode : FindJobsPreference?
      if (bundle.containsKey("filter_mode")) {
        // On read, both supported kinds take the same path. The check only rejects a type that
        // fits neither, matching the writers.
        if (Parcelable::class.java.isAssignableFrom(FindJobsPreference::class.java) ||
            Serializable::class.java.isAssignableFrom(FindJobsPreference::class.java)) {
          // The nullable cast lets a stored null through to the explicit check below, while a
          // non-null value of another type fails here with ClassCastException.
          __filterMode = bundle.get("filter_mode") as FindJobsPreference?
        } else {
          throw UnsupportedOperationException(FindJobsPreference::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__filterMode == null) {
          throw IllegalArgumentException("Argument \"filter_mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is an error rather than a default, because filterMode has no fallback
        // value.
        throw IllegalArgumentException("Required argument \"filter_mode\" is missing and does not have an android:defaultValue")
      }
      return FindJobsOptionsFragmentArgs(__filterMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FindJobsOptionsFragmentArgs {
      val __filterMode : FindJobsPreference?
      if (savedStateHandle.contains("filter_mode")) {
        if (Parcelable::class.java.isAssignableFrom(FindJobsPreference::class.java) ||
            Serializable::class.java.isAssignableFrom(FindJobsPreference::class.java)) {
          // The target type is inferred from the declared nullable local. A stored null is caught
          // by the check that follows.
          __filterMode = savedStateHandle["filter_mode"]
        } else {
          throw UnsupportedOperationException(FindJobsPreference::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__filterMode == null) {
          throw IllegalArgumentException("Argument \"filter_mode\" is marked as non-null but was passed a null value")
        }
      } else {
        // This mirrors fromBundle, so both sources reject a missing filter_mode with the same
        // message.
        throw IllegalArgumentException("Required argument \"filter_mode\" is missing and does not have an android:defaultValue")
      }
      return FindJobsOptionsFragmentArgs(__filterMode)
    }
  }
}
