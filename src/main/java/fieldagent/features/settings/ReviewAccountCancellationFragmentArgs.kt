/*
 * Carries the one required CancelAccountInfo argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "cancel_account_info". When writing, it picks Parcelable or
 * Serializable storage by checking at runtime which interface CancelAccountInfo implements. When
 * reading, it accepts either and casts back. A type that implements neither makes every method
 * throw UnsupportedOperationException. The readers reject a missing key or a null value with
 * IllegalArgumentException.
 */
package fieldagent.features.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import net.brivovex.core.business.helpers.CancelAccountInfo

data class ReviewAccountCancellationFragmentArgs(
    val cancelAccountInfo: CancelAccountInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable. The test is on the class, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(CancelAccountInfo::class.java)) {
            result.putParcelable("cancel_account_info", this.cancelAccountInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancelAccountInfo::class.java)) {
            result.putSerializable("cancel_account_info", this.cancelAccountInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                CancelAccountInfo::class.java
                    .name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Uses the same branch order as toBundle but writes into a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CancelAccountInfo::class.java)) {
            result.set("cancel_account_info", this.cancelAccountInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancelAccountInfo::class.java)) {
            result.set("cancel_account_info", this.cancelAccountInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                CancelAccountInfo::class.java
                    .name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewAccountCancellationFragmentArgs {
            // The bundle needs the app's class loader before reading, so it can rebuild
            // CancelAccountInfo from its parceled form.
            bundle.classLoader =
                ReviewAccountCancellationFragmentArgs::class.java.classLoader
            // This checks only that the key is present. A key stored with a null value passes here
            // and is rejected further down.
            if (!bundle.containsKey("cancel_account_info")) {
                throw IllegalArgumentException("Required argument \"cancel_account_info\" is missing and does not have an android:defaultValue")
            }
            val cancelAccountInfo: CancelAccountInfo?
            if (Parcelable::class.java.isAssignableFrom(CancelAccountInfo::class.java) ||
                Serializable::class.java.isAssignableFrom(CancelAccountInfo::class.java)
            ) {
                // Reads the value without a type-specific getter and casts it back. A non-null
                // value of another type fails with ClassCastException.
                cancelAccountInfo = bundle.get("cancel_account_info") as CancelAccountInfo?
            } else {
                throw UnsupportedOperationException(CancelAccountInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // For example, putting null under "cancel_account_info" passes the key check but
            // throws here.
            if (cancelAccountInfo == null) {
                throw IllegalArgumentException("Argument \"cancel_account_info\" is marked as non-null but was passed a null value.")
            }
            return ReviewAccountCancellationFragmentArgs(cancelAccountInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReviewAccountCancellationFragmentArgs {
            // Mirrors fromBundle, but it sets no class loader because the handle is read by key
            // directly.
            if (!savedStateHandle.contains("cancel_account_info")) {
                throw IllegalArgumentException("Required argument \"cancel_account_info\" is missing and does not have an android:defaultValue")
            }
            val cancelAccountInfo: CancelAccountInfo?
            if (Parcelable::class.java.isAssignableFrom(CancelAccountInfo::class.java) ||
                Serializable::class.java.isAssignableFrom(CancelAccountInfo::class.java)
            ) {
                // The lookup returns null for a stored null, which the check below turns into an
                // IllegalArgumentException.
                cancelAccountInfo =
                    savedStateHandle["cancel_account_info"] as CancelAccountInfo?
            } else {
                throw UnsupportedOperationException(CancelAccountInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (cancelAccountInfo == null) {
                throw IllegalArgumentException("Argument \"cancel_account_info\" is marked as non-null but was passed a null value")
            }
            return ReviewAccountCancellationFragmentArgs(cancelAccountInfo)
        }
    }
}
