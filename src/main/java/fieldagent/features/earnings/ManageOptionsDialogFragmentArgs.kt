/*
 * Carries the single required argument of the manage-options dialog and converts it to and from a
 * Bundle or a SavedStateHandle under the key manage_options_warning_type. The write and read
 * methods form matched pairs, and the key must equal the one written by
 * EarningsFragmentDirections. Reading fails with IllegalArgumentException when the key is absent
 * or holds null, so every constructed instance has a non-null warning type.
 */
package fieldagent.features.earnings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import net.brivovex.core.business.repositories.ManageOptionsWarningType

data class ManageOptionsDialogFragmentArgs(
  val manageOptionsWarningType: ManageOptionsWarningType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type implementing both is stored as
    // Parcelable; a type implementing neither makes every call throw.
    if (Parcelable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java)) {
      result.putParcelable("manage_options_warning_type",
          this.manageOptionsWarningType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java)) {
      result.putSerializable("manage_options_warning_type",
          this.manageOptionsWarningType as Serializable)
    } else {
      throw UnsupportedOperationException(ManageOptionsWarningType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same branching as toBundle, but the value goes straight into the handle instead of
    // a Bundle.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java)) {
      result.set("manage_options_warning_type", this.manageOptionsWarningType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java)) {
      result.set("manage_options_warning_type", this.manageOptionsWarningType as Serializable)
    } else {
      throw UnsupportedOperationException(ManageOptionsWarningType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ManageOptionsDialogFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal classes from this module's loader when
      // the stored value is read.
      bundle.classLoader = ManageOptionsDialogFragmentArgs::class.java.classLoader
      val __manageOptionsWarningType : ManageOptionsWarningType?
      if (bundle.containsKey("manage_options_warning_type")) {
        if (Parcelable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java) ||
            Serializable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java)) {
          // A value of another type under this key fails the cast with ClassCastException rather
          // than reaching the IllegalArgumentException checks below.
          __manageOptionsWarningType =
              bundle.get("manage_options_warning_type") as ManageOptionsWarningType?
        } else {
          throw UnsupportedOperationException(ManageOptionsWarningType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present with a null value, for example after putSerializable with null,
        // and this check rejects that case.
        if (__manageOptionsWarningType == null) {
          throw IllegalArgumentException("Argument \"manage_options_warning_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"manage_options_warning_type\" is missing and does not have an android:defaultValue")
      }
      return ManageOptionsDialogFragmentArgs(__manageOptionsWarningType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManageOptionsDialogFragmentArgs {
      val __manageOptionsWarningType : ManageOptionsWarningType?
      if (savedStateHandle.contains("manage_options_warning_type")) {
        if (Parcelable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java) ||
            Serializable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java)) {
          __manageOptionsWarningType = savedStateHandle.get<ManageOptionsWarningType?>("manage_options_warning_type")
        } else {
          throw UnsupportedOperationException(ManageOptionsWarningType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__manageOptionsWarningType == null) {
          throw IllegalArgumentException("Argument \"manage_options_warning_type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"manage_options_warning_type\" is missing and does not have an android:defaultValue")
      }
      return ManageOptionsDialogFragmentArgs(__manageOptionsWarningType)
    }
  }
}
