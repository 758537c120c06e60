/*
 * Shows a job's questions as a table of contents. Each row has a label and a state icon, and
 * tapping a row reports its question id to the listener. The rows read the questions list at bind
 * time.
 */
package fieldagent.features.jobexecute.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.v2.getQuestionLabel
import net.brivovex.core.business.models.v2.JobInfoRequest

class QuestionAdapter (
  var questions: List<JobInfoRequest>,
  private val mergeFieldsEnabled: Boolean,
  private val listener: OnQuestionSelectedListener
) : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {
  fun interface OnQuestionSelectedListener {
    fun onQuestionSelected(questionId: Long)
  }

  class QuestionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val labelTextView: TextView = view.findViewById(R.id.step_text_view)
    private val stateIndicator: ImageView = view.findViewById(R.id.question_state_indicator)

    /**
     * Locked takes priority for the icon, so a locked row shows the lock even if it is answered.
     * When neither applies, the indicator is INVISIBLE rather than GONE, so it keeps its space.
     */
    fun bind(label: String, isAnswered: Boolean, isLocked: Boolean) {
      labelTextView.text = label
      stateIndicator.setImageResource(
        if (isLocked) {
          R.drawable.fauicomponents_ic_lock
        } else {
          R.drawable.fauicomponents_ic_check
        }
      )
      stateIndicator.visibility = if (isLocked || isAnswered) {
        View.VISIBLE
      } else {
        View.INVISIBLE
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): QuestionViewHolder =
    LayoutInflater.from(parent.context)
      .inflate(R.layout.fajobexecute_list_item_table_of_contents, parent, false)
      .let { QuestionViewHolder(it) }

  override fun onBindViewHolder(
    holder: QuestionViewHolder,
    position: Int
  ) {
    val item = questions[position]

    // A row is locked when skip logic excludes it or wouldBeJumpedOver reports true. Locked rows
    // still get a click listener.
    val disabled = item.excludedBySkipLogic || item.wouldBeJumpedOver()
    // Message items show a fixed string. All other items go through getQuestionLabel, which also
    // receives mergeFieldsEnabled.
    val label = if (item.getInfoRequestType() === JobInfoRequest.InfoRequestType.MESSAGE) {
      holder.view.context.getString(R.string.fajobexecute_message)
    } else {
      getQuestionLabel(item, mergeFieldsEnabled)
    }

    holder.bind(
      label = label,
      isAnswered = item.isAnswered,
      isLocked = disabled
    )
    // The listener is set again on every bind, so a recycled view reports the id of the item it
    // now shows.
    holder.view.setOnClickListener {
      listener.onQuestionSelected(item.id)
    }
  }

  override fun getItemCount(): Int = questions.size
}
