/*
 * Builds navigation requests for the two actions that leave the search screen. Callers use the
 * companion factories, which hide the private data classes behind NavDirections. The Navigation
 * component then reads actionId to pick the graph action and reads arguments to fill the
 * destination's Bundle.
 */
package net.brivovex.modules.job.search

import android.os.Bundle
import androidx.navigation.NavDirections
import net.brivovex.R

class SearchFragmentDirections private constructor() {
  private data class ActionShowJobDetail(
    val jobTargetId: Long = 0,
    val showMoreJobs: Boolean = true,
    val showNavigationOptions: Boolean = true,
    val hideJobOnError: Boolean = true,
    val isSdk: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_show_job_detail

    /**
     * Builds a new Bundle on each read, and its string keys must match the argument names the
     * detail destination reads, or the destination won't find the values.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("job_target_id", this.jobTargetId)
      result.putBoolean("show_more_jobs", this.showMoreJobs)
      result.putBoolean("show_navigation_options", this.showNavigationOptions)
      result.putBoolean("hide_job_on_error", this.hideJobOnError)
      result.putBoolean("is_sdk", this.isSdk)
      return result
    }
  }

  private data class ActionShowJobGroup(
    val jobGroupId: Long = 0,
    val jobTargetId: Long = 0
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_show_job_group

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("job_group_id", this.jobGroupId)
      result.putLong("job_target_id", this.jobTargetId)
      return result
    }
  }

  companion object {
    /**
     * Defaults mirror the data class, so a call with no arguments sends id 0, all three display
     * flags true and isSdk false.
     */
    fun actionShowJobDetail(
      jobTargetId: Long = 0,
      showMoreJobs: Boolean = true,
      showNavigationOptions: Boolean = true,
      hideJobOnError: Boolean = true,
      isSdk: Boolean = false
    ): NavDirections =
        ActionShowJobDetail(
      jobTargetId,
      showMoreJobs,
      showNavigationOptions, hideJobOnError, isSdk)

    fun actionShowJobGroup(jobGroupId: Long = 0, jobTargetId: Long = 0): NavDirections =
        ActionShowJobGroup(jobGroupId, jobTargetId)
  }
}
