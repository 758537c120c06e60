/*
 * Carries the three start arguments of the job execution navigation graph and converts them to and
 * from a Bundle and a SavedStateHandle. Both directions use the same three string keys, so a value
 * written by toBundle or toSavedStateHandle is read back under the same name by the matching from
 * method. Missing keys fall back to the constructor defaults, so a round trip through either
 * container yields an equal instance.
 */
package fieldagent.features.jobexecute

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults of 0L, 0L and false are the same values the from methods substitute when a key is
 * absent.
 */
data class FajobexecuteNavGraphJobExecuteArgs(
    val internalJobId: Long = 0L,
    val jobTargetId: Long = 0L,
    val isBrief: Boolean = false
) : NavArgs {
    /**
     * Writes every field unconditionally, so the resulting Bundle holds all three keys even when
     * the values equal their defaults.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("internal_job_id", this.internalJobId)
        __result.putLong("job_target_id", this@FajobexecuteNavGraphJobExecuteArgs.jobTargetId)
        __result.putBoolean("is_brief", this@FajobexecuteNavGraphJobExecuteArgs.isBrief)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("internal_job_id", this.internalJobId)
        __result.set("job_target_id", this@FajobexecuteNavGraphJobExecuteArgs.jobTargetId)
        __result.set("is_brief", this@FajobexecuteNavGraphJobExecuteArgs.isBrief)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FajobexecuteNavGraphJobExecuteArgs {
            bundle.classLoader = FajobexecuteNavGraphJobExecuteArgs::class.java.classLoader
            val __internalJobId : Long
            // Each key is checked on its own, so a Bundle holding only job_target_id = 42 yields
            // internalJobId 0, jobTargetId 42 and isBrief false.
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
            val __isBrief : Boolean
            if (bundle.containsKey("is_brief")) {
                __isBrief = bundle.getBoolean("is_brief")
            } else {
                __isBrief = false
            }
            return FajobexecuteNavGraphJobExecuteArgs(__internalJobId,
                    __jobTargetId, __isBrief)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FajobexecuteNavGraphJobExecuteArgs {
            // Unlike fromBundle, a key that is present but mapped to null throws
            // IllegalArgumentException instead of falling back, and only a missing key gets the
            // default.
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
            val __isBrief : Boolean?
            if (savedStateHandle.contains("is_brief")) {
                __isBrief = savedStateHandle["is_brief"]
                if (__isBrief == null) {
                    throw IllegalArgumentException("Argument \"is_brief\" of type boolean does not support null values")
                }
            } else {
                __isBrief = false
            }
            return FajobexecuteNavGraphJobExecuteArgs(__internalJobId, __jobTargetId, __isBrief)
        }
    }
}
