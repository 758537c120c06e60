/*
 * Shows an explanation label and answer, with a see more and see less toggle, and opens an edit
 * screen when the answer is tapped. setConfig fills in the text and hides the whole view for the
 * hidden explain type. The show-more button appears only if the answer text is ellipsized. That is
 * checked at once if layout is already done, or else after the next layout.
 */
package fieldagent.features.jobexecute.v2.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.navigation.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import fieldagent.features.jobexecute.JobExecuteFragmentDirections
import fieldagent.features.jobexecute.R
import fieldagent.libraries.utilities.isEllipsized
import net.brivovex.core.business.models.v2.JobInfoRequest

class ExplainView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val view = inflate(context, R.layout.fajobexecute_view_explain_layout, this)

    private val explainTextView: TextView = view.findViewById(R.id.explainTextView)
    private val explainEditText: TextView = view.findViewById(R.id.explainEditText)

    private val showMoreButton: Button = view.findViewById(R.id.show_more_button)

    private var questionId: Long? = null

    init {
        // This is a workaround for views that have already been laid out
        if (!ViewCompat.isLaidOut(explainEditText) || explainEditText.isLayoutRequested) {
            explainEditText.addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                    // Removing the listener makes the check run once. Later layouts or text
                    // changes do not update the button's visibility.
                    view.removeOnLayoutChangeListener(this)
                    showMoreButton.visibility = if (explainEditText.isEllipsized()) View.VISIBLE else View.GONE
                }
            })
        } else {
            showMoreButton.visibility = if (explainEditText.isEllipsized()) View.VISIBLE else View.GONE
        }

        showMoreButton.setOnClickListener {
            toggleTextViewMaxLines(showMoreButton, explainEditText)
        }

        explainEditText.setOnClickListener {
            showEditExplainFragment()
        }
    }

    fun setConfig(config: ExplainViewConfig) {
        questionId = config.questionId
        explainTextView.text = config.label
        explainEditText.text = config.answer
        // Only the hidden type changes visibility, so a view once set to GONE stays hidden on
        // later setConfig calls.
        if(config.type == JobInfoRequest.ExplainType.EXPLAIN_TYPE_HIDDEN){
            visibility = View.GONE
        }
    }

    /**
     * The button's selected flag records whether the text is expanded. When collapsed, lines
     * become unlimited and the button reads "see less". When expanded, the text goes back to 10
     * lines and the button reads "see more".
     */
    private fun toggleTextViewMaxLines(showMoreButton: Button, answerTextView: TextView) {
        val isExpanded = showMoreButton.isSelected
        val transition = ChangeBounds().apply {
            interpolator = OvershootInterpolator()
        }

        // Starting the transition on the root view animates the bounds change of every view in the
        // window, so views around the text move smoothly as well.
        val transitionsContainer = answerTextView.rootView as ViewGroup
        TransitionManager.beginDelayedTransition(transitionsContainer, transition)

        if (!isExpanded) {
            answerTextView.maxLines = Integer.MAX_VALUE
            showMoreButton.text = context.getString(R.string.fajobexecute_see_less)
        } else {
            answerTextView.maxLines = 10
            showMoreButton.text = context.getString(R.string.fajobexecute_see_more)
        }

        showMoreButton.isSelected = !isExpanded
    }

    private fun showEditExplainFragment() {
        // The local copy lets the nullable property be smart-cast to Long. Before setConfig has
        // run, a tap does nothing.
        val questionId = questionId
        if (questionId != null) {
            val action = JobExecuteFragmentDirections.actionEditFreeFormQuestion(questionId, true)
            findNavController().navigate(action)
        }
    }
}
