/*
 * Shows one free-form question: it inflates the view binding, then loads the question from the
 * activity-scoped view model in a coroutine bound to the view lifecycle and passes configs to the
 * question, free-form and explain layouts. The binding exists only between onCreateView and
 * onDestroyView.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentQuestionFreeFormBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import kotlinx.coroutines.launch

class FreeFormFragment : DefaultFragment() {
    private var _binding: FajobexecuteFragmentQuestionFreeFormBinding? = null
    /**
     * Throws IllegalStateException when used while the view does not exist.
     */
    private val binding get() = checkNotNull(_binding)
    private val viewModel: JobExecuteViewModel by activityViewModels()

    /**
     * Reads the id directly under the key FreeFormEditFragmentArgs writes; with no arguments or no
     * such key the id is 0.
     */
    private val questionId get() = arguments?.getLong("question_id") ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FajobexecuteFragmentQuestionFreeFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // If no question matches, the layouts stay unconfigured.
            val question = viewModel.getQuestion(questionId) ?: return@launch

            binding.questionLayout.setConfig(question.getQuestionConfig(FeatureFlag.MERGE_FIELDS.isEnabled()))
            binding.freeFormView.setConfig(question.getQuestionViewConfig())
            binding.explainLayout.setConfig(question.getExplainConfig())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
