/*
 * Holds the single navigation argument, the job target id, and converts it to and from a Bundle or
 * a SavedStateHandle under the key "job_target_id". When the key is absent, each reader falls back
 * to 0. Only the SavedStateHandle reader rejects a key that is present with a null value.
 */
package net.brivovex.ui.job.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JobDetailMapFragmentArgs(
        val jobTargetId: Long = 0L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("job_target_id", this.jobTargetId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("job_target_id", this.jobTargetId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JobDetailMapFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = JobDetailMapFragmentArgs::class.java.classLoader
            val __jobTargetId : Long
            if (bundle.containsKey("job_target_id")) {
                __jobTargetId = bundle.getLong("job_target_id")
            } else {
                __jobTargetId = 0L
            }
            return JobDetailMapFragmentArgs(__jobTargetId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobDetailMapFragmentArgs {
            val __jobTargetId : Long?
            if (savedStateHandle.contains("job_target_id")) {
                __jobTargetId = savedStateHandle["job_target_id"]
                // A present key with a null value is an error here, unlike a missing key, which
                // falls back to 0.
                if (__jobTargetId == null) {
                    throw IllegalArgumentException("Argument \"job_target_id\" of type long does not support null values")
                }
            } else {
                __jobTargetId = 0L
            }
            return JobDetailMapFragmentArgs(__jobTargetId)
        }
    }
}
