/*
 * Shows a question's options as a vertical RecyclerView list and reports the picked answer.
 * setConfig must run first: it stores the question id and selection range, then builds a
 * ChoiceAdapter whose options and display settings depend on the question type. The adapter calls
 * back into this view: a selection change sends the joined selected values with the question id to
 * the registered listener, reaching the upper limit shows a dialog, and tapping an image opens a
 * zoom screen.
 */
package fieldagent.features.jobexecute.v2.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.media.ZoomableImageViewActivity
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlin.ranges.IntRange
import net.brivovex.core.business.models.v2.JobInfoRequest.InfoRequestType

class ChoiceView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs),
    QuestionView,
    ChoiceAdapter.ChoiceAdapterListener,
    ChoiceViewContract.View {

    private var choiceAdapter: ChoiceAdapter? = null

    private val view = inflate(context, R.layout.fajobexecute_view_custom_choice, this)

    private val choicesRecyclerView: RecyclerView = view.findViewById(R.id.choices_recycler_view)

    /**
     * Reading this before setConfig has assigned it throws IllegalStateException.
     */
    private var questionId: Long by Delegates.notNull()
    private var listener: OnQuestionViewAnswerUpdatedListener? = null
    /**
     * Until setConfig runs, the range allows any count from zero upward.
     */
    private var range: IntRange = IntRange(0, Int.MAX_VALUE)

    override fun setConfig(config: QuestionViewConfig) {
        questionId = config.questionId
        // Each bound is rounded to the nearest whole number, so 1.0 to 3.0 becomes 1..3 and a
        // bound of 2.5 becomes 3.
        range = IntRange(config.range.start.roundToInt(), config.range.endInclusive.roundToInt())
        val choices: List<Choice>
        val choiceAdapterConfig: ChoiceAdapterConfig
        when (config.type) {
            // A stored answer of "Y" or "N" preselects that option; any other answer, or none,
            // leaves both unselected.
            InfoRequestType.YES_NO -> {
                choiceAdapterConfig = ChoiceAdapterConfig(hideCheckBox = true)
                choices =
                    listOf(
                        Choice(context.getString(R.string.facore_yes), value = "Y", isSelected = config.answer == "Y"),
                        Choice(context.getString(R.string.facore_no), value = "N", isSelected = config.answer == "N")
                    )
            }
            InfoRequestType.FIVE_POINT_SCALE -> {
                choiceAdapterConfig = ChoiceAdapterConfig(hideCheckBox = true)
                choices = getScaleChoices(config.answer, config.minLabel, config.maxLabel, IntRange(1, 5))
            }
            InfoRequestType.ELEVEN_POINT_SCALE -> {
                choiceAdapterConfig = ChoiceAdapterConfig(hideCheckBox = true)
                choices = getScaleChoices(config.answer, config.minLabel, config.maxLabel, IntRange(0, 10))
            }
            else -> {
                // Every type not handled above falls through here. Only MULTI_CHOICE allows
                // several selections. A maximum of 0 sets no limit.
                val isMultiChoice = config.type == InfoRequestType.MULTI_CHOICE
                // For example, a range of 1..3 is passed on, while 0..0 passes null.
                choiceAdapterConfig = ChoiceAdapterConfig(isMultiChoice = isMultiChoice, range = range.takeIf { it.last > 0 })
                choices = config.choices
            }
        }

        val layoutManager = LinearLayoutManager(context)
        // Every call builds a fresh adapter from the config, so selections made in an earlier
        // adapter are dropped.
        choiceAdapter = ChoiceAdapter(choices, this, choiceAdapterConfig)
        choicesRecyclerView.layoutManager = layoutManager
        choicesRecyclerView.adapter = choiceAdapter
    }

    /**
     * One selected option gives its value alone. Several are joined in list order, such as "A|C".
     * None gives an empty string.
     */
    private fun getSelectedAnswer(): String {
        val selectedChoices = choiceAdapter?.choices?.filter { it.isSelected } ?: emptyList()
        val valueDelimiter = "|"
        return if (selectedChoices.size == 1) {
            selectedChoices.first().value
        } else {
            selectedChoices.joinToString(valueDelimiter) { it.value }
        }
    }

    override fun setOnAnswerUpdatedListener(listener: OnQuestionViewAnswerUpdatedListener?) {
        this.listener = listener
    }

    override fun onSelectionChanged() {
        listener?.onQuestionViewAnswerUpdated(questionId, getSelectedAnswer())
    }

    /**
     * The message shows the rounded upper bound, for example 3 when the range is 1..3.
     */
    override fun onRangeUpperLimitMet() {
        AlertDialog.Builder(context, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setTitle(R.string.fajobexecute_multi_choice_max_title)
            .setMessage(String.format(resources.getString(R.string.fajobexecute_multi_choice_max_message), range.last))
            .setNeutralButton(R.string.facore_close, null)
            .show()
    }

    override fun onImageClicked(largeImagePath: String) {
        ContextCompat.startActivity(context, ZoomableImageViewActivity.getIntent(context, largeImagePath), null)
    }

    /**
     * Builds one option per number in scaleRange. Only the first and last carry the end labels:
     * 1..5 gives "1 - minLabel", "2", "3", "4", "5 - maxLabel". An answer of "3" preselects 3; a
     * non-numeric or null answer selects nothing.
     */
    private fun getScaleChoices(answer: String?, minLabel: String?, maxLabel: String?, scaleRange: IntRange): List<Choice> {
        return scaleRange.map {
            val choiceTitle = when (it) {
                scaleRange.first -> "$it - $minLabel"
                scaleRange.last -> "$it - $maxLabel"
                else -> it.toString()
            }
            Choice(
                label = choiceTitle,
                value = it.toString(),
                isSelected = answer?.toIntOrNull() == it
            )
        }
    }
}
