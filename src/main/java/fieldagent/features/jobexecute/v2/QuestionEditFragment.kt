/*
 * Base screen for editing one answer, either the text value or the explain value. On view creation
 * it records the stored answer as both the previous and the current value. saveAnswer then tracks
 * each edit and validates it without persisting it. On back press, doneEditing saves only when the
 * value differs from the previous one, and then navigates up. Subclasses supply questionId and
 * isExplainInput, and override setValidationErrorsIfNeeded to show validation messages.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.libraries.uicomponents.DefaultFragment
import net.brivovex.core.business.helpers.QuestionValidationType
import net.brivovex.core.business.helpers.UnsavedAnswer
import net.brivovex.core.business.helpers.UpdateAnswerRequest
import net.brivovex.core.business.helpers.UpdateExplainAnswerRequest

open class QuestionEditFragment : DefaultFragment() {
  // Subclasses override this question id to point at the question being edited.
  open val questionId: Long = -1 // Impossible id
  open val isExplainInput: Boolean = false
  protected val viewModel by activityViewModels<JobExecuteViewModel>()
  private var previousAnswer: String? = null
  private var answer: String? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val questionRequest = viewModel.getQuestion(questionId)

    if (questionRequest != null) {
      // When the question is not found, both values stay null, so doneEditing sees no change.
      previousAnswer = if (isExplainInput)
        questionRequest.response?.explainValue
      else
        questionRequest.response?.textValue

      answer = previousAnswer
    }

    // Saves any pending edit before navigating back
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        // The callback is enabled from creation and bound to viewLifecycleOwner, so while the view
        // exists, back always goes through doneEditing.
        override fun handleOnBackPressed() = doneEditing()
      }
    )

  }
  protected fun doneEditing() {
    val question = viewModel.getQuestion(questionId)
    // The callback navigates up whatever error string it receives.
    val onSaveComplete: (String?) -> Unit = { error: String? ->
      findNavController().navigateUp()
    }

    // Strings are compared by value: if the stored "5" is edited to "6" and then back to "5",
    // nothing is sent.
    if (question === null || previousAnswer == answer) {
      // There was no question to edit, so we can go back; or there is no difference between previous and new answer
      // so we also go back
      onSaveComplete(null);
      return;
    }
    if (isExplainInput) {
      viewModel.updateExplainAnswer(UpdateExplainAnswerRequest(question, answer), onSaveComplete)
    } else {
      viewModel.updateAnswer(UpdateAnswerRequest(question, answer), onSaveComplete)
    }
  }

  /**
   * The default does nothing, so validation results are dropped unless a subclass overrides it.
   */
  open fun setValidationErrorsIfNeeded(message: String?) {
  }

  protected fun saveAnswer(answer: String?) {
    this.answer = answer;

    // Only validates: the edit is held in answer until doneEditing persists it.
    viewModel.validateUnsavedAnswer(
      questionId,
      UnsavedAnswer(
        answer,
        if (isExplainInput) QuestionValidationType.ExplainInput
        else QuestionValidationType.QuestionInput
      )
    ) { error: String? ->
      setValidationErrorsIfNeeded(error)
    }
  }
}
