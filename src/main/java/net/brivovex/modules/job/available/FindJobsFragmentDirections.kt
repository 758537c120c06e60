/*
 * Builds the NavDirections for each navigation action that leaves the job-finding screen. The
 * outer constructor and the argument classes are private, so the companion factory functions are
 * the only way to obtain them. Each one pairs an action resource id with an arguments Bundle, and
 * the Bundle is rebuilt on every read of arguments. Actions without parameters use
 * ActionOnlyNavDirections, whose Bundle is empty.
 */
package net.brivovex.modules.job.available

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import net.brivovex.R
import net.brivovex.core.helpers.FindJobsPreference

class FindJobsFragmentDirections private constructor() {
  /**
   * Defaults: target id 0, the three display flags true and isSdk false. The companion factory
   * repeats these defaults, so both must change together.
   */
  private data class ActionShowJobDetail(
    val jobTargetId: Long = 0,
    val showMoreJobs: Boolean = true,
    val showNavigationOptions: Boolean = true,
    val hideJobOnError: Boolean = true,
    val isSdk: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_job_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is created on each access, so changes a caller makes to one returned Bundle
        // do not affect later reads.
        val __result = Bundle()
        __result.putLong("job_target_id", this.jobTargetId)
        __result.putBoolean("show_more_jobs", this.showMoreJobs)
        __result.putBoolean("show_navigation_options", this.showNavigationOptions)
        __result.putBoolean("hide_job_on_error", this.hideJobOnError)
        __result.putBoolean("is_sdk", this.isSdk)
        return __result
      }
  }

  private data class ActionShowOptions(
    val filterMode: FindJobsPreference,
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_options

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val __result = Bundle()
        // The branch depends only on the declared class, so every instance takes the same path.
        // Parcelable is tried before Serializable. If the type is neither, the exception is thrown
        // when arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(FindJobsPreference::class.java)) {
          __result.putParcelable("filter_mode", this.filterMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindJobsPreference::class.java)) {
          __result.putSerializable("filter_mode", this.filterMode as Serializable)
        } else {
          throw UnsupportedOperationException(FindJobsPreference::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  /**
   * Both ids default to 0 and are written as longs under job_group_id and job_target_id.
   */
  private data class ShowJobGroupFragment(
    val jobGroupId: Long = 0,
    val jobTargetId: Long = 0
  ) : NavDirections {
    override val actionId: Int = R.id.show_job_group_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val __result = Bundle()
        __result.putLong("job_group_id", this.jobGroupId)
        __result.putLong("job_target_id", this.jobTargetId)
        return __result
      }
  }

  companion object {
    /**
     * The factory returns the private data class typed as NavDirections, so callers see only
     * actionId and arguments.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun actionShowJobDetail(
      jobTargetId: Long = 0,
      showMoreJobs: Boolean = true,
      showNavigationOptions: Boolean = true,
      hideJobOnError: Boolean = true,
      isSdk: Boolean = false,
    ): NavDirections = ActionShowJobDetail(jobTargetId,
        showMoreJobs, showNavigationOptions, hideJobOnError, isSdk)

    fun actionShowOptions(filterMode: FindJobsPreference): NavDirections =
        ActionShowOptions(filterMode)

    /**
     * No arguments are attached. The destination receives only what the action id itself defines.
     */
    fun showLatestMessageDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.show_latest_message_dialog_fragment)

    fun showJobGroupFragment(jobGroupId: Long = 0, jobTargetId: Long = 0): NavDirections =
        ShowJobGroupFragment(jobGroupId, jobTargetId)

    fun showSearchFragment(): NavDirections = ActionOnlyNavDirections(R.id.show_search_fragment)
  }
}
