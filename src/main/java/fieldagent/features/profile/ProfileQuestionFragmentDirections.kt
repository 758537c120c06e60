/*
 * Builds the navigation action that opens a profile question. The companion factory wraps the id
 * and the flag in a private NavDirections, and its bundle uses the keys that
 * ProfileQuestionFragmentArgs.fromBundle reads.
 */
package fieldagent.features.profile

import android.os.Bundle
import androidx.navigation.NavDirections

@SuppressWarnings("unused")
class ProfileQuestionFragmentDirections private constructor() {

    private data class ActionShowProfileQuestion(
        val questionId: Long,
        val shouldShowBackButton: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_profile_question

        /**
         * A new Bundle is built on each access. With the flag's default of false,
         * actionShowProfileQuestion(5) yields question_id 5 and should_show_back_button false.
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
        fun actionShowProfileQuestion(questionId: Long, shouldShowBackButton: Boolean = false): NavDirections = ActionShowProfileQuestion(questionId, shouldShowBackButton)
    }
}
