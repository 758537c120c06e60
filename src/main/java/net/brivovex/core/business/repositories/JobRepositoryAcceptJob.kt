package net.brivovex.core.business.repositories

import android.location.Location
import kotlin.coroutines.cancellation.CancellationException

import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled

import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.getJsonFileId
import net.brivovex.core.business.helpers.FileUtil
import net.brivovex.core.business.helpers.JsonFileType
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.WorkTaskType

//  Posts an accept_job request to the API.  On success the reservation data is saved
//  and the Job is reserved, either by a background task or directly.
//
//  Failures mark the Job as RESERVATION_FAILED and return an empty response (code: 5000).
//
internal suspend fun JobRepository.acceptJobBlock(job: Job, location: Location): HttpResponseHelper {
    return try {
        val response = ApiHelper.acceptJob(job, location)
        // A non-successful response is returned unchanged and leaves the Job's status as it was.
        // Only a thrown exception marks it RESERVATION_FAILED.
        if (response.wasSuccessful()) {
            val parser = AcceptJobParser()
            parser.prepareReservation(job)
            parser.saveJobReservationData(job, response.responseValues)
            if (FeatureFlag.BACKGROUND_RESERVATION.isEnabled()) {
                this.launchBackgroundTask(JobRepository.WorkRequestConfig(WorkTaskType.JOB_RESERVATION, job))
            } else {
                // Reads back the reservation JSON stored under the Job's JSON file id, so
                // saveJobReservationData must run first.
                val filename = FileUtil.loadJsonObject(JsonFileType.Reservation, job.getJsonFileId())
                parser.reserveJob(job, filename)
            }
        }
        response
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception lands here, including one thrown after the API call succeeded.
        job.updateStatus(Job.Status.RESERVATION_FAILED, "accept_job")
        FieldAgentEventLogger.logReservationFailed(job, e.message)
        FieldAgentEventLogger.logException(e)
        HttpResponseHelper.createEmptyResponseWithCode(5000, e.message.orEmpty())
    }
}
