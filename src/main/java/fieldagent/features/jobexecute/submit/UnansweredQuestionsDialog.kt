/*
 * Builds and shows an AlertDialog that lists unanswered questions from the given adapter, with a
 * footer holding a submit button. A row tap and the footer button both dismiss the dialog before
 * telling the listener: goToQuestion with the tapped request, or submitAnyway. Each call to show
 * inflates a fresh view and a fresh dialog.
 */
package fieldagent.features.jobexecute.submit

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import fieldagent.features.jobexecute.databinding.FajobexecuteViewDialogUnansweredQuestionsBinding
import fieldagent.features.jobexecute.databinding.FajobexecuteViewFooterUnansweredQuestionsBinding
import net.brivovex.core.business.models.v2.JobInfoRequest

/**
 * Lists the questions left unanswered before a submission: a tap on one goes to it, the footer
 * button submits anyway.
 */
class UnansweredQuestionsDialog(
    private val context: Context,
    private val listener: UnansweredQuestionsDialogListener,
    private val adapter: UnansweredQuestionsArrayAdapter
) {
    interface UnansweredQuestionsDialogListener {
        fun submitAnyway()
        fun goToQuestion(infoRequest: JobInfoRequest, eventTrackingOrigin: String)
    }

    fun show() {
        val inflater = LayoutInflater.from(context)
        val binding = FajobexecuteViewDialogUnansweredQuestionsBinding.inflate(inflater)
        val footer = FajobexecuteViewFooterUnansweredQuestionsBinding.inflate(inflater, binding.unansweredQuestions, false)
        // The false isSelectable flag keeps the footer row from firing the item click listener, so
        // its submit button is the footer's only action.
        binding.unansweredQuestions.addFooterView(footer.root, null, false)
        binding.unansweredQuestions.adapter = adapter
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.unansweredQuestions.setOnItemClickListener { _, _, position, _ ->
            dialog.dismiss()
            // A null item from the adapter is skipped, and the dialog stays dismissed; ORIGIN is
            // passed as the event-tracking origin of the navigation.
            adapter.getItem(position)?.let { listener.goToQuestion(it, ORIGIN) }
        }
        footer.submitButton.setOnClickListener {
            dialog.dismiss()
            listener.submitAnyway()
        }
        dialog.show()
    }

    private companion object {
        const val ORIGIN = "unanswered_questions"
    }
}
