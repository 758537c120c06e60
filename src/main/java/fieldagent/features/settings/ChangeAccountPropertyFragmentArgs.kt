/*
 * Carries the single required argument of the change-property screen, an AccountProperty, to and
 * from a Bundle or a SavedStateHandle under the key "account_property". The writers store the
 * property as Parcelable if AccountProperty implements Parcelable, otherwise as Serializable, and
 * throw UnsupportedOperationException if it is neither. The check is on the class, not the
 * instance, so every call takes the same branch. The readers fromBundle and fromSavedStateHandle
 * reverse this and reject a missing key or a null value with IllegalArgumentException, so a
 * constructed instance always holds a non-null property.
 */
package fieldagent.features.settings

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import net.brivovex.core.account.AccountProperty

data class ChangeAccountPropertyFragmentArgs(
  val accountProperty: AccountProperty
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java)) {
      result.putParcelable("account_property", this.accountProperty as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
      result.putSerializable("account_property", this.accountProperty as Serializable)
    } else {
      throw UnsupportedOperationException(AccountProperty::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same key and storage rule, so fromSavedStateHandle can read the
   * result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java)) {
      result.set("account_property", this.accountProperty as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
      result.set("account_property", this.accountProperty as Serializable)
    } else {
      throw UnsupportedOperationException(AccountProperty::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangeAccountPropertyFragmentArgs {
      // Gives the Bundle this class's loader, so an AccountProperty stored as Parcelable or
      // Serializable can be rebuilt from an app class rather than a system one.
      bundle.setClassLoader(ChangeAccountPropertyFragmentArgs::class.java.classLoader)
      val __accountProperty : AccountProperty?
      if (bundle.containsKey("account_property")) {
        if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
          // Casts back to AccountProperty? whichever way the value was stored; a value of another
          // type under this key would throw ClassCastException here.
          __accountProperty = bundle.get("account_property") as AccountProperty?
        } else {
          throw UnsupportedOperationException(AccountProperty::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, which keeps
        // the constructor's non-null parameter satisfied.
        if (__accountProperty == null) {
          throw IllegalArgumentException("Argument \"account_property\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account_property\" is missing and does not have an android:defaultValue")
      }
      return ChangeAccountPropertyFragmentArgs(__accountProperty)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangeAccountPropertyFragmentArgs {
      val __accountProperty : AccountProperty?
      if (savedStateHandle.contains("account_property")) {
        if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
          // Reads with the same key that toSavedStateHandle writes; the type check only limits
          // reading to the storage kinds the writers support.
          __accountProperty = savedStateHandle.get<AccountProperty?>("account_property")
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
      return ChangeAccountPropertyFragmentArgs(__accountProperty)
    }
  }
}
