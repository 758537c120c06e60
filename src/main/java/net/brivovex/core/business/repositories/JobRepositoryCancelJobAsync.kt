/*
 * Cancels a job on the device first and tells the server afterwards: the status becomes CANCELLED,
 * any queued JOB_RESERVATION work is cancelled, and the Job is cancelled and deleted whatever the
 * server answers. Every exception, including a rejected server call, is only logged, so callers
 * never see a failure.
 */
package net.brivovex.core.business.repositories

import androidx.work.Operation
import androidx.work.WorkManager

import fieldagent.libraries.utilities.FieldAgentContext

import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.cancel
import net.brivovex.core.business.cancelReason
import net.brivovex.core.business.getWorkTask
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.WorkTaskType

internal suspend fun JobRepository.cancelJobAsyncBlock(job: Job, cancelReason: String) {
    try {
        job.updateStatus(Job.Status.CANCELLED, "cancel_job_async")
        // Waits for WorkManager to finish the cancellation; a failure, or a state other than
        // SUCCESS making the cast throw, is absorbed by runCatching so the server call still runs.
        job.getWorkTask(WorkTaskType.JOB_RESERVATION)?.uuid?.let { WorkManager.getInstance(FieldAgentContext.context).cancelWorkById(
            it
        ).runCatching { this.result.get() as Operation.State.SUCCESS } }
        ApiHelper.cancelJobReservation(job, job.cancelReason(cancelReason)).apply {
            job.cancel(this@cancelJobAsyncBlock.jobGroupBox, true)
            // Throwing here only routes the failure to the logger below.
            if (!this.wasSuccessful()) throw Exception("Failed to notify server that the user canceled a job.")
        }
    } catch (e: Exception) {
        FieldAgentEventLogger.logException(e)
    }
}
