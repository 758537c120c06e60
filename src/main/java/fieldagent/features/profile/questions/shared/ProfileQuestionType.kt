/*
 * Maps a ProfileQuestion to the kind of input its view offers. ProfileQuestionViewFactory switches
 * on the result to pick the view class.
 */
package fieldagent.features.profile.questions.shared

import net.brivovex.core.business.models.v2.ProfileQuestion

internal enum class ProfileQuestionType {
    NUMERIC,
    TEXT,
    BIRTH_DATE,
    BIRTH_YEAR,
    CHOOSE_ONE,
    CHOOSE_MULTIPLE;

    companion object {
        fun get(profileQuestion: ProfileQuestion): ProfileQuestionType {
            // Override for question ID 64, birth date (specific)
            return if (profileQuestion.questionId == 64L) {
                BIRTH_DATE
            } else when (profileQuestion.questionType) {
                2 -> TEXT
                3 -> NUMERIC
                5 -> BIRTH_YEAR
                6 -> CHOOSE_ONE
                7 -> CHOOSE_MULTIPLE
                // Fallback
                else -> TEXT
            }
        }
    }
}
