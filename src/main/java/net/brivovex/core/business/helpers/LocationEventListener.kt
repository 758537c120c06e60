package net.brivovex.core.business.helpers

import android.location.Location

import com.google.android.gms.common.api.ResolvableApiException

interface LocationEventListener{
    /**
     * LocationHelper keeps one listener per id; removeListener stops its callbacks.
     */
    val locationEventListenerId: String get() = javaClass.name
    fun onFetchingLocationChanged(status: Boolean) {}
    fun onFetchingLocationSucceeded(location: Location) = onLocationNoLongerReachable(location)
    /**
     * The default body is empty, so only listeners that track the fetch-jobs trace need to
     * override this.
     */
    fun onLocationRequirementNotSatisfiedStopTrace(fetchJobsTraceId : Int?) {}
    fun onFetchingLocationFailed() = onLocationNoLongerReachable(null)

    fun onUnsatisfiedSettings(exception : ResolvableApiException)
    fun onMissingPermission()
    fun onAlreadyHaveLocation(location : Location) = onLocationNoLongerReachable(location)

    /**
     * The fetch is over: the location found, or null when none could be had.
     */
    fun onLocationNoLongerReachable(appLocation: Location?) {}
}
