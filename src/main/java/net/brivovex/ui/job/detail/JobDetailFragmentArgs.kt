/*
 * Carries the seven navigation arguments of the job detail screen and converts them to and from a
 * Bundle or a SavedStateHandle under the same snake_case keys. Both writers put every field. Both
 * readers fall back to the constructor defaults for any absent key, so writing and then reading
 * gives back an equal object. The two readers differ on bad values: fromSavedStateHandle throws on
 * a stored null, while fromBundle takes whatever Bundle's getters return.
 */
package net.brivovex.ui.job.detail

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults here are repeated as literals in the absent-key branches of both readers. Changing
 * one copy without the others makes a missing key mean different things depending on the path. For
 * example, JobDetailFragmentArgs() has showMoreJobs true and isSdk false, and so does
 * fromBundle(Bundle()).
 */
data class JobDetailFragmentArgs(
  val jobId: Long = 0L,
  val jobTargetId: Long = 0L,
  val showMoreJobs: Boolean = true,
  val showNavigationOptions: Boolean = true,
  val hideJobOnError: Boolean = true,
  val isSdk: Boolean = false,
  val transitionFromBottomOfScreen: Boolean = false,
) : NavArgs {
  /**
   * Writes all seven keys unconditionally, so fromBundle on the result never takes a default
   * branch.
   */
  @Suppress("DEPRECATION")
  @SuppressLint("RestrictedApi")
  fun toBundle(): Bundle = Bundle().apply {
      this.putLong("job_id", this@JobDetailFragmentArgs.jobId)
      this.putLong("job_target_id", this@JobDetailFragmentArgs.jobTargetId)
      this.putBoolean("show_more_jobs", this@JobDetailFragmentArgs.showMoreJobs)
      this.putBoolean("show_navigation_options",
          this@JobDetailFragmentArgs.showNavigationOptions)
      this.putBoolean("hide_job_on_error", this@JobDetailFragmentArgs.hideJobOnError)
      this.putBoolean("is_sdk", this@JobDetailFragmentArgs.isSdk)
      this.putBoolean("transition_from_bottom_of_screen",
          this@JobDetailFragmentArgs.transitionFromBottomOfScreen)
   }

  /**
   * Stores the values as boxed Long and Boolean entries, which are the types fromSavedStateHandle
   * reads back and null-checks.
   */
  @SuppressLint("RestrictedApi")
  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
      this["job_id"] = this@JobDetailFragmentArgs.jobId
      this["job_target_id"] = this@JobDetailFragmentArgs.jobTargetId
      this["show_more_jobs"] = this@JobDetailFragmentArgs.showMoreJobs
      this["show_navigation_options"] = this@JobDetailFragmentArgs.showNavigationOptions
      this["hide_job_on_error"] = this@JobDetailFragmentArgs.hideJobOnError
      this["is_sdk"] = this@JobDetailFragmentArgs.isSdk
      this["transition_from_bottom_of_screen"] =
            this@JobDetailFragmentArgs.transitionFromBottomOfScreen
   }

  companion object {
    @JvmStatic
    @SuppressLint("RestrictedApi")
    fun fromBundle(bundle: Bundle): JobDetailFragmentArgs {
    // Sets the loader used if the bundle still has to be unparcelled, and does so before any key
    // is read.
    bundle.classLoader = JobDetailFragmentArgs::class.java.classLoader
      val __jobId : Long
      // containsKey only checks that the key is present. If the key holds another type or null,
      // getLong returns 0L rather than failing.
      if (bundle.containsKey("job_id")) {
        __jobId = bundle.getLong("job_id")
      } else {
        __jobId = 0L
      }
      val __jobTargetId : Long
      if (bundle.containsKey("job_target_id")) {
        __jobTargetId = bundle.getLong("job_target_id")
      } else {
        __jobTargetId = 0L
      }
      val __showMoreJobs : Boolean
      // Only an absent key gives true here. A present key whose value is not a Boolean gets false
      // from getBoolean, so the two cases do not match.
      if (bundle.containsKey("show_more_jobs")) {
        __showMoreJobs = bundle.getBoolean("show_more_jobs")
      } else {
        __showMoreJobs = true
      }
      val __showNavigationOptions : Boolean
      if (bundle.containsKey("show_navigation_options")) {
        __showNavigationOptions = bundle.getBoolean("show_navigation_options")
      } else {
        __showNavigationOptions = true
      }
      val __hideJobOnError : Boolean
      if (bundle.containsKey("hide_job_on_error")) {
        __hideJobOnError = bundle.getBoolean("hide_job_on_error")
      } else {
        __hideJobOnError = true
      }
      val __isSdk : Boolean
      if (bundle.containsKey("is_sdk")) {
        __isSdk = bundle.getBoolean("is_sdk")
      } else {
        __isSdk = false
      }
      val __transitionFromBottomOfScreen : Boolean
      if (bundle.containsKey("transition_from_bottom_of_screen")) {
        __transitionFromBottomOfScreen = bundle.getBoolean("transition_from_bottom_of_screen")
      } else {
        __transitionFromBottomOfScreen = false
      }
      // The arguments are positional and five of them are Boolean, so their order must follow the
      // constructor's. A swap would still compile.
      return JobDetailFragmentArgs(__jobId, __jobTargetId, __showMoreJobs,
          __showNavigationOptions, __hideJobOnError, __isSdk, __transitionFromBottomOfScreen)
  }

    @JvmStatic
    @SuppressLint("RestrictedApi")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobDetailFragmentArgs {
      // Unlike fromBundle, a key that is present with a null value is an error. A handle with
      // job_id set to null throws IllegalArgumentException, while a handle without job_id gives
      // 0L.
      val __jobId : Long?
      if (savedStateHandle.contains("job_id")) {
        __jobId = savedStateHandle["job_id"]
        if (__jobId == null) {
          throw IllegalArgumentException("Argument \"job_id\" of type long does not support null values")
        }
      } else {
        __jobId = 0L
      }
      val __jobTargetId : Long?
      if (savedStateHandle.contains("job_target_id")) {
        __jobTargetId = savedStateHandle["job_target_id"]
        if (__jobTargetId == null) {
          throw IllegalArgumentException("Argument \"job_target_id\" of type long does not support null values")
        }
      } else {
        __jobTargetId = 0L
      }
      val __showMoreJobs : Boolean?
      if (savedStateHandle.contains("show_more_jobs")) {
        __showMoreJobs = savedStateHandle["show_more_jobs"]
        if (__showMoreJobs == null) {
          throw IllegalArgumentException("Argument \"show_more_jobs\" of type boolean does not support null values")
        }
      } else {
        __showMoreJobs = true
      }
      val __showNavigationOptions : Boolean?
      if (savedStateHandle.contains("show_navigation_options")) {
        __showNavigationOptions = savedStateHandle["show_navigation_options"]
        if (__showNavigationOptions == null) {
          throw IllegalArgumentException("Argument \"show_navigation_options\" of type boolean does not support null values")
        }
      } else {
        __showNavigationOptions = true
      }
      val __hideJobOnError : Boolean?
      if (savedStateHandle.contains("hide_job_on_error")) {
        __hideJobOnError = savedStateHandle["hide_job_on_error"]
        if (__hideJobOnError == null) {
          throw IllegalArgumentException("Argument \"hide_job_on_error\" of type boolean does not support null values")
        }
      } else {
        __hideJobOnError = true
      }
      val __isSdk : Boolean?
      if (savedStateHandle.contains("is_sdk")) {
        __isSdk = savedStateHandle["is_sdk"]
        if (__isSdk == null) {
          throw IllegalArgumentException("Argument \"is_sdk\" of type boolean does not support null values")
        }
      } else {
        __isSdk = false
      }
      val __transitionFromBottomOfScreen : Boolean?
      if (savedStateHandle.contains("transition_from_bottom_of_screen")) {
        __transitionFromBottomOfScreen = savedStateHandle["transition_from_bottom_of_screen"]
        if (__transitionFromBottomOfScreen == null) {
          throw IllegalArgumentException("Argument \"transition_from_bottom_of_screen\" of type boolean does not support null values")
        }
      } else {
        __transitionFromBottomOfScreen = false
      }
      // Every local is non-null by now, because each branch either assigned a literal or threw on
      // null. That lets them pass as the constructor's Long and Boolean parameters.
      return JobDetailFragmentArgs(__jobId, __jobTargetId, __showMoreJobs,
          __showNavigationOptions, __hideJobOnError, __isSdk, __transitionFromBottomOfScreen)
  }
  }
}
