/*
 * Carries the two arguments of the account-property verification screen: an AccountProperty and
 * its proposed new value. It converts them to and from a Bundle or a SavedStateHandle under the
 * keys "account_property" and "new_value". The writing and reading methods share these keys, so a
 * round trip rebuilds an equal object. At each call, reflection checks that AccountProperty
 * implements Parcelable or Serializable, and UnsupportedOperationException is thrown otherwise.
 * Both arguments are required, so a missing key or a stored null makes the from-methods throw
 * IllegalArgumentException.
 */
package fieldagent.features.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import net.brivovex.core.account.AccountProperty

data class VerifyAccountPropertyFragmentArgs(
  val accountProperty: AccountProperty,
  val newValue: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java)) {
      result.putParcelable("account_property", this.accountProperty as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
      result.putSerializable("account_property", this.accountProperty as Serializable)
    } else {
      // This is reached only when AccountProperty implements neither interface, so nothing is
      // written to the bundle.
      throw UnsupportedOperationException(AccountProperty::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("new_value", this.newValue)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The order of checks matches toBundle, so both forms of saved state hold the property the
    // same way.
    if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java)) {
      result.set("account_property", this.accountProperty as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
      result.set("account_property", this.accountProperty as Serializable)
    } else {
      throw UnsupportedOperationException(AccountProperty::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("new_value", this.newValue)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VerifyAccountPropertyFragmentArgs {
      // The bundle needs this class's loader to unparcel AccountProperty, which is a class outside
      // the framework.
      bundle.setClassLoader(VerifyAccountPropertyFragmentArgs::class.java.classLoader)
      val __accountProperty : AccountProperty?
      if (bundle.containsKey("account_property")) {
        if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
          // A plain get returns the value however it was stored, so this one read covers both the
          // Parcelable and the Serializable branch. The cast fails if the key holds some other
          // type.
          __accountProperty = bundle.get("account_property") as AccountProperty?
        } else {
          throw UnsupportedOperationException(AccountProperty::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can exist with an explicit null value, so being present alone does not prove the
        // value is usable.
        if (__accountProperty == null) {
          throw IllegalArgumentException("Argument \"account_property\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account_property\" is missing and does not have an android:defaultValue")
      }
      val __newValue : String?
      if (bundle.containsKey("new_value")) {
        // getString also returns null when the stored value is not a String, so a value of the
        // wrong type ends in the same exception.
        __newValue = bundle.getString("new_value")
        if (__newValue == null) {
          throw IllegalArgumentException("Argument \"new_value\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"new_value\" is missing and does not have an android:defaultValue")
      }
      return VerifyAccountPropertyFragmentArgs(__accountProperty, __newValue)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VerifyAccountPropertyFragmentArgs {
      val __accountProperty : AccountProperty?
      if (savedStateHandle.contains("account_property")) {
        if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
          // SavedStateHandle keeps live objects rather than a parcel, so no class loader is set
          // before reading.
          __accountProperty = savedStateHandle.get("account_property") as AccountProperty?
        } else {
          throw UnsupportedOperationException(AccountProperty::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__accountProperty == null) {
          throw IllegalArgumentException("Argument \"account_property\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account_property\" is missing and does not have an android:defaultValue")
      }
      val __newValue : String?
      if (savedStateHandle.contains("new_value")) {
        __newValue = savedStateHandle.get("new_value")
        if (__newValue == null) {
          throw IllegalArgumentException("Argument \"new_value\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"new_value\" is missing and does not have an android:defaultValue")
      }
      return VerifyAccountPropertyFragmentArgs(__accountProperty, __newValue)
    }
  }
}
