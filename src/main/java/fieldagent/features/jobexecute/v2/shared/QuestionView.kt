/*
 * Contract for question widgets; registering a listener defaults to doing nothing.
 */
package fieldagent.features.jobexecute.v2.shared

interface QuestionView {
    fun setOnAnswerUpdatedListener(listener: OnQuestionViewAnswerUpdatedListener?) {}
    fun setConfig(config: QuestionViewConfig)
}
