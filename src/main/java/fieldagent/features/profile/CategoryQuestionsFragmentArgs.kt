/*
 * Converts the single required navigation argument, a Long category id stored under "category_id",
 * between a typed object and either a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write that key, and fromBundle and fromSavedStateHandle read it back. Both
 * readers throw IllegalArgumentException when the key is absent.
 */
package fieldagent.features.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CategoryQuestionsFragmentArgs(
    val categoryId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("category_id", this.categoryId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("category_id", this.categoryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryQuestionsFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = CategoryQuestionsFragmentArgs::class.java.classLoader
            val __categoryId : Long
            // A missing key must throw here, because getLong would otherwise quietly return 0.
            if (bundle.containsKey("category_id")) {
                __categoryId = bundle.getLong("category_id")
            } else {
                throw IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue")
            }
            return CategoryQuestionsFragmentArgs(__categoryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CategoryQuestionsFragmentArgs {
            // This is nullable because the handle can hold null under the key, and a stored null
            // is rejected below.
            val __categoryId : Long?
            if (savedStateHandle.contains("category_id")) {
                __categoryId = savedStateHandle["category_id"]
                if (__categoryId == null) {
                    throw IllegalArgumentException("Argument \"category_id\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue")
            }
            return CategoryQuestionsFragmentArgs(__categoryId)
        }
    }
}
