package net.brivovex.modules.job.reserved

import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.Active
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.Expired
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.PendingExecution
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.ReservationFailed
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.ReservationInProgress
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.ReservationRetry
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.SubmissionFailed
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.SubmissionInProgress
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType.SubmissionSuccess

import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Job.Status.ACCEPTED
import net.brivovex.core.business.models.v2.Job.Status.DATA_CAPTURED
import net.brivovex.core.business.models.v2.Job.Status.RESERVATION_FAILED
import net.brivovex.core.business.models.v2.Job.Status.RESERVATION_IN_PROGRESS
import net.brivovex.core.business.models.v2.Job.Status.SUBMISSION_FAILED
import net.brivovex.core.business.models.v2.Job.Status.SUBMISSION_IN_PROGRESS
import net.brivovex.core.business.models.v2.Job.Status.SUBMISSION_SUCCESSFUL

/**
 * Checks run in order, so submission states beat expiry and expiry beats window and reservation
 * states. For example, an expired job with SUBMISSION_SUCCESSFUL still resolves to
 * SubmissionSuccess.
 */
fun resolveActiveWorkViewType(job: Job): ActiveWorkViewType {
  val jobWindow = job.jobWindow
  return if (job.status == SUBMISSION_SUCCESSFUL.value) {
    SubmissionSuccess
  } else if (job.status in listOf(DATA_CAPTURED.value, SUBMISSION_FAILED.value)) {
    SubmissionFailed
  } else if (job.status == SUBMISSION_IN_PROGRESS.value) {
    SubmissionInProgress
  } else if (job.isExpired()) {
    Expired
  } else if (!jobWindow.isWithinExecuteWindow() && !jobWindow.isOutsideExecuteWindow()) {
    PendingExecution
  } else if (job.status == ACCEPTED.value) {
    Active
  } else if (job.status == RESERVATION_IN_PROGRESS.value) {
    ReservationInProgress
  } else if (job.status == RESERVATION_FAILED.value && job.canRetryReservation()) {
    ReservationRetry
  } else if (job.status == RESERVATION_FAILED.value) {
    ReservationFailed
  } else {
    // Default case
    Active
  }
}
