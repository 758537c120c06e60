/*
 * Builds the navigation actions that leave the profile categories screen; callers reach them only
 * through the two companion factories, because the action classes are private. Each action pairs
 * an action id with a Bundle that is rebuilt on every read of arguments. Its id keys match the
 * ones ProfileCategoriesFragmentArgs reads.
 */
package fieldagent.features.profile

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The constructor is private, so the companion factories are the only entry point.
 */
class ProfileCategoriesFragmentDirections private constructor() {
    private data class ActionShowProfileCategoryQuestionFragment(
        val questionId: Long,
        val shouldShowBackButton: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_profile_category_question_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("question_id", this.questionId)
                // The back button flag is written on every call, so the value stored is always the
                // default true or the value the caller passed.
                result.putBoolean("should_show_back_button", this.shouldShowBackButton)
                return result
            }
    }

    private data class ActionShowProfileCategoryQuestions(
        val categoryId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_profile_category_questions

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("category_id", this.categoryId)
                return result
            }
    }

    companion object {
        fun actionShowProfileCategoryQuestions(categoryId: Long): NavDirections =
            ActionShowProfileCategoryQuestions(categoryId)

        /**
         * A caller that passes only questionId gets shouldShowBackButton = true.
         */
        fun actionShowProfileCategoryQuestionFragment(
            questionId: Long,
            shouldShowBackButton: Boolean = true
        ): NavDirections =
            ActionShowProfileCategoryQuestionFragment(questionId, shouldShowBackButton)
    }
}
