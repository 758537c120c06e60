/*
 * Holds the one required navigation argument, the user's referral code, and converts it to and
 * from a Bundle or a SavedStateHandle. The to-methods write it under the key "referral_code", and
 * the from-methods read that key back. A round trip therefore yields an equal instance. Reading
 * throws IllegalArgumentException when the key is absent or its value is null.
 */
package fieldagent.features.invite

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SubmitCodeDialogFragmentArgs(
  public val referralCode: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("referral_code", this.referralCode)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("referral_code", this.referralCode)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubmitCodeDialogFragmentArgs {
      // Points unparceling at this class's loader before any value is read.
      bundle.setClassLoader(SubmitCodeDialogFragmentArgs::class.java.classLoader)
      val __referralCode : String?
      if (bundle.containsKey("referral_code")) {
        __referralCode = bundle.getString("referral_code")
        // A key that is present but holds null is rejected as well as a missing key.
        if (__referralCode == null) {
          throw IllegalArgumentException("Argument \"referral_code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referral_code\" is missing and does not have an android:defaultValue")
      }
      return SubmitCodeDialogFragmentArgs(__referralCode)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SubmitCodeDialogFragmentArgs {
      val __referralCode : String?
      if (savedStateHandle.contains("referral_code")) {
        // The typed get is inferred as String? from the declared variable.
        __referralCode = savedStateHandle["referral_code"]
        if (__referralCode == null) {
          throw IllegalArgumentException("Argument \"referral_code\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referral_code\" is missing and does not have an android:defaultValue")
      }
      return SubmitCodeDialogFragmentArgs(__referralCode)
    }
  }
}
