/*
 * Builds the navigation directions out of the job info screen: a plain action to the map, and an
 * action to the details screen that carries one string.
 */
package fieldagent.features.jobexecute.info

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fieldagent.features.jobexecute.R

class JobInfoFragmentDirections private constructor() {
  private data class ShowJobInfoDetails(
    val details: String
  ) : NavDirections {
    override val actionId: Int = R.id.show_job_info_details

    override val arguments: Bundle get() {
      val result = Bundle()
      // The key "details" must match the argument name the destination reads, and a new Bundle is
      // built on every read.
      result.putString("details", this.details)
      return result
    }
  }

  companion object {
    fun showJobInfoMap(): NavDirections = ActionOnlyNavDirections(R.id.show_job_info_map)

    fun showJobInfoDetails(details: String): NavDirections = ShowJobInfoDetails(details)
  }
}
