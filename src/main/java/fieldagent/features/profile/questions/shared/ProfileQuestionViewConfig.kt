/*
 * Holds everything a question view needs to draw and edit one question. Choices default to empty
 * for non-choice types.
 */
package fieldagent.features.profile.questions.shared

internal data class ProfileQuestionViewConfig(
        val questionId: Long,
        val questionText: String,
        val required: Boolean,
        val existingAnswer: String?,
        val type: ProfileQuestionType,
        val choices: List<ProfileChoice> = emptyList(),
        val isEnabled: Boolean
)
