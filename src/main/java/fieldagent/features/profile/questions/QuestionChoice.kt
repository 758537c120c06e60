/*
 * Hosts a question header and a RecyclerView of choices, and turns selection changes from
 * ProfileChoiceAdapter into answer updates. setConfig builds a new adapter over config.choices
 * with this view as its selection listener. Each accepted row tap then reaches onSelectionChanged,
 * which rebuilds the answer from the selected choices and forwards it with questionId. Taps on a
 * disabled question become a snackbar error instead.
 */
package fieldagent.features.profile.questions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fieldagent.features.profile.R
import fieldagent.features.profile.questions.shared.OnProfileQuestionViewAnswerUpdatedListener
import fieldagent.features.profile.questions.shared.ProfileQuestionView
import fieldagent.features.profile.questions.shared.ProfileQuestionViewConfig

import kotlin.properties.Delegates

/**
 * View that displays for single and multiple choice questions.
 */
internal class QuestionChoice : LinearLayout, ProfileQuestionView, ProfileChoiceAdapter.OnSelectionChangedListener {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private var view: View = inflate(context, R.layout.faprofile_view_question_choice, this)

    private val header = view.findViewById<QuestionHeader>(R.id.question_header)
    private val choicesRecyclerView = view.findViewById<RecyclerView>(R.id.choices_recycler_view)

    private var config: ProfileQuestionViewConfig? = null
    private var listener: OnProfileQuestionViewAnswerUpdatedListener? = null
    /**
     * Delegates.notNull throws if this is read before setConfig assigns it.
     */
    private var questionId by Delegates.notNull<Long>()

    override fun onSelectionChanged() {
        // The answer is rebuilt from every choice on each change rather than tracked step by step.
        listener?.onQuestionViewAnswerUpdated(questionId, getSelectedAnswer())
    }

    override fun onSelectionCanceled() {
        listener?.onSnackBarError(context.getString(R.string.faprofile_cannot_edit_question))
    }

    override fun setOnAnswerUpdatedListener(listener: OnProfileQuestionViewAnswerUpdatedListener) {
        this.listener = listener
    }

    override fun setConfig(config: ProfileQuestionViewConfig, context: Context) {
        this.config = config
        questionId = config.questionId

        header.configure(config)

        val linearLayoutManager = LinearLayoutManager(context)
        // A fresh adapter is created on every call, wrapping the config's own choice list, so
        // selection state lives in those ProfileChoice objects.
        choiceAdapter = ProfileChoiceAdapter(config.choices, this, config)

        with(choicesRecyclerView) {
            layoutManager = linearLayoutManager
            adapter = choiceAdapter
        }
    }

    /**
     * Stays null until setConfig runs. Until then getSelectedAnswer treats the choice list as
     * empty.
     */
    private var choiceAdapter: ProfileChoiceAdapter? = null

    private fun getSelectedAnswer(): String {
        val choices = choiceAdapter?.choices ?: listOf()
        val selectedChoices = choices.filter { it.isSelected }
        // One selection yields its value alone, and no selection yields an empty string. Several
        // selections are joined with "|" in list order. Example: if values "a" and "c" are
        // selected, the answer is "a|c".
        return when (selectedChoices.count()) {
            1 -> selectedChoices.first().value
            else -> selectedChoices.joinToString(separator = "|") { it.value }
        }
    }
}
