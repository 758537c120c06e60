/*
 * Shows one matrix question as a scrolling list of a header row, child question rows and a footer
 * row, with an accordion for the child rows. Each row's view type comes from its MatrixItem
 * subtype, and the matching view holder renders it. Binding a child installs a MatrixChildListener
 * on that item, so expand and collapse can restyle rows already on screen without rebinding them.
 * expand first clears every other expanded child, then flags the chosen child, and reports the
 * position to the adapter listener. Answers go out through onAnswerUpdated, and the accepted value
 * comes back through its callback into the child's config and label.
 */
package fieldagent.features.jobexecute.v2

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.v2.shared.ExplainView
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.toDp

import net.brivovex.core.business.models.v2.JobInfoRequest

class MatrixChildAdapter(
    private var matrixItems: List<MatrixItem>,
    private val listener: MatrixChildAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_FOOTER = 2
    }

    /**
     * The when covers all three MatrixItem subtypes without an else, so every position maps to 0,
     * 1 or 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (matrixItems[position]) {
            is MatrixItem.MatrixHeader -> ITEM_VIEW_TYPE_HEADER
            is MatrixItem.MatrixChild -> ITEM_VIEW_TYPE_ITEM
            is MatrixItem.MatrixFooter -> ITEM_VIEW_TYPE_FOOTER
        }
    }

    /**
     * The else branch is only reached by a view type that getItemViewType never returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> HeaderViewHolder.from(parent)
            ITEM_VIEW_TYPE_ITEM -> QuestionViewHolder.from(parent)
            ITEM_VIEW_TYPE_FOOTER -> FooterViewHolder.from(parent)
            else -> throw ClassCastException("invalid view holder $viewType")
        }
    }

    /**
     * Each cast relies on getItemViewType having picked the holder type from the same position.
     * The expand and collapse lambdas capture the position as it was at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val matrixItem = (matrixItems[position] as MatrixItem.MatrixHeader)
                holder.bind(matrixItem)
            }
            is QuestionViewHolder -> {
                val matrixChild = (matrixItems[position] as MatrixItem.MatrixChild)

                holder.bind(
                    matrixChild,
                    onExpand = {
                        expand(position)
                    },
                    onCollapse = {
                        collapse(position)
                    },
                    adapterListener = listener
                )
            }
            is FooterViewHolder -> {
                val matrixItem = (matrixItems[position] as MatrixItem.MatrixFooter)
                holder.bind(matrixItem)
            }
        }
    }

    /**
     * Moves the open row to the next child. For example, with [header, c1, c2, c3, footer], if c2
     * at index 2 is open and the last child is at 3, then index 3 opens. If c3 is open, it just
     * closes. Nothing happens when no child is open. Children must sit next to each other, since
     * index + 1 is cast to MatrixChild.
     */
    fun expandNext() {
        val expandedIndex = matrixItems.indexOfFirst { it is MatrixItem.MatrixChild && it.isExpanded }
        if (expandedIndex == -1) return
        val lastQuestionIndex = matrixItems.indexOfLast { it is MatrixItem.MatrixChild }

        if (expandedIndex < lastQuestionIndex) {
            expand(expandedIndex + 1)
        } else {
            collapse(expandedIndex)
        }
    }

    /**
     * Also clears the target if it was already open, then sets it again, so any number of open
     * children ends with exactly this one open. listener is null for an item that has never been
     * bound, and then only its flag changes.
     */
    fun expand(position: Int) {
        val matrixChild = (matrixItems[position] as MatrixItem.MatrixChild)

        matrixItems
            .filterIsInstance<MatrixItem.MatrixChild>()
            .filter { it.isExpanded }
            .forEach { item ->
                item.isExpanded = false
                item.listener?.setExpanded(false)
            }

        matrixChild.isExpanded = true
        matrixChild.listener?.setExpanded(true)
        listener.onExpand(position)
    }

    /**
     * Only this child is closed, and the others are left as they are.
     */
    private fun collapse(position: Int) {
        val matrixChild = (matrixItems[position] as MatrixItem.MatrixChild)
        matrixChild.isExpanded = false
        matrixChild.listener?.setExpanded(false)
        listener.onCollapse(position)
    }

    override fun getItemCount() = matrixItems.size

    class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun from(parent: ViewGroup): HeaderViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(
                    R.layout.fajobexecute_view_header_matrix,
                    parent,
                    false
                )
                return HeaderViewHolder(view)
            }
        }

        /**
         * Shows the matrix question's own config at the top of the list.
         */
        private val questionLabel: QuestionInfoView = view.findViewById(R.id.question_layout)

        fun bind(matrixHeader: MatrixItem.MatrixHeader) {
            questionLabel.setConfig(matrixHeader.questionConfig)
        }
    }

    class QuestionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun from(parent: ViewGroup): QuestionViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(
                    R.layout.fajobexecute_list_item_matrix_child,
                    parent,
                    false
                )
                return QuestionViewHolder(view)
            }
        }

        val questionLabel: QuestionInfoView = view.findViewById(R.id.question_label)
        private val questionInterface: FrameLayout = view.findViewById(R.id.question_interface)

        fun bind(
            matrixChild: MatrixItem.MatrixChild,
            onExpand: () -> Unit,
            onCollapse: () -> Unit,
            adapterListener: MatrixChildAdapterListener
        ) {
            // Replaced on every bind, so an item's listener drives the holder that most recently
            // bound it.
            matrixChild.listener = MatrixItem.MatrixChild.MatrixChildListener { isExpanded ->
                matrixChild.isExpanded = isExpanded
                toggleQuestionLabel(isExpanded)
            }
            questionLabel.setConfig(matrixChild.childQuestionConfig)
            // The decision uses the label's current state, which toggleQuestionLabel keeps in step
            // with the item.
            view.setOnClickListener {
                if (questionLabel.isExpanded) {
                    onCollapse()
                } else {
                    onExpand()
                }
            }

            val viewConfig = matrixChild.childViewConfig

            // The factory builds the answer control for this child's config. When an answer
            // changes, it goes to the adapter listener. Only the value that the listener hands
            // back to the callback is stored in the config and shown on the label.
            val questionView = QuestionViewFactory.create(
                view.context,
                viewConfig
            ) { questionId, answer ->
                adapterListener.onAnswerUpdated(questionId, answer) {
                    matrixChild.childQuestionConfig.answer = it
                    questionLabel.updateAnswer(it)
                }

            }

            // STAR questions get no start margin. Every other type is indented by 30 converted
            // through toDp.
            questionInterface.layoutParams = (questionInterface.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = if (matrixChild.childViewConfig.type == JobInfoRequest.InfoRequestType.STAR) {
                    0
                } else {
                    30.toDp(view.resources)
                }
            }

            // Visibility is set from the item each time, so a recycled holder doesn't keep the
            // previous row's open state.
            toggleQuestionLabel(matrixChild.isExpanded)

            // The container is cleared first because a recycled holder still holds the previous
            // row's answer view.
            questionInterface.removeAllViews()
            questionInterface.addView(questionView)

            // Copies the question text, used as both clip label and content, and shows a
            // confirmation. It returns true only when the clipboard service is found, otherwise
            // false, so the long press isn't consumed.
            view.setOnLongClickListener {
                ContextCompat.getSystemService(
                    FieldAgentContext.context,
                    ClipboardManager::class.java
                )?.let { clipboard ->
                    val clip =
                        ClipData.newPlainText(
                            questionLabel.getQuestionText(),
                            questionLabel.getQuestionText()
                        )
                    clipboard.setPrimaryClip(clip)

                    Snackbar.make(
                        view,
                        FieldAgentContext.context.getString(R.string.fajobexecute_text_copied),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@setOnLongClickListener true
                }
                false
            }
        }

        /**
         * The label's expanded flag and the answer container's visibility always change together,
         * and GONE removes the container from layout.
         */
        private fun toggleQuestionLabel(isExpanded: Boolean) {
            questionLabel.isExpanded = isExpanded
            if (isExpanded) {
                questionInterface.visibility = View.VISIBLE
            } else {
                questionInterface.visibility = View.GONE
            }
        }
    }

    /**
     * explainView is declared below bind, but property initializers run during construction, so it
     * is set before bind can be called.
     */
    class FooterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(matrixFooter: MatrixItem.MatrixFooter) {
            explainView.setConfig(matrixFooter.explainConfig)
        }

        companion object {
            fun from(parent: ViewGroup): FooterViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(
                    R.layout.fajobexecute_view_footer_matrix,
                    parent,
                    false
                )
                return FooterViewHolder(view)
            }
        }

        private val explainView: ExplainView = view.findViewById(R.id.explain_layout)
    }

    /**
     * onAnswerUpdated receives a callback that should be given the answer to keep, and the row
     * shows whatever value it passes.
     */
    interface MatrixChildAdapterListener {
        fun onAnswerUpdated(questionId: Long, answer: String, onUpdated: ((String) -> Unit))
        fun onExpand(position: Int)
        fun onCollapse(position: Int)
    }
}
