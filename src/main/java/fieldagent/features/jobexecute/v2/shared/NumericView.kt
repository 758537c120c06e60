/*
 * Shows a numeric question's answer and a switch that marks it as not applicable through the "NA"
 * answer value. setConfig must run first: it sets the question id that taps and switch changes
 * use, renders the answer and resets the switch. Tapping the text clears the switch, which can
 * report an empty answer, then opens the edit screen. Toggling the switch reports "NA" or an empty
 * string to the registered listener.
 */
package fieldagent.features.jobexecute.v2.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.findNavController
import fieldagent.features.jobexecute.JobExecuteFragmentDirections
import fieldagent.features.jobexecute.R
import kotlin.properties.Delegates
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.JobInfoRequest

class NumericView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), QuestionView {
    private var view = inflate(context, R.layout.fajobexecute_view_custom_numeric, this)
    private val numericTextView = view.findViewById<TextView>(R.id.question_numeric_text_view)
    private val numericUnknownSwitch = view.findViewById<SwitchCompat>(R.id.question_numeric_unknown)
    private var listener: OnQuestionViewAnswerUpdatedListener? = null

    private var questionId: Long by Delegates.notNull()

    init {
        numericTextView.setOnClickListener {
            // Fires the switch callback, and so reports an empty answer, only if the switch was
            // on.
            numericUnknownSwitch.isChecked = false
            val action =
                JobExecuteFragmentDirections.actionEditNumericQuestion(questionId)

            findNavController().navigate(action)
        }
    }

    override fun setOnAnswerUpdatedListener(listener: OnQuestionViewAnswerUpdatedListener?) {
        this.listener = listener
    }

    override fun setConfig(config: QuestionViewConfig) {
        questionId = config.questionId
        configureTextView(config.answer, config.type)
        configureSwitch(config.answer)
    }

    private fun configureTextView(answer: String?, type: JobInfoRequest.InfoRequestType?) {
        // A blank answer leaves whatever text is already shown.
        if (answer.isNullOrBlank()) return

        var number: String? = answer
        when {
            answer == "NA" -> number = context.getString(R.string.fajobexecute_not_applicable)
            type == JobInfoRequest.InfoRequestType.PRICE_CHECK -> {
                // Unparsable price text yields null and so an empty field, while a number such as
                // "12.5" is formatted through Country.currencyFormat.
                number = answer.toDoubleOrNull()?.let { Country.currencyFormat.format(it) }
            }
        }

        numericTextView.text = number
    }

    private fun configureSwitch(answer: String?) {
        // Detached while the saved state is applied, so restoring that state does not report an
        // answer back.
        numericUnknownSwitch.setOnCheckedChangeListener(null)
        numericUnknownSwitch.isChecked = answer == "NA"
        numericUnknownSwitch.setOnCheckedChangeListener { _, isChecked ->
            val result: String
            if (isChecked) {
                result = "NA"
                numericTextView.text = context.getString(R.string.fajobexecute_not_applicable)
            } else {
                result = ""
                numericTextView.text = ""
            }

            listener?.onQuestionViewAnswerUpdated(questionId, result)
        }
    }
}
