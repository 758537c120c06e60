/*
 * Free-text or numeric answer field for one profile question. setConfig fills the shared header,
 * the field's text, its enabled state and its keyboard type, then watches edits. Each resulting
 * text goes to the listener given through setOnAnswerUpdatedListener, tagged with the stored
 * question id. A disabled question instead answers taps with a snackbar error through the same
 * listener.
 */
package fieldagent.features.profile.questions

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.textfield.TextInputEditText

import fieldagent.features.profile.R
import fieldagent.features.profile.questions.shared.OnProfileQuestionViewAnswerUpdatedListener
import fieldagent.features.profile.questions.shared.ProfileQuestionType
import fieldagent.features.profile.questions.shared.ProfileQuestionView
import fieldagent.features.profile.questions.shared.ProfileQuestionViewConfig

import kotlin.properties.Delegates

internal class QuestionKeyboardInput constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), ProfileQuestionView {
    private var view: View = inflate(context, R.layout.faprofile_view_question_keyboard_input, this)
    private val header: QuestionHeader = view.findViewById(R.id.question_header)
    private val textInputField: TextInputEditText = view.findViewById(R.id.text_input_field)

    /**
     * This is set in setConfig, and reading it earlier throws. Its only reader is the watcher that
     * setConfig installs after assigning it.
     */
    private var questionId by Delegates.notNull<Long>()
    private var listener: OnProfileQuestionViewAnswerUpdatedListener? = null

    override fun setConfig(config: ProfileQuestionViewConfig, context: Context) {
        this.questionId = config.questionId

        header.configure(config)

        // A click handler on the whole view is needed only when the question is locked. An enabled
        // question clears it, so the field takes input normally.
        view.setOnClickListener(if (config.isEnabled) {
            null
        } else {
            { listener?.onSnackBarError(context.getString(R.string.faprofile_cannot_edit_question)) }
        })

        textInputField.setText(config.existingAnswer)
        textInputField.isEnabled = config.isEnabled

        // The watcher is added after setText, so the prefilled existing answer isn't reported back
        // as an edit.
        textInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // This fires on every change, so typing "12" sends "1" and then "12". Clearing the
                // field sends an empty string.
                listener?.onQuestionViewAnswerUpdated(questionId, s.toString())
            }
        })

        // Types other than TEXT and NUMERIC get a plain text keyboard. The factory sends only TEXT
        // and NUMERIC here.
        when (config.type) {
            ProfileQuestionType.TEXT -> textInputField.inputType = InputType.TYPE_CLASS_TEXT
            ProfileQuestionType.NUMERIC -> textInputField.inputType = InputType.TYPE_CLASS_NUMBER
            else -> {
                textInputField.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
    }

    override fun setOnAnswerUpdatedListener(listener: OnProfileQuestionViewAnswerUpdatedListener) {
        this.listener = listener
    }
}
