/*
 * Holds the arguments for the profile-question screen: a required question id and an optional
 * back-button flag. toBundle and toSavedStateHandle write both values under the same keys that
 * fromBundle and fromSavedStateHandle read, so a value written by one pair is read back by the
 * other. Both readers reject a missing id and fill in true for a missing flag.
 */
package fieldagent.features.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@SuppressWarnings("unused")
data class ProfileQuestionFragmentArgs(
    val questionId: Long,
    val shouldShowBackButton: Boolean = true
) : NavArgs {
    /**
     * Always writes both keys, so a bundle built here never triggers the missing-id error in
     * fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("question_id", this.questionId)
        result.putBoolean("should_show_back_button", this.shouldShowBackButton)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("question_id", this.questionId)
        result.set("should_show_back_button", this.shouldShowBackButton)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileQuestionFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ProfileQuestionFragmentArgs::class.java.classLoader
            val shouldShowBackButton: Boolean
            val questionId: Long
            // Bundle.getLong returns 0 for an absent key, so this containsKey check is what
            // separates a missing id from an id of 0.
            if (bundle.containsKey("question_id")) {
                questionId = bundle.getLong("question_id")
                shouldShowBackButton = if (bundle.containsKey("should_show_back_button")) {
                    bundle.getBoolean("should_show_back_button")
                } else {
                    // An absent flag means the back button is shown, the same default as the
                    // constructor.
                    true
                }

            } else {
                throw IllegalArgumentException("Required argument \"question_id\" is missing and does not have an android:defaultValue")
            }

            return ProfileQuestionFragmentArgs(questionId, shouldShowBackButton)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileQuestionFragmentArgs {
            val shouldShowBackButton: Boolean
            val questionId: Long
            if (savedStateHandle.contains("question_id")) {
                // A key that is present but holds null is rejected, because the Long field cannot
                // be null; a handle with question_id set to null throws instead of yielding 0.
                questionId = savedStateHandle["question_id"] ?: throw IllegalArgumentException("Argument \"question_id\" of type long does not support null values")
                shouldShowBackButton = if (savedStateHandle.contains("should_show_back_button")) {
                    savedStateHandle["should_show_back_button"] ?: throw IllegalArgumentException("Argument \"should_show_back_button\" of type boolean does not support null values")
                } else {
                    // An absent flag falls back to true, matching fromBundle.
                    true
                }

            } else {
                throw IllegalArgumentException("Required argument \"question_id\" is missing and does not have an android:defaultValue")
            }

            return ProfileQuestionFragmentArgs(questionId, shouldShowBackButton)
        }
    }
}
