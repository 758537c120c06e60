/*
 * Supplies the argument-free navigation action that moves from submission confirmation to the
 * submission-completed screen.
 */
package fieldagent.features.jobexecute.submit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fieldagent.features.jobexecute.R

class ConfirmSubmissionFragmentDirections private constructor() {
    companion object {
        fun actionShowSubmissionCompleted(): NavDirections =
            ActionOnlyNavDirections(R.id.action_show_submission_completed)
    }
}
