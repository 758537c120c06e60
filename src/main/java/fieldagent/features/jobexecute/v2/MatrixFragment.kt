/*
 * Shows a matrix question as a vertical list: a header, one expandable row per child question, and
 * a footer. When the view is created, a coroutine loads the question from the activity-scoped view
 * model, builds the list and attaches the adapter. Once the list has been laid out, it re-expands
 * the remembered row and starts listening for the view model's signal to open the next child.
 * Adapter callbacks save answers through the view model, track which row is expanded and scroll an
 * expanded row to the top.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.databinding.FajobexecuteViewQuestionMatrixBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import kotlinx.coroutines.launch
import net.brivovex.core.business.helpers.UpdateAnswerRequest

class MatrixFragment : DefaultFragment(), MatrixChildAdapter.MatrixChildAdapterListener {

    private var _binding: FajobexecuteViewQuestionMatrixBinding? = null
    /**
     * Throws if read while _binding is null, so it is only used once onCreateView has set it.
     */
    private val binding: FajobexecuteViewQuestionMatrixBinding get() = _binding!!
    private val viewModel: JobExecuteViewModel by activityViewModels()
    private lateinit var matrixAdapter: MatrixChildAdapter
    /**
     * Position of the currently expanded row, or -1 when none is open; as a fragment field it
     * outlives a recreated view while the fragment instance lives.
     */
    private var expandedQuestion = -1

    /**
     * Reads 0 when there are no arguments or the key is absent.
     */
    private val questionId: Long
        get() = arguments?.getLong("question_id") ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FajobexecuteViewQuestionMatrixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // If the question cannot be found, the coroutine stops and the list is left without an
            // adapter.
            val question = viewModel.getQuestion(questionId) ?: return@launch
            val mergeFields = FeatureFlag.MERGE_FIELDS.isEnabled()
            val data = mutableListOf<MatrixItem>()

            // Header:
            data.add(MatrixItem.MatrixHeader(question.getQuestionConfig(mergeFields)))

            // Content rows:
            data.addAll(question.children.map { item ->
                MatrixItem.MatrixChild(
                    childQuestionConfig = item.getQuestionConfig(mergeFields),
                    childViewConfig = item.getQuestionViewConfig(),
                    isExpanded = false
                )
            })

            // Footer:
            data.add(MatrixItem.MatrixFooter(question.getExplainConfig()))

            val layoutManager = LinearLayoutManager(context)
            matrixAdapter = MatrixChildAdapter(data, this@MatrixFragment)

            binding.matrixRecyclerView.layoutManager = layoutManager
            binding.matrixRecyclerView.adapter = matrixAdapter

            // Restore the expanded row and start observing only once the list has been laid out.
            if (!ViewCompat.isLaidOut(binding.matrixRecyclerView) || binding.matrixRecyclerView.isLayoutRequested) {
                // The listener removes itself on its first call, so restoring and observer
                // registration happen once rather than on every later relayout.
                binding.matrixRecyclerView.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        if (expandedQuestion > -1) {
                            matrixAdapter.expand(expandedQuestion)
                        }
                        // Signals for other question ids are ignored; after expanding,
                        // onAdvancedToNextMatrixChildQuestion is called so the same signal is
                        // consumed and not acted on again.
                        viewModel.shouldAdvanceToNextMatrixChildQuestion.observe(viewLifecycleOwner) {
                            if (it != null && it == questionId) {
                                matrixAdapter.expandNext()
                                viewModel.onAdvancedToNextMatrixChildQuestion()
                            }
                        }
                    }
                })
            } else {
                // The list is already laid out, so the same restore and observe steps run at once.
                if (expandedQuestion > -1) {
                    matrixAdapter.expand(expandedQuestion)
                }
                viewModel.shouldAdvanceToNextMatrixChildQuestion.observe(viewLifecycleOwner) {
                    if (it != null && it == questionId) {
                        matrixAdapter.expandNext()
                        viewModel.onAdvancedToNextMatrixChildQuestion()
                    }
                }
            }
        }
    }

    /**
     * The questionId parameter is the child's id and shadows the fragment property. If no question
     * matches it, nothing is saved and onUpdated is never called; otherwise the answer is saved
     * and onUpdated gets the confirm-screen text for it.
     */
    override fun onAnswerUpdated(questionId: Long, answer: String, onUpdated: (String) -> Unit) {
        viewModel.getQuestion(questionId)?.let { question ->
            viewModel.updateAnswer(UpdateAnswerRequest(question, answer))
            val answerText = question.getConfirmScreenAnswerText(answer)
            onUpdated(answerText)
        }
    }

    override fun onExpand(position: Int) {
        expandedQuestion = position
        // The scroll runs 100 ms later, so context and binding are checked again inside the
        // callback in case the view is gone by then.
        Handler().postDelayed({
            val ctx = context ?: return@postDelayed
            val smoothScroller =
                object : LinearSmoothScroller(ctx) {
                    override fun getVerticalSnapPreference(): Int {
                        // Aligns the top of the expanded row with the top of the list.
                        return SNAP_TO_START
                    }
                }

            smoothScroller.targetPosition = position
            _binding?.matrixRecyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
        }, 100L)
    }

    override fun onCollapse(position: Int) {
        // Collapsing a row other than the remembered one leaves expandedQuestion unchanged.
        if (expandedQuestion == position) {
            expandedQuestion = -1
        }
    }
}
