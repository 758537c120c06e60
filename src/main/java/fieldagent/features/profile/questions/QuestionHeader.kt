/*
 * Renders the top row shared by profile question views: the question text, a lock icon when the
 * question can't be edited, and a required marker. Each call to configure sets all three parts, so
 * a header that is configured again keeps nothing from the earlier question.
 */
package fieldagent.features.profile.questions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import fieldagent.features.profile.R
import fieldagent.features.profile.questions.shared.ProfileQuestionViewConfig

internal class QuestionHeader constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var view: View = inflate(context, R.layout.faprofile_view_question_header, this)
    private val questionLockedIcon: ImageView = view.findViewById(R.id.question_locked_icon)
    private val questionTextView: TextView = view.findViewById(R.id.question_text_view)
    private val requiredTextView: TextView = view.findViewById(R.id.required_text_view)

    fun configure(config: ProfileQuestionViewConfig) {
        // The lock icon is the inverse of isEnabled, so it shows only for questions that can't be
        // edited.
        questionLockedIcon.visibility = if (config.isEnabled) {
            GONE
        } else {
            VISIBLE
        }
        questionTextView.text = config.questionText
        requiredTextView.visibility = if (config.required) {
            VISIBLE
        } else {
            GONE
        }
    }
}
