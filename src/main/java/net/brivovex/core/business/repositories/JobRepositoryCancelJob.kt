/*
 * Asks the API to cancel a job's reservation and, only when that call succeeds, cancels the Job
 * locally against jobGroupBox, deleting it if shouldDeleteCanceledJob is set. A JSONException is
 * logged and becomes an empty response with code 5001; other exceptions reach the caller.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.cancel
import net.brivovex.core.business.cancelReason
import net.brivovex.core.business.models.v2.Job

import org.json.JSONException

internal suspend fun JobRepository.cancelJobBlock(
    job: Job,
    cancelReason: String,
    shouldDeleteCanceledJob: Boolean
): CancelJobResult {
    val response = try {
        val outgoingResponse = ApiHelper.cancelJobReservation(job, job.cancelReason(cancelReason))
        if (outgoingResponse.wasSuccessful()) {
            // A failed request leaves the local Job unchanged.
            job.cancel(jobGroupBox, shouldDeleteCanceledJob)
        }
        outgoingResponse
    } catch (exception: JSONException) {
        FieldAgentEventLogger.logException(exception)
        HttpResponseHelper.createEmptyResponseWithCode(5001, exception.message!!)
    }
    return CancelJobResult(response)
}
