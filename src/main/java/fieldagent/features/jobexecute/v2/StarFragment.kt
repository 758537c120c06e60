/*
 * Shows a star-rating question in the job-execution flow. onCreateView inflates the layout.
 * onViewCreated then starts a coroutine on the view lifecycle that loads the question from the
 * activity-scoped view model and configures the question, star and explanation layouts. Each star
 * answer goes back to the view model to be saved. The binding exists only between view creation
 * and destruction.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentQuestionStarBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import kotlinx.coroutines.launch

internal class StarFragment : DefaultFragment() {

    private var _binding: FajobexecuteFragmentQuestionStarBinding? = null
    private val binding get() = _binding!!

    private val viewModel: JobExecuteViewModel by activityViewModels()

    /**
     * A missing arguments bundle or a missing key both give 0L, which is passed to getQuestion
     * unchanged.
     */
    private val questionId: Long get() = arguments?.getLong("question_id", 0L) ?: 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FajobexecuteFragmentQuestionStarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // If no question is found, the layouts stay unconfigured.
            val question = viewModel.getQuestion(questionId) ?: return@launch
            binding.questionLayout.setConfig(question.getQuestionConfig(FeatureFlag.MERGE_FIELDS.isEnabled()))
            binding.starView.setConfig(question.getQuestionViewConfig())
            binding.starView.setOnAnswerUpdatedListener { id, answer ->
                viewModel.saveAnswer(id, answer)
            }
            binding.explainLayout.setConfig(question.getExplainConfig())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding getter throws once this is cleared. The coroutine is cancelled with the view
        // lifecycle, so it stops before that can happen.
        _binding = null
    }
}
