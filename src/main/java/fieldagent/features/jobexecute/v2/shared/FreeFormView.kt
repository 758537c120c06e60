/*
 * Shows a free-form question's answer text, opens the edit screen for that question when the text
 * is tapped, and lets the user expand or collapse long answers. setConfig stores the question id
 * and fills the text. The see-more button appears only once the laid-out text reports
 * isEllipsized, which may have to wait for a layout pass. The button's selected flag holds the
 * expanded state that toggleTextViewMaxLines flips. The answer-listener setter keeps the
 * interface's no-op default.
 */
package fieldagent.features.jobexecute.v2.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.navigation.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import fieldagent.features.jobexecute.JobExecuteFragmentDirections
import fieldagent.features.jobexecute.R
import fieldagent.libraries.utilities.isEllipsized
import kotlin.properties.Delegates

class FreeFormView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), QuestionView {
    private var view = inflate(context, R.layout.fajobexecute_view_custom_free_form, this)
    private val freeFormTextView = view.findViewById<TextView>(R.id.free_form_text_view)
    private val showMoreButton = view.findViewById<Button>(R.id.show_more_button)

    /**
     * Throws if read before setConfig, so a tap on the text before configuration fails.
     */
    private var questionId: Long by Delegates.notNull()

    init {
        freeFormTextView.setOnClickListener {
            val action =
                JobExecuteFragmentDirections.actionEditFreeFormQuestion(questionId)

            findNavController().navigate(action)
        }
        showMoreButton.setOnClickListener { toggleTextViewMaxLines() }
    }

    override fun setConfig(config: QuestionViewConfig) {
        questionId = config.questionId
        configureTextView(config.answer)
    }

    private fun configureTextView(answer: String?) {
        freeFormTextView.text = answer

        // Ellipsis can only be measured on a finished layout, so otherwise the check waits for the
        // next layout change.
        if (ViewCompat.isLaidOut(freeFormTextView) && !freeFormTextView.isLayoutRequested) {
            showMoreButton.visibility = if (freeFormTextView.isEllipsized()) VISIBLE else GONE
        } else {
            freeFormTextView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself makes the check run once per configure call rather than on
                    // every later relayout.
                    view.removeOnLayoutChangeListener(this)

                    showMoreButton.visibility = if (freeFormTextView.isEllipsized()) VISIBLE else GONE
                }

            })
        }
    }

    private fun toggleTextViewMaxLines() {
        val isSelected = showMoreButton.isSelected
        val transition = ChangeBounds().apply {
            interpolator = OvershootInterpolator()
        }

        // Started before maxLines changes so the transition records the old bounds; using the root
        // lets sibling views move smoothly too.
        TransitionManager.beginDelayedTransition(freeFormTextView.rootView as ViewGroup, transition)

        if (!isSelected) {
            freeFormTextView.maxLines = Int.MAX_VALUE
            showMoreButton.text = context.getString(R.string.fajobexecute_see_less)
        } else {
            freeFormTextView.maxLines = 10
            showMoreButton.text = context.getString(R.string.fajobexecute_see_more)
        }
        showMoreButton.isSelected = !isSelected
    }
}
