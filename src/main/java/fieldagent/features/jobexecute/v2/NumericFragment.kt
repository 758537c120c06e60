/*
 * Shows one numeric question. After the view is inflated, a coroutine tied to the view lifecycle
 * looks up the question in the activity-scoped view model, using the id from the fragment
 * arguments. It then configures the question header, the numeric input and the explain section
 * from that question. Each answer update from the numeric view is passed straight to the view
 * model's saveAnswer. The binding is valid only between onCreateView and onDestroyView.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentQuestionNumericBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import kotlinx.coroutines.launch

class NumericFragment : DefaultFragment() {
  /**
   * A missing bundle and a missing key both give 0.
   */
  private val questionId
    get() = arguments?.getLong("question_id", 0L) ?: 0L

  private var _binding: FajobexecuteFragmentQuestionNumericBinding? = null
  /**
   * Throws IllegalStateException if used before onCreateView or after onDestroyView.
   */
  private val binding get() = checkNotNull(_binding)

  private val viewModel by activityViewModels<JobExecuteViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FajobexecuteFragmentQuestionNumericBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewLifecycleOwner.lifecycleScope.launch {
      // If no question matches the id, the coroutine ends and the views keep their inflated
      // defaults.
      val questionRequest = viewModel.getQuestion(questionId) ?: return@launch
      binding.questionLayout.setConfig(
        questionRequest.getQuestionConfig(
          mergeFields = FeatureFlag.MERGE_FIELDS.isEnabled()
        )
      )
      binding.numericView.setConfig(questionRequest.getQuestionViewConfig())
      // The lambda's questionId shadows the property, so the id saved is the one the numeric view
      // reports.
      binding.numericView.setOnAnswerUpdatedListener { questionId, answer ->
        viewModel.saveAnswer(questionId, answer)
      }
      binding.explainLayout.setConfig(questionRequest.getExplainConfig())
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
    _binding = null
  }
}
