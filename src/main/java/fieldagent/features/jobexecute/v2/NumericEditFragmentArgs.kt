/*
 * Carries the one required navigation argument, the question id, between a Bundle or
 * SavedStateHandle and a typed value, using the key question_id in both directions.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NumericEditFragmentArgs(
  val questionId: Long,
) : NavArgs {
  /**
   * Writing and reading use the same key, so fromBundle(toBundle()) yields an equal instance.
   */
  fun toBundle(): Bundle =
    Bundle().apply {
      putLong("question_id", this@NumericEditFragmentArgs.questionId)
    }

  fun toSavedStateHandle(): SavedStateHandle =
    SavedStateHandle().apply {
      set("question_id", this@NumericEditFragmentArgs.questionId)
    }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NumericEditFragmentArgs {
      bundle.classLoader = NumericEditFragmentArgs::class.java.classLoader
      val __questionId : Long
      // A missing key throws instead of falling back to a default.
      if (bundle.containsKey("question_id")) {
        __questionId = bundle.getLong("question_id")
      } else {
        throw IllegalArgumentException("Required argument \"question_id\" is missing and does not have an android:defaultValue")
      }
      return NumericEditFragmentArgs(__questionId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NumericEditFragmentArgs {
      val __questionId : Long?
      if (savedStateHandle.contains("question_id")) {
        __questionId = savedStateHandle["question_id"]
        // A key that is present but holds null also throws, because the id is a non-null Long.
        if (__questionId == null) {
          throw IllegalArgumentException("Argument \"question_id\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"question_id\" is missing and does not have an android:defaultValue")
      }
      return NumericEditFragmentArgs(__questionId)
    }
  }
}
