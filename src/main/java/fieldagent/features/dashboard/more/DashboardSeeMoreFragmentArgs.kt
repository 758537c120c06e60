/*
 * Carries the one required argument of the see-more screen, a SeeMoreConfig, and moves it in and
 * out of a Bundle or a SavedStateHandle under the key "config". The two writers pick the storage
 * form at runtime: Parcelable if SeeMoreConfig implements it, otherwise Serializable, otherwise
 * they throw. The two readers need the key to be present and its value to be non-null, and throw
 * IllegalArgumentException otherwise. Since SeeMoreConfig implements only Serializable, the
 * Serializable branch is the one used.
 */
package fieldagent.features.dashboard.more

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class DashboardSeeMoreFragmentArgs(
    val config: SeeMoreConfig
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implemented both would be
        // stored as a Parcelable. SeeMoreConfig implements only Serializable, so this test fails
        // and putSerializable runs.
        if (Parcelable::class.java.isAssignableFrom(SeeMoreConfig::class.java)) {
            result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SeeMoreConfig::class.java)) {
            result.putSerializable("config", this.config as Serializable)
        } else {
            throw UnsupportedOperationException(SeeMoreConfig::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same Parcelable-then-Serializable order as toBundle, so both forms store the
        // value the same way under the same key.
        if (Parcelable::class.java.isAssignableFrom(SeeMoreConfig::class.java)) {
            result.set("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SeeMoreConfig::class.java)) {
            result.set("config", this.config as Serializable)
        } else {
            throw UnsupportedOperationException(SeeMoreConfig::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardSeeMoreFragmentArgs {
            // The class loader is set before any read so the stored SeeMoreConfig can be resolved
            // when the bundle restores it.
            bundle.classLoader = DashboardSeeMoreFragmentArgs::class.java.classLoader
            val __config : SeeMoreConfig?
            if (bundle.containsKey("config")) {
                if (Parcelable::class.java.isAssignableFrom(SeeMoreConfig::class.java) ||
                        Serializable::class.java.isAssignableFrom(SeeMoreConfig::class.java)) {
                    // The nullable cast lets a stored null reach the check below and get a clear
                    // message. A stored value of some other type would fail this cast with
                    // ClassCastException.
                    __config = bundle.get("config") as SeeMoreConfig?
                } else {
                    throw UnsupportedOperationException(SeeMoreConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key with a null value is rejected here, because config is non-null in
                // the constructor.
                if (__config == null) {
                    throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key is an error because config has no default value.
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }
            return DashboardSeeMoreFragmentArgs(__config)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DashboardSeeMoreFragmentArgs {
            val __config : SeeMoreConfig?
            if (savedStateHandle.contains("config")) {
                if (Parcelable::class.java.isAssignableFrom(SeeMoreConfig::class.java) ||
                        Serializable::class.java.isAssignableFrom(SeeMoreConfig::class.java)) {
                    __config = savedStateHandle.get<SeeMoreConfig?>("config")
                } else {
                    throw UnsupportedOperationException(SeeMoreConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__config == null) {
                    throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }
            return DashboardSeeMoreFragmentArgs(__config)
        }
    }
}
