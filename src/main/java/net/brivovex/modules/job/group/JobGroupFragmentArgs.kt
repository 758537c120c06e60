/*
 * Moves two Long navigation arguments, a job group id and a job target id, between a Bundle or
 * SavedStateHandle and a typed object. `toBundle` and `toSavedStateHandle` write the values under
 * "job_group_id" and "job_target_id", and `fromBundle` and `fromSavedStateHandle` read them back
 * under the same keys. A missing key gives 0L, the same as the constructor defaults.
 */
package net.brivovex.modules.job.group

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JobGroupFragmentArgs(
  val jobGroupId: Long = 0L,
  val jobTargetId: Long = 0L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("job_group_id", this.jobGroupId)
    result.putLong("job_target_id", this.jobTargetId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("job_group_id", this.jobGroupId)
    result.set("job_target_id", this.jobTargetId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JobGroupFragmentArgs {
      bundle.setClassLoader(JobGroupFragmentArgs::class.java.classLoader)
      val __jobGroupId : Long
      // Without this check, an absent key also ends as 0L; the check keeps that fallback visible
      // and matches the SavedStateHandle path.
      if (bundle.containsKey("job_group_id")) {
        __jobGroupId = bundle.getLong("job_group_id")
      } else {
        __jobGroupId = 0L
      }
      val __jobTargetId : Long
      if (bundle.containsKey("job_target_id")) {
        __jobTargetId = bundle.getLong("job_target_id")
      } else {
        __jobTargetId = 0L
      }
      return JobGroupFragmentArgs(__jobGroupId, __jobTargetId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobGroupFragmentArgs {
      val __jobGroupId : Long?
      if (savedStateHandle.contains("job_group_id")) {
        // A key that is present but holds null throws IllegalArgumentException, whereas an absent
        // key falls back to 0L. So a handle with "job_group_id" set to null fails, while an empty
        // handle yields `JobGroupFragmentArgs(0L, 0L)`.
        __jobGroupId = savedStateHandle["job_group_id"]
        if (__jobGroupId == null) {
          throw IllegalArgumentException("Argument \"job_group_id\" of type long does not support null values")
        }
      } else {
        __jobGroupId = 0L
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
      return JobGroupFragmentArgs(__jobGroupId, __jobTargetId)
    }
  }
}
