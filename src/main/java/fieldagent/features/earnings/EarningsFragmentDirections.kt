/*
 * Builds the navigation actions the earnings screen can fire: a manage-options dialog carrying a
 * warning type, a webview taking a URL and screen name, and a cash-out screen with no arguments.
 * Callers can only use the companion factories, because the outer constructor and both action
 * classes are private. Each action pairs a destination id with a Bundle that is built fresh on
 * every read of arguments. Its keys must match what the receiving side reads, such as
 * ManageOptionsDialogFragmentArgs.fromBundle.
 */
package fieldagent.features.earnings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import net.brivovex.core.business.repositories.ManageOptionsWarningType

class EarningsFragmentDirections private constructor() {
  private data class ShowManageOptionsDialog(
    val manageOptionsWarningType: ManageOptionsWarningType
  ) : NavDirections {
    override val actionId: Int = R.id.show_manage_options_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch is picked by the declared class of ManageOptionsWarningType, not by the
        // value, so every call takes the same path. If the type implements neither interface,
        // reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java)) {
          result.putParcelable("manage_options_warning_type",
              this.manageOptionsWarningType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ManageOptionsWarningType::class.java))
            {
          result.putSerializable("manage_options_warning_type",
              this.manageOptionsWarningType as Serializable)
        } else {
          throw UnsupportedOperationException(ManageOptionsWarningType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ShowWebviewFragment(
    val url: String,
    val screenName: String = "Northwind Tasks"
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
    fun showManageOptionsDialog(manageOptionsWarningType: ManageOptionsWarningType): NavDirections =
        ShowManageOptionsDialog(manageOptionsWarningType)

    fun showWebviewFragment(url: String, screenName: String = "Northwind Tasks"): NavDirections =
        ShowWebviewFragment(url, screenName)

    fun showCashOutFragment(): NavDirections = ActionOnlyNavDirections(R.id.show_cash_out_fragment)
  }
}
