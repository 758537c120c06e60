/*
 * Tries to reset a job's stuck submission work task. It then queues a snackbar whose text depends
 * on the Boolean that the reset call returns.
 */
package net.brivovex.core.business.viewmodels

import net.brivovex.core.R
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.WorkTaskType
import net.brivovex.core.business.resetWorkTaskStuckInProgress

internal suspend fun resetJobSubmissionStuckInProgress(model: JobsViewModel, job: Job) {
    val submissionResetMessage = if (job.resetWorkTaskStuckInProgress(
            WorkTaskType.JOB_SUBMISSION,
            true
        )
    ) model.context
        .getString(R.string.facore_job_submission_reset) else model.context
        .getString(R.string.facore_job_submission_not_reset)

    model.userAlertQueue.addToSnackbarQueue(submissionResetMessage)
}
