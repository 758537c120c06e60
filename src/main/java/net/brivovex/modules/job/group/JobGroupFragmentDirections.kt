/*
 * Builds the navigation action that opens a job detail. The private constructor leaves
 * `actionShowJobDetail` as the only entry point; it wraps five values in a NavDirections whose
 * `actionId` is `R.id.action_show_job_detail`. The defaults are target id 0L, `showMoreJobs` true,
 * `showNavigationOptions` false, `hideJobOnError` true and `isSdk` false.
 */
package net.brivovex.modules.job.group

import android.os.Bundle

import androidx.navigation.NavDirections

import net.brivovex.R

class JobGroupFragmentDirections private constructor() {
  private data class ActionShowJobDetail(
    val jobTargetId: Long = 0L,
    val showMoreJobs: Boolean = true,
    val showNavigationOptions: Boolean = false,
    val hideJobOnError: Boolean = true,
    val isSdk: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_job_detail

    /**
     * This getter builds a new Bundle on every read, so changing the returned Bundle never alters
     * this action or later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("job_target_id", this.jobTargetId)
        result.putBoolean("show_more_jobs", this.showMoreJobs)
        result.putBoolean("show_navigation_options", this.showNavigationOptions)
        result.putBoolean("hide_job_on_error", this.hideJobOnError)
        result.putBoolean("is_sdk", this.isSdk)
        return result
      }
  }

  companion object {
    fun actionShowJobDetail(
      jobTargetId: Long = 0L,
      showMoreJobs: Boolean = true,
      showNavigationOptions: Boolean = false,
      hideJobOnError: Boolean = true,
      isSdk: Boolean = false
    ): NavDirections = ActionShowJobDetail(
      jobTargetId,
      showMoreJobs,
      showNavigationOptions,
      hideJobOnError,
      isSdk
    )
  }
}
