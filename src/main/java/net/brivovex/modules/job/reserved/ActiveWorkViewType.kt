/*
 * Sorts a Job into one of nine list-row kinds and maps each kind to a layout resource. The
 * companion get picks the kind from the job's status, expiry and execute window, and getLayoutId
 * then turns that kind into the layout to inflate.
 */
package net.brivovex.modules.job.reserved

import net.brivovex.R
import net.brivovex.core.business.models.v2.Job

enum class ActiveWorkViewType {
    Active,
    Expired,
    PendingExecution,
    SubmissionFailed,
    SubmissionInProgress,
    SubmissionSuccess,
    ReservationInProgress,
    ReservationRetry,
    ReservationFailed;

    fun getLayoutId(): Int {
        return when (this) {
            Active -> R.layout.list_item_active_job
            Expired -> R.layout.list_item_expired_job
            PendingExecution -> R.layout.list_item_pending_execution_job
            // Two pairs share a layout: SubmissionFailed with SubmissionSuccess, and
            // ReservationFailed with ReservationRetry.
            SubmissionFailed, SubmissionSuccess -> R.layout.list_item_data_captured_job
            SubmissionInProgress -> R.layout.list_item_submitting_in_progress_job
            ReservationInProgress -> R.layout.list_item_reservation_in_progress
            ReservationFailed, ReservationRetry -> R.layout.list_item_reservation_failure
        }
    }

    companion object {
        fun get(job: Job): ActiveWorkViewType {
            val jobWindow = job.jobWindow
            // Branches are tried top to bottom, so submission statuses beat expiry: an expired job
            // with status SUBMISSION_SUCCESSFUL still yields SubmissionSuccess.
            return when {
                job.status == Job.Status.SUBMISSION_SUCCESSFUL.value -> SubmissionSuccess
                listOf(Job.Status.DATA_CAPTURED.value, Job.Status.SUBMISSION_FAILED.value).contains(job.status) -> SubmissionFailed
                job.status == Job.Status.SUBMISSION_IN_PROGRESS.value -> SubmissionInProgress
                job.isExpired() -> Expired
                // A job that has not expired and is neither within nor outside its execute window
                // becomes PendingExecution before its status is checked.
                !jobWindow.isWithinExecuteWindow() && !jobWindow.isOutsideExecuteWindow() -> PendingExecution
                job.status == Job.Status.ACCEPTED.value -> Active
                job.status == Job.Status.RESERVATION_IN_PROGRESS.value -> ReservationInProgress
                // A RESERVATION_FAILED job becomes ReservationFailed only when canRetryReservation
                // returns false.
                job.status == Job.Status.RESERVATION_FAILED.value && job.canRetryReservation() -> ReservationRetry
                job.status == Job.Status.RESERVATION_FAILED.value -> ReservationFailed
                else -> Active
            }
        }
    }
}
