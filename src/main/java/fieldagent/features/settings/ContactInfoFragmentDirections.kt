/*
 * Defines the navigation actions that leave the contact info screen, each packing its arguments
 * into a Bundle for the navigation component. The outer constructor and both action classes are
 * private, so the companion factories are the only way to create them. Both actions store the
 * AccountProperty under "account_property", as a Parcelable if its class implements that and
 * otherwise as a Serializable. The verify action also stores "new_value".
 */
package fieldagent.features.settings

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import net.brivovex.core.account.AccountProperty

class ContactInfoFragmentDirections private constructor() {

    private data class ShowChangeAccountPropertyFragment(
        val accountProperty: AccountProperty,
    ) : NavDirections {

        /**
         * This id must match an action defined in the navigation graph for the controller to
         * resolve it.
         */
        override val actionId = R.id.show_change_account_property_fragment

        /**
         * The casts are guarded by runtime isAssignableFrom checks, and the suppression only
         * silences the static warning. Parcelable is checked first, so a class implementing both
         * is stored as a Parcelable. A class implementing neither throws when arguments is read,
         * not when the action is created.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java)) {
                    result.putParcelable("account_property", this.accountProperty as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
                    result.putSerializable("account_property", this.accountProperty as Serializable)
                } else {
                    throw UnsupportedOperationException(AccountProperty::class.java
                        .name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries the value to verify alongside the property so the destination receives both.
     */
    private data class ShowVerifyAccountPropertyFragment(
        val accountProperty: AccountProperty,
        val newValue: String,
    ) : NavDirections {

        override val actionId = R.id.show_verify_account_property_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java)) {
                    result.putParcelable("account_property", this.accountProperty as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
                    result.putSerializable("account_property", this.accountProperty as Serializable)
                } else {
                    throw UnsupportedOperationException(AccountProperty::class.java
                        .name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value is stored as a plain string under "new_value", next to the property.
                result.putString("new_value", this.newValue)
                return result
            }
    }

    companion object {

        /**
         * Returns the NavDirections interface so callers never depend on the private class.
         */
        fun showChangeAccountPropertyFragment(accountProperty: AccountProperty): NavDirections = ShowChangeAccountPropertyFragment(accountProperty)

        fun showVerifyAccountPropertyFragment(accountProperty: AccountProperty, newValue: String): NavDirections = ShowVerifyAccountPropertyFragment(accountProperty, newValue)
    }
}
