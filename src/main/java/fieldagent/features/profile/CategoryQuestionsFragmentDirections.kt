/*
 * Builds the NavDirections that open a single profile question from the category questions screen.
 * Callers get one only through the companion factory, because the outer constructor is private and
 * so is the action type.
 */
package fieldagent.features.profile

import android.os.Bundle
import androidx.navigation.NavDirections

class CategoryQuestionsFragmentDirections private constructor() {
    private data class ActionShowProfileQuestion(
        val questionId: Long,
        val shouldShowBackButton: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_profile_question

        /**
         * The Bundle is rebuilt on every read. When the caller omits the flag, it carries true.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("question_id", this.questionId)
                result.putBoolean("should_show_back_button", this.shouldShowBackButton)
                return result
            }
    }

    companion object {
        fun actionShowProfileQuestion(questionId: Long, shouldShowBackButton: Boolean = true):
                NavDirections = ActionShowProfileQuestion(questionId, shouldShowBackButton)
    }
}
