/*
 * Holds two Long navigation arguments for a job detail destination and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "job_id" and "job_target_id". Both directions use
 * the same keys, so values written by toBundle or toSavedStateHandle are read back by the matching
 * from method. A key that is absent gives 0, which is the same default the constructor uses.
 */
package net.brivovex.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FauiNavGraphJobDetailArgs(
    val jobId: Long = 0,
    val jobTargetId: Long = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("job_id", this.jobId)
        result.putLong("job_target_id", this.jobTargetId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["job_id"] = this.jobId
        result["job_target_id"] = this.jobTargetId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FauiNavGraphJobDetailArgs {
            // Sets the loader used to unparcel the bundle before any key is read.
            bundle.setClassLoader(FauiNavGraphJobDetailArgs::class.java.classLoader)
            val __jobId : Long
            // A missing key falls back to 0, so fromBundle(Bundle()) equals
            // FauiNavGraphJobDetailArgs().
            if (bundle.containsKey("job_id")) {
                __jobId = bundle.getLong("job_id")
            } else {
                __jobId = 0
            }
            val __jobTargetId : Long
            if (bundle.containsKey("job_target_id")) {
                __jobTargetId = bundle.getLong("job_target_id")
            } else {
                __jobTargetId = 0
            }
            return FauiNavGraphJobDetailArgs(__jobId, __jobTargetId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FauiNavGraphJobDetailArgs {
            // Unlike the Bundle path, a key that is present but holds null is rejected with
            // IllegalArgumentException; only an absent key gives the default 0.
            val __jobId : Long?
            if (savedStateHandle.contains("job_id")) {
                __jobId = savedStateHandle["job_id"]
                if (__jobId == null) {
                    throw IllegalArgumentException("Argument \"job_id\" of type long does not support null values")
                }
            } else {
                __jobId = 0
            }
            val __jobTargetId : Long?
            if (savedStateHandle.contains("job_target_id")) {
                __jobTargetId = savedStateHandle["job_target_id"]
                if (__jobTargetId == null) {
                    throw IllegalArgumentException("Argument \"job_target_id\" of type long does not support null values")
                }
            } else {
                __jobTargetId = 0
            }
            // Both locals have passed their null checks here, so they smart-cast to Long for the
            // constructor.
            return FauiNavGraphJobDetailArgs(__jobId, __jobTargetId)
        }
    }
}
