/*
 * Builds the view for one profile question. It picks the view class from the config's type, then
 * gives it the listener and the config through ProfileQuestionView. The result is returned as a
 * plain View for the caller to add to a layout.
 */
package fieldagent.features.profile.questions.shared

import android.content.Context
import android.view.View

import fieldagent.features.profile.questions.QuestionAge
import fieldagent.features.profile.questions.QuestionChoice
import fieldagent.features.profile.questions.QuestionKeyboardInput

internal object ProfileQuestionViewFactory {
    fun create(context: Context,
               questionViewConfig: ProfileQuestionViewConfig,
               listener: OnProfileQuestionViewAnswerUpdatedListener): View {
        // This when has no else, so a new ProfileQuestionType won't compile until it is mapped
        // here.
        val questionView: View = when (questionViewConfig.type) {
            ProfileQuestionType.TEXT -> QuestionKeyboardInput(context)
            ProfileQuestionType.NUMERIC -> QuestionKeyboardInput(context)
            ProfileQuestionType.CHOOSE_ONE -> QuestionChoice(context)
            ProfileQuestionType.CHOOSE_MULTIPLE -> QuestionChoice(context)
            ProfileQuestionType.BIRTH_DATE -> QuestionAge(context)
            ProfileQuestionType.BIRTH_YEAR -> QuestionAge(context)
        }

        // Every class created above must implement ProfileQuestionView, or this cast throws
        // ClassCastException.
        val viewAsProfileQuestionView = questionView as ProfileQuestionView
        // The listener is set before setConfig, so it is already in place while the view
        // configures itself.
        viewAsProfileQuestionView.setOnAnswerUpdatedListener(listener)
        viewAsProfileQuestionView.setConfig(questionViewConfig, context)

        return questionView
    }
}
