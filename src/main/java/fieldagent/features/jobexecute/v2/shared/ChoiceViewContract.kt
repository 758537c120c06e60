/*
 * Pairs a choice view that takes a QuestionViewConfig with a presenter told of answer updates.
 */
package fieldagent.features.jobexecute.v2.shared

interface ChoiceViewContract {

    interface View : BaseContract.View {

        fun setConfig(config: QuestionViewConfig)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun onAnswerUpdated()
    }
}
