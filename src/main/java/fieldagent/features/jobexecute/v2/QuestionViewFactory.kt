/*
 * Builds the custom question views for the numeric, free-form, choice and star types. Each view is
 * configured and given the answer listener before it is returned as a plain View. Every class
 * created here must implement QuestionView and also extend View, because the result is cast both
 * ways. Types without a branch, such as PICTURE or MATRIX, throw before any cast happens.
 */
package fieldagent.features.jobexecute.v2

import android.content.Context
import android.view.View
import fieldagent.features.jobexecute.v2.shared.ChoiceView
import fieldagent.features.jobexecute.v2.shared.FreeFormView
import fieldagent.features.jobexecute.v2.shared.NumericView
import fieldagent.features.jobexecute.v2.shared.OnQuestionViewAnswerUpdatedListener
import fieldagent.features.jobexecute.v2.shared.QuestionView
import fieldagent.features.jobexecute.v2.shared.QuestionViewConfig
import fieldagent.features.jobexecute.v2.shared.StarView
import net.brivovex.core.business.models.v2.JobInfoRequest.InfoRequestType

object QuestionViewFactory {

  fun create(
    context: Context,
    questionViewConfig: QuestionViewConfig,
    listener: OnQuestionViewAnswerUpdatedListener
  ): View {
    // The when result is cast to QuestionView so that setConfig and setOnAnswerUpdatedListener can
    // be called without knowing the concrete class.
    val questionView = when (questionViewConfig.type) {
      InfoRequestType.PRICE_CHECK,
      InfoRequestType.COUNT -> NumericView(context)
      InfoRequestType.FREE_FORM -> FreeFormView(context)
      InfoRequestType.YES_NO,
      InfoRequestType.SINGLE_CHOICE,
      InfoRequestType.MULTI_CHOICE,
      InfoRequestType.FIVE_POINT_SCALE,
      InfoRequestType.ELEVEN_POINT_SCALE -> ChoiceView(context)
      InfoRequestType.STAR -> StarView(context)
      else -> error("unsupported question type custom views ${questionViewConfig.type}")
    } as QuestionView

    questionView.apply {
      setConfig(questionViewConfig)
      setOnAnswerUpdatedListener(listener)
    }
    return questionView as View
  }
}
