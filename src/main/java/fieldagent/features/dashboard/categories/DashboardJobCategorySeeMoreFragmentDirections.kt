/*
 * Builds the NavDirections for the navigate_to_see_more_fragment action. The one SeeMoreConfig
 * argument is stored under the key "config" in a Bundle.
 */
package fieldagent.features.dashboard.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fieldagent.features.dashboard.R
import fieldagent.features.dashboard.more.SeeMoreConfig
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to get directions.
 */
class DashboardJobCategorySeeMoreFragmentDirections private constructor() {
  companion object {
    fun navigateToSeeMoreFragment(config: SeeMoreConfig): NavDirections =
      NavigateToSeeMoreFragment(config)
  }

  /**
   * As a data class, two directions holding equal configs compare equal.
   */
  private data class NavigateToSeeMoreFragment(
    val config: SeeMoreConfig
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_see_more_fragment

    @get:SuppressWarnings("CheckResult")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        // The check is on the declared class, so Parcelable wins if SeeMoreConfig implements both
        // interfaces.
        if (Parcelable::class.java.isAssignableFrom(SeeMoreConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SeeMoreConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable)
        } else {
          // The failure comes when arguments are read, not when the directions are created.
          throw
            UnsupportedOperationException(
              SeeMoreConfig::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
      }
  }
}
