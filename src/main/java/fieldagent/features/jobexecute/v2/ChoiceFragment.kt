/*
 * Shows one choice question from the activity-shared JobExecuteViewModel, picked by the
 * question_id argument, and saves each answer change through viewModel.saveAnswer. The question is
 * fetched in a coroutine after the view exists, then used to configure the header, choice input
 * and explanation layouts.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.databinding.FajobexecuteViewQuestionChoiceBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment

import kotlinx.coroutines.launch

class ChoiceFragment: DefaultFragment() {

    private val viewModel: JobExecuteViewModel by activityViewModels()

    /**
     * A missing bundle or key yields 0.
     */
    private val questionId: Long
        get() = arguments?.getLong("question_id", 0L) ?: 0L

    private var _binding: FajobexecuteViewQuestionChoiceBinding? = null

    /**
     * Throws outside the span between onCreateView and onDestroyView.
     */
    private val binding: FajobexecuteViewQuestionChoiceBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FajobexecuteViewQuestionChoiceBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .run { binding.root }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view lifecycle, so the coroutine is cancelled before binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            // Without a question, the layouts stay unconfigured.
            val question = viewModel.getQuestion(questionId) ?: return@launch

            with(binding) {
                questionLayout.setConfig(question.getQuestionConfig(
                    mergeFields = FeatureFlag.MERGE_FIELDS.isEnabled()
                ))
                choiceView.setConfig(question.getQuestionViewConfig())
                choiceView.setOnAnswerUpdatedListener(viewModel::saveAnswer)
                explainLayout.setConfig(question.getExplainConfig())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy.
        _binding = null
    }
}
