/*
 * After the base class's attach handling, passes its fixed config to the view. Detaching and
 * answer updates do nothing here.
 */
package fieldagent.features.jobexecute.v2.shared

class ChoiceViewPresenter(private val config: QuestionViewConfig) :
    BasePresenter<ChoiceViewContract.View>(), ChoiceViewContract.Presenter {
    override fun onViewAttached(view: ChoiceViewContract.View) {
        super.onViewAttached(view)
        view.setConfig(config)
    }

    override fun onViewDetached() {
    }

    override fun onAnswerUpdated() {
    }
}
