/*
 * Walks the user through profile questions one at a time. Each public entry point fetches
 * unanswered question ids, stores them as a sequence in shared object state, and deep-links to the
 * first id. Later callers advance that same sequence and read its progress.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.utilities.Progress
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.business.repositories.ProfileRepository

object ProfileHelper {
    /**
     * Null until an entry point runs, and replaced on every run, so each run starts again at
     * position 0.
     */
    private var sequence: ProfileQuestionSequence? = null
    private val profileRepository = ProfileRepository()

    private fun navigateToProfileQuestion(questionId: Long) {
        DeepLinkNavHelper.navigate(
            DeepLinkDestination.ProfileQuestion,
            mapOf("q" to questionId, "show_back_button" to false)
        )
    }

    private fun navigateToProfileQuestions(questions: List<Long>) {
        if (questions.isEmpty()) {
            // error throws IllegalStateException when the repository returns no questions.
            error("There are no profile questions to display.")
        }

        sequence = ProfileQuestionSequence(questions)
        navigateToProfileQuestion(sequence!!.currentQuestionId)
    }

    /**
     * This will navigate to unanswered profile questions that are marked as required.
     */
    fun navigateToUnansweredRequiredProfileQuestions() =
        navigateToProfileQuestions(
            profileRepository
                .unansweredRequiredProfileQuestions
                .map { it.questionId }
        )

    /**
     * This will navigate to all unanswered profile questions.
     */
    fun navigateToAllUnansweredProfileQuestions() =
        navigateToProfileQuestions(
            profileRepository
                .allUnansweredProfileQuestions
                .map { it.questionId }
        )

    fun getNextQuestionInSequence(): Long? = sequence?.next

    /**
     * Reports 0 of 0 until a sequence exists.
     */
    fun getProgress(): Progress = sequence?.progress ?: Progress(0, 0)
}
