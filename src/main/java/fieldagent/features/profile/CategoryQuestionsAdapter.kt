/*
 * Shows profile questions in a RecyclerView, one row per entry of questions, and passes row taps
 * to the listener given at construction. The adapter only indexes into questions. The holder fills
 * each row with the question text, either the answer or a grey placeholder, and either an edit
 * button or a lock icon depending on whether the question is disabled.
 */
package fieldagent.features.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.brivovex.core.business.models.v2.ProfileQuestion

internal class CategoryQuestionsAdapter(private val listener: OnQuestionClickedListener) :
  RecyclerView.Adapter<CategoryQuestionsAdapter.QuestionViewHolder>() {

    /**
     * Read on every getItemCount and bind, and position indexes straight into it; the fragment
     * assigns it before attaching the adapter.
     */
    var questions: List<ProfileQuestion> = listOf()

    interface OnQuestionClickedListener {
        fun onQuestionClicked(question: ProfileQuestion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        QuestionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.faprofile_list_item_category_question,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.bind(questions[position], listener)
    }

    override fun getItemCount() = questions.size

    /**
     * The four child views are looked up once per inflated row and reused each time the row is
     * bound again.
     */
    internal class QuestionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val questionTextView: TextView = view.findViewById(R.id.question_text_view)
        private val answerTextView: TextView = view.findViewById(R.id.answer_text_view)
        private val editQuestionButton: TextView = view.findViewById(R.id.edit_question_button)
        private val questionLockedIcon: ImageView = view.findViewById(R.id.question_locked_icon)

        fun bind(question: ProfileQuestion, listener: OnQuestionClickedListener) {
            // The click listener is set again on every bind, so a recycled row reports the
            // question it now shows and not the one it showed before.
            view.setOnClickListener {
                listener.onQuestionClicked(question)
            }

            questionTextView.text = question.question

            // A whitespace-only answer counts as unanswered, so the row shows the placeholder text
            // in grey instead of the answer.
            val hasAnswer = question.existingAnswer.isNotBlank()
            val answerColor = if (hasAnswer) {
                R.color.fauicomponents_black
            } else {
                R.color.fauicomponents_grey_2
            }
            answerTextView.setTextColor(
                ContextCompat.getColor(
                    answerTextView.context,
                    answerColor
                )
            )
            answerTextView.text = if (hasAnswer) {
                question.getAnswerDisplayString()
            } else {
                view.context.getString(R.string.faprofile_answer_here)
            }

            // These two lines stay opposite: a disabled question hides the edit button and shows
            // the lock icon, and an enabled one does the reverse.
            editQuestionButton.visibility = if (question.isDisabled) View.GONE else View.VISIBLE
            questionLockedIcon.visibility = if (question.isDisabled) View.VISIBLE else View.GONE
        }
    }
}
