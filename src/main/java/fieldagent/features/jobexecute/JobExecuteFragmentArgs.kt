/*
 * Holds the three arguments of the job execution fragment and converts them to and from a Bundle
 * and a SavedStateHandle under the keys internal_job_id, job_target_id and brief_id. It follows
 * the same pattern as the graph-level argument class, except that its third value is a Long brief
 * id defaulting to -1L rather than a Boolean. Reading from either container substitutes the
 * defaults for any missing key.
 */
package fieldagent.features.jobexecute

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * briefId defaults to -1L while both job ids default to 0L, so an absent brief id stays
 * distinguishable from a stored 0.
 */
data class JobExecuteFragmentArgs(
    val internalJobId: Long = 0L,
    val jobTargetId: Long = 0L,
    val briefId: Long = -1L
) : NavArgs {
    /**
     * All three keys are written even at their default values, so fromBundle on the result takes
     * the containsKey branch for every field.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("internal_job_id", this.internalJobId)
        __result.putLong("job_target_id", this@JobExecuteFragmentArgs.jobTargetId)
        __result.putLong("brief_id", this@JobExecuteFragmentArgs.briefId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("internal_job_id", this.internalJobId)
        __result.set("job_target_id", this@JobExecuteFragmentArgs.jobTargetId)
        __result.set("brief_id", this@JobExecuteFragmentArgs.briefId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JobExecuteFragmentArgs {
            bundle.classLoader = JobExecuteFragmentArgs::class.java.classLoader
            val __internalJobId : Long
            if (bundle.containsKey("internal_job_id")) {
                __internalJobId = bundle.getLong("internal_job_id")
            } else {
                __internalJobId = 0L
            }
            val __jobTargetId : Long
            if (bundle.containsKey("job_target_id")) {
                __jobTargetId = bundle.getLong("job_target_id")
            } else {
                __jobTargetId = 0L
            }
            val __briefId : Long
            // An absent brief_id yields -1L, so for example a Bundle with only internal_job_id = 7
            // gives internalJobId 7, jobTargetId 0 and briefId -1.
            if (bundle.containsKey("brief_id")) {
                __briefId = bundle.getLong("brief_id")
            } else {
                __briefId = -1L
            }
            return JobExecuteFragmentArgs(__internalJobId, __jobTargetId,
                    __briefId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                JobExecuteFragmentArgs {
            // A key stored with a null value throws IllegalArgumentException naming that key,
            // while a missing key takes the same default as in fromBundle.
            val __internalJobId : Long?
            if (savedStateHandle.contains("internal_job_id")) {
                __internalJobId = savedStateHandle["internal_job_id"]
                if (__internalJobId == null) {
                    throw IllegalArgumentException("Argument \"internal_job_id\" of type long does not support null values")
                }
            } else {
                __internalJobId = 0L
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
            val __briefId : Long?
            if (savedStateHandle.contains("brief_id")) {
                __briefId = savedStateHandle["brief_id"]
                if (__briefId == null) {
                    throw IllegalArgumentException("Argument \"brief_id\" of type long does not support null values")
                }
            } else {
                __briefId = -1L
            }
            return JobExecuteFragmentArgs(__internalJobId, __jobTargetId, __briefId)
        }
    }
}
