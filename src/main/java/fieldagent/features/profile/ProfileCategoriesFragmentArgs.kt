/*
 * Holds the two long navigation arguments of the profile categories screen and converts them to
 * and from a Bundle or a SavedStateHandle under the keys "question_id" and "category_id". The two
 * from-factories read each key only if it is present and otherwise use 0, while toBundle and
 * toSavedStateHandle always write both keys. A value that goes out and comes back keeps its value,
 * but an explicit 0 cannot be told apart from a missing argument.
 */
package fieldagent.features.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileCategoriesFragmentArgs(
    val questionId: Long = 0L,
    val categoryId: Long = 0L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): ProfileCategoriesFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = ProfileCategoriesFragmentArgs::class.java.classLoader
            val __questionId: Long
            // A missing key is not an error here; the id simply becomes 0L.
            if (bundle.containsKey("question_id")) {
                __questionId = bundle.getLong("question_id")
            } else {
                __questionId = 0L
            }
            val __categoryId: Long
            if (bundle.containsKey("category_id")) {
                __categoryId = bundle.getLong("category_id")
            } else {
                __categoryId = 0L
            }
            return ProfileCategoriesFragmentArgs(__questionId, __categoryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): ProfileCategoriesFragmentArgs {
            val __questionId : Long?
            if (savedStateHandle.contains("question_id")) {
                __questionId = savedStateHandle["question_id"]
                // A SavedStateHandle can hold a key whose value is null, and that case throws,
                // while a missing key falls back to 0L.
                if (__questionId == null) {
                    throw IllegalArgumentException("Argument \"question_id\" of type long does" +
                            " not support null values")
                }
            } else {
                __questionId = 0L
            }
            val __categoryId : Long?
            if (savedStateHandle.contains("category_id")) {
                __categoryId = savedStateHandle["category_id"]
                if (__categoryId == null) {
                    throw IllegalArgumentException("Argument \"category_id\" of type long does" +
                            " not support null values")
                }
            } else {
                __categoryId = 0L
            }
            return ProfileCategoriesFragmentArgs(__questionId, __categoryId)
        }
    }

    fun toBundle(): Bundle {
        val __outBundle = Bundle()
            // Both keys are written even when an id is 0, so fromBundle on this result reads back
            // exactly these two values.
            __outBundle.putLong("question_id", this.questionId)
            __outBundle.putLong("category_id", this.categoryId)
        return __outBundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
            __outSavedStateHandle["question_id"] = this.questionId
            __outSavedStateHandle["category_id"] = this.categoryId
        return __outSavedStateHandle
    }
}
