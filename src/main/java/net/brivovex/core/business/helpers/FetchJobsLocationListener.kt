/*
 * Connects the location lookup to the job fetch. Each location outcome is either passed to every
 * listener registered in FetchJobsHelper or turned into a FetchJobsHelper call. Missing
 * permission, unsatisfied settings, unmet requirements and a failed lookup all end the search
 * through notifyJobSearchFinished. A fresh or already-known location starts
 * fetchJobsWithNewLocation with the search parameters captured at construction.
 */
package net.brivovex.core.business.helpers

import android.content.Context
import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor
import net.brivovex.core.business.repositories.FindJobsRepository
import net.brivovex.core.business.repositories.JobSearchType

class FetchJobsLocationListener(
    private val context: Context,
    private val searchZipCode: String,
    private val jobSearchType: JobSearchType,
    private val newSearchApiEnabled: Boolean,
    private val fetchJobsTraceId: Int?,
    private val findJobsRepository: FindJobsRepository
) : LocationEventListener {

    /**
     * This only passes on the fetching flag. Unlike the failure callbacks, it does not call
     * notifyJobSearchFinished.
     */
    override fun onFetchingLocationChanged(isFetching: Boolean) {
        for (listener in FetchJobsHelper.listeners) {
            listener.onFetchingLocationChanged(isFetching)
        }
    }

    override fun onMissingPermission() {
        for (listener in FetchJobsHelper.listeners) {
            listener.onMissingPermission()
        }
        FetchJobsHelper.notifyJobSearchFinished()
    }

    override fun onUnsatisfiedSettings(exception: ResolvableApiException) {
        for (listener in FetchJobsHelper.listeners) {
            listener.onUnsatisfiedSettings(exception)
        }
        FetchJobsHelper.notifyJobSearchFinished()
    }

    /**
     * Tags the trace id passed in, not fetchJobsTraceId, as unsatisfied and not throttled, then
     * stops it. Listeners get no callback of their own here, only the search-finished
     * notification.
     */
    override fun onLocationRequirementNotSatisfiedStopTrace(traceId: Int?) {
        FieldAgentPerformanceMonitor.putAttribute(
            traceId,
            "system_requirements_satisfied",
            "false"
        )
        FieldAgentPerformanceMonitor.putAttribute(
            traceId,
            "throttled",
            "false"
        )
        FieldAgentPerformanceMonitor.stop(traceId)
        FetchJobsHelper.notifyJobSearchFinished()
    }

    /**
     * Listeners get no callback specific to this failure, only the search-finished notification.
     */
    override fun onFetchingLocationFailed() {
        FetchJobsHelper.notifyJobSearchFinished()
    }

    override fun onFetchingLocationSucceeded(location: Location) {
        FetchJobsHelper.fetchJobsWithNewLocation(
            context,
            location,
            searchZipCode,
            jobSearchType,
            newSearchApiEnabled,
            fetchJobsTraceId,
            findJobsRepository
        )
    }

    /**
     * Handled exactly like a freshly fetched location, with the same captured search parameters.
     */
    override fun onAlreadyHaveLocation(location: Location) {
        FetchJobsHelper.fetchJobsWithNewLocation(
            context,
            location,
            searchZipCode,
            jobSearchType,
            newSearchApiEnabled,
            fetchJobsTraceId,
            findJobsRepository
        )
    }
}
