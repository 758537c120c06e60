/*
 * Builds the navigation requests that the settings screen uses to open its child destinations. The
 * constructor is private, so the companion's factory functions are the only way to get them. Each
 * returns a NavDirections object that pairs an action id with an argument Bundle. Actions that
 * take no arguments use ActionOnlyNavDirections, while the web view and account-cancellation
 * actions carry their own data.
 */
package fieldagent.features.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import net.brivovex.core.business.helpers.CancelAccountInfo

class SettingsFragmentDirections private constructor() {
  private data class ShowWebviewFragment(
    val url: String,
    val screenName: String = "Field Agent"
  ) : NavDirections {
    override val actionId: Int = R.id.show_webview_fragment

    /**
     * A new Bundle is built on every read, so callers never share or mutate one another's
     * arguments.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("screen_name", this.screenName)
        return result
      }
  }

  private data class ShowReviewAccountCancellationFragment(
    val cancelAccountInfo: CancelAccountInfo
  ) : NavDirections {
    override val actionId: Int = R.id.show_review_account_cancellation_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks the storage form by checking CancelAccountInfo's class at run time, trying
        // Parcelable before Serializable. If it is neither, reading arguments throws, even though
        // creating the directions succeeds.
        if (Parcelable::class.java.isAssignableFrom(CancelAccountInfo::class.java)) {
          result.putParcelable("cancel_account_info", this.cancelAccountInfo as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancelAccountInfo::class.java)) {
          result.putSerializable("cancel_account_info", this.cancelAccountInfo as
              Serializable)
        } else {
          throw UnsupportedOperationException(CancelAccountInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  companion object {
    fun showWebviewFragment(url: String, screenName: String = "Field Agent"): NavDirections =
        ShowWebviewFragment(url, screenName)

    fun showContactInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.show_contact_info_fragment)

    fun showFeaturesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.show_features_fragment)

    fun showReviewAccountCancellationFragment(cancelAccountInfo: CancelAccountInfo):
        NavDirections = ShowReviewAccountCancellationFragment(cancelAccountInfo)
  }
}
