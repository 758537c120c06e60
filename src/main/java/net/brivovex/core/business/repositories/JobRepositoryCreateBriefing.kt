/*
 * Tells the API that a brief is done and, on success, marks the first stored Brief with that
 * briefId as complete in briefBox. A JSONException is logged and becomes an empty response with
 * code 5001.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.models.v2.Brief_

import org.json.JSONException

internal suspend fun JobRepository.createBriefingBlock(briefId: Long): HttpResponseResult {
    val response = try {
        // toInt keeps only the low 32 bits, so the id must fit in an Int.
        val outgoingResponse = ApiHelper.createBriefing(briefId.toInt())
        if (outgoingResponse.wasSuccessful()) {
            // With no matching Brief nothing is saved, but the response is still returned.
            briefBox.query().equal(Brief_.briefId, briefId).build().findFirst()?.let {
                it.isComplete = true
                briefBox.put(it)
            }
        }
        outgoingResponse
    } catch (exception: JSONException) {
        FieldAgentEventLogger.logException(exception)
        HttpResponseHelper.createEmptyResponseWithCode(5001, exception.message!!)
    }
    return HttpResponseResult(response)
}
