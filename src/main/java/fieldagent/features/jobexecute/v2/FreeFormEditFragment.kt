/*
 * Edits one question's free-form answer, or its explanation when the isExplain argument is set, in
 * a full screen. The navigation args supply questionId and isExplainInput to the
 * QuestionEditFragment base, whose viewModel provides the question and whose saveAnswer takes
 * every edit. The label is rendered as HTML, and the base reports validation errors through
 * setValidationErrorsIfNeeded.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentQuestionFreeFormEditBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled

/** Edits a free-form answer, or a question's explanation, in a full screen. */
class FreeFormEditFragment : QuestionEditFragment() {
    private var _binding: FajobexecuteFragmentQuestionFreeFormEditBinding? = null
    private val binding get() = _binding!!

    private val args: FreeFormEditFragmentArgs by navArgs()
    /**
     * Both overrides read navArgs on each access, so they only work once the fragment has its
     * arguments.
     */
    override val questionId: Long get() = args.questionId
    override val isExplainInput: Boolean get() = args.isExplain

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FajobexecuteFragmentQuestionFreeFormEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.doneButton.setOnClickListener { doneEditing() }
        // When the id matches no question, the label and text stay empty, but typing still saves
        // through saveAnswer.
        viewModel.getQuestion(questionId)?.let { question ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Explain mode shows the explain label unchanged; otherwise merge fields are
                // filled in only while the MERGE_FIELDS flag is on.
                val label = if (isExplainInput) question.explainLabel ?: ""
                else getQuestionLabel(question, FeatureFlag.MERGE_FIELDS.isEnabled())
                // HTML would fold line breaks into spaces, so each "\r\n" becomes "<br>" first:
                // "Line1\r\nLine2" shows on two lines. A bare "\n" is not converted.
                binding.questionLabelTextView.text =
                    HtmlCompat.fromHtml(label.replace("\r\n", "<br>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            // The stored answer is set before the text watcher is attached below, so loading it
            // does not save it again.
            binding.freeFormEditText.setText(
                if (isExplainInput) question.response?.explainValue else question.response?.textValue
            )
        }
        // Every change saves the whole current text, and null when the Editable is null.
        binding.freeFormEditText.doAfterTextChanged { saveAnswer(it?.toString()) }
        binding.freeFormEditText.requestFocus()
    }

    override fun setValidationErrorsIfNeeded(message: String?) {
        binding.freeFormEditText.error = message
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
