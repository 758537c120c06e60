/*
 * Builds the navigation actions that lead away from the change-property screen as NavDirections
 * values, each pairing an action id with an argument Bundle. The class cannot be instantiated:
 * callers use the companion factories, and the concrete data classes stay private, so only the
 * NavDirections interface is exposed. The Bundle keys written here must match the argument names
 * the destination screens read.
 */
package fieldagent.features.settings

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import net.brivovex.core.account.AccountProperty

class ChangeAccountPropertyFragmentDirections private constructor() {
  private data class ShowVerifyAccountPropertyFragment(
    val accountProperty: AccountProperty,
    val newValue: String
  ) : NavDirections {
    override val actionId: Int = R.id.show_verify_account_property_fragment

    /**
     * Builds a fresh Bundle on each read; AccountProperty is stored by the same
     * Parcelable-then-Serializable rule as ChangeAccountPropertyFragmentArgs.toBundle, and the
     * getter throws if it is neither.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AccountProperty::class.java)) {
          result.putParcelable("account_property", this.accountProperty as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountProperty::class.java)) {
          result.putSerializable("account_property", this.accountProperty as Serializable)
        } else {
          throw UnsupportedOperationException(AccountProperty::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("new_value", this.newValue)
        return result
      }
  }

  private data class ShowWebviewFragment(
    val url: String,
    val screenName: String = "Field Agent"
  ) : NavDirections {
    override val actionId: Int = R.id.show_webview_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("screen_name", this.screenName)
        return result
      }
  }

  companion object {
    fun showVerifyAccountPropertyFragment(accountProperty: AccountProperty, newValue: String):
        NavDirections = ShowVerifyAccountPropertyFragment(accountProperty, newValue)

    /**
     * When only a URL is given, screenName falls back to a fixed default title.
     */
    fun showWebviewFragment(url: String, screenName: String = "Field Agent"): NavDirections =
        ShowWebviewFragment(url, screenName)
  }
}
