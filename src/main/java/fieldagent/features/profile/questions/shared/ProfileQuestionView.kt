/*
 * Every question view meets this contract, so the factory can wire any of them the same way.
 */
package fieldagent.features.profile.questions.shared

import android.content.Context

internal interface ProfileQuestionView {
    fun setConfig(config: ProfileQuestionViewConfig, context: Context)
    fun setOnAnswerUpdatedListener(listener: OnProfileQuestionViewAnswerUpdatedListener)
}
