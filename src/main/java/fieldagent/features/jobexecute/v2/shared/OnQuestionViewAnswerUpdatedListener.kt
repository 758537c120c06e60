/*
 * Callback that reports a question's new answer, keyed by question id.
 */
package fieldagent.features.jobexecute.v2.shared

fun interface OnQuestionViewAnswerUpdatedListener {
    fun onQuestionViewAnswerUpdated(questionId: Long, answer: String)
}
