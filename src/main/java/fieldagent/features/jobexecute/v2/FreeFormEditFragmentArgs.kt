/*
 * Holds the arguments for the free-form edit screen, a required question id and an explain flag
 * that defaults to false, and converts them to and from a Bundle or a SavedStateHandle. Both
 * directions use the keys "question_id" and "is_explain", so renaming a key in one method without
 * the others breaks the round trip. The readers reject a missing id, and the handle reader also
 * rejects a stored null, while a missing flag falls back to false.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FreeFormEditFragmentArgs(
    val questionId: Long,
    val isExplain: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("question_id", this.questionId)
        __result.putBoolean("is_explain", this.isExplain)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["question_id"] = this.questionId
        __result["is_explain"] = this.isExplain
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FreeFormEditFragmentArgs {
            bundle.classLoader = FreeFormEditFragmentArgs::class.java.classLoader
            val __questionId : Long
            if (bundle.containsKey("question_id")) {
                __questionId = bundle.getLong("question_id")
            } else {
                // No default exists for the id, so a bundle without it fails here instead of
                // yielding 0.
                throw IllegalArgumentException("Required argument \"question_id\" is missing and does not have an android:defaultValue")
            }
            val __isExplain : Boolean
            if (bundle.containsKey("is_explain")) {
                __isExplain = bundle.getBoolean("is_explain")
            } else {
                // An absent flag gives false, matching the constructor default.
                __isExplain = false
            }
            return FreeFormEditFragmentArgs(__questionId, __isExplain)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FreeFormEditFragmentArgs {
            val __questionId : Long?
            if (savedStateHandle.contains("question_id")) {
                __questionId = savedStateHandle["question_id"]
                // The key may be present with a null value, which a non-null Long property cannot
                // hold.
                if (__questionId == null) {
                    throw IllegalArgumentException("Argument \"question_id\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"question_id\" is missing and does not have an android:defaultValue")
            }
            val __isExplain : Boolean?
            if (savedStateHandle.contains("is_explain")) {
                __isExplain = savedStateHandle["is_explain"]
                if (__isExplain == null) {
                    throw IllegalArgumentException("Argument \"is_explain\" of type boolean does not support null values")
                }
            } else {
                __isExplain = false
            }
            return FreeFormEditFragmentArgs(__questionId, __isExplain)
        }
    }
}
