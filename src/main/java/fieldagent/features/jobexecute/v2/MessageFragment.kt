/*
 * Displays one question, looked up by the id passed in the fragment arguments, through the view
 * model shared with the host activity. The view is inflated in onCreateView, then configured
 * asynchronously in onViewCreated once the question loads.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.databinding.FajobexecuteViewQuestionMessageBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import kotlinx.coroutines.launch

internal class MessageFragment : DefaultFragment() {
    private var _binding: FajobexecuteViewQuestionMessageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: JobExecuteViewModel by activityViewModels()

    /**
     * Falls back to 0 when the arguments or the key are absent.
     */
    private val questionId
        get() = arguments?.getLong("question_id", 0L)
            ?: 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FajobexecuteViewQuestionMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle scope so the lookup is cancelled when the view is destroyed,
        // before the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            // If no question matches the id, the layout stays unconfigured.
            val model = viewModel.getQuestion(questionId) ?: return@launch

            binding.questionLayout.setConfig(getQuestionConfig(model, FeatureFlag.MERGE_FIELDS.isEnabled()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no view references after its view is gone.
        _binding = null
    }
}
