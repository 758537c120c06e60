/*
 * Requests grouped jobs from ApiHelper unless the last search was too recent, and hands a
 * successful response to GetJobsParser. The usePreference flag and the saved proximity preference
 * choose the endpoint. The returned flag is true only on the throttled path, and JSON failures
 * become a code 5001 response.
 */
package net.brivovex.core.business.repositories

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.brivovex.core.AccountManager
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation
import org.json.JSONException

suspend fun fetchJobs(scope: CoroutineScope, usePreference: Boolean, location: Location?, progressCallback: (Int) -> Unit, traceId: Int?):
        FetchJobsResult {

    // Divided down to seconds so it can be compared directly with lastSearchTime.
    val lastJobsRetrieved = System.currentTimeMillis() / 1000L
    val lastSearchTime = UserInformation.getLastSearchDateTime()
    val searchThrottleLimit = UserInformation.getSearchThrottle()

    // A stored time of zero counts as no earlier search. For example, a last search at 1000, a
    // current time of 1030 and a limit of 60 give an elapsed 30, which is not above 60, so the
    // call is throttled.
    if (lastSearchTime == 0L || (lastJobsRetrieved - lastSearchTime) > searchThrottleLimit) {
        try {
            val response = when(usePreference) {
                true -> {
                    when (AccountManager.getProximityPreference()) {
                        AccountManager.ProximityPreference.NearMe -> {
                            ApiHelper.getClosestJobsGrouped(location)
                        }

                        // Only the zip-based preferences ignore the location and ask for open
                        // jobs; NearMe and every other preference use the closest-jobs call.
                        AccountManager.ProximityPreference.SearchZip,
                        AccountManager.ProximityPreference.ZipCode -> {
                            ApiHelper.getOpenJobsGrouped()
                        }

                        else -> {
                            ApiHelper.getClosestJobsGrouped(location)
                        }
                    }
                }

                false -> {
                    ApiHelper.getClosestJobsGrouped(location)
                }
            }

            if (response.wasSuccessful()) {
                val responseValues = response.getResponseValues()

                val parser = GetJobsParser(
                    scope,
                    responseValues,
                    location,
                    progressCallback
                )

                parser.getJobs(traceId)
            }
            return FetchJobsResult(response, false)
        } catch (e: JSONException) {
            FieldAgentEventLogger.logException(e)
            return FetchJobsResult(
                HttpResponseHelper.createEmptyResponseWithCode(5001, e.message!!),
                false
            )
        }
    } else {
        // Too soon to make another request. Create a fake error response.
        delay(2000L)
        // The delay above suspends the coroutine for two seconds without blocking the thread, and
        // the true flag lets callers tell this result apart from a server error.
        return FetchJobsResult(
            HttpResponseHelper.createEmptyResponseWithCode(1, "job search throttle"),
            true
        )
    }


}
