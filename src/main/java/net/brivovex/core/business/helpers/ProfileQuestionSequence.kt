/*
 * Keeps a cursor over question ids: reading next moves it forward, and progress reports a 1-based
 * position.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.utilities.Progress

data class ProfileQuestionSequence(val questions: List<Long>) {
    var currentQuestionPosition = 0

    val currentQuestionId
        get() = questions[currentQuestionPosition]

    private val hasNext
        get() = questions.getOrNull(currentQuestionPosition + 1) != null

    val next
        get() =
            if (hasNext) {
                // Reading next changes state: with three ids at position 0, it returns the second
                // id and leaves the position at 1.
                questions[++currentQuestionPosition]
            } else {
                null
            }

    val progress: Progress
        get() = Progress(currentQuestionPosition + 1, questions.size)
}
