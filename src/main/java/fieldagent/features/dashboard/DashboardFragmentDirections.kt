/*
 * Builds NavDirections for two dashboard actions: a plain action to the job category see-more
 * screen and one that carries a SeeMoreConfig. Each time arguments is read, the config is packed
 * into a new Bundle under the key "config".
 */
package fieldagent.features.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fieldagent.features.dashboard.more.SeeMoreConfig
import java.io.Serializable

class DashboardFragmentDirections private constructor() {
  private data class NavigateToSeeMoreFragment(
    val config: SeeMoreConfig
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_see_more_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the class, not the instance, and Parcelable wins when both apply;
        // if neither applies, reading arguments throws at navigation time.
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
  }

  companion object {
    fun navigateToJobCategorySeeMoreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_job_category_see_more_fragment)

    fun navigateToSeeMoreFragment(config: SeeMoreConfig): NavDirections =
        NavigateToSeeMoreFragment(config)
  }
}
