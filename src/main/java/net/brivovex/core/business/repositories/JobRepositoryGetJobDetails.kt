/*
 * Requests job details, and on a successful response has JobDetailsParser save them, keeping the
 * job id and reload flag that the save returns. A JSONException is logged and replaced by an empty
 * response with code 5001. The response, id and flag are then returned together.
 */
package net.brivovex.core.business.repositories

import android.location.Location

import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper

import org.json.JSONException

suspend fun getJobDetails(currentLocation: Location, jobId: Long?, jobTargetId: Long?): GetJobDetailsResult {
    var returnedJobId: Long? = null
    // Stays true unless a successful save reports otherwise, so an unsuccessful response or a
    // parse failure asks for a full list reload.
    var reloadWholeListOfJobs = true
    val jobDetailsHttpResponse = try {
        ApiHelper.getJobDetails(currentLocation, jobTargetId, jobId).also { response ->
            if (response.wasSuccessful()) {
                // Saves the parsed job details
                JobDetailsParser(response.getResponseValues(), currentLocation).saveJobDetails().let {
                    returnedJobId = it.first
                    reloadWholeListOfJobs = it.second
                }
            }
        }
    } catch (e: JSONException) {
        FieldAgentEventLogger.logException(e)
        HttpResponseHelper.createEmptyResponseWithCode(5001, e.message!!)
    }
    return GetJobDetailsResult(jobDetailsHttpResponse!!, returnedJobId, reloadWholeListOfJobs)
}
