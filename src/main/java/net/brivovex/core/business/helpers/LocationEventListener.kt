package net.brivovex.core.business.helpers

import android.location.Location

import com.google.android.gms.common.api.ResolvableApiException

interface LocationEventListener{
    fun onFetchingLocationChanged(status: Boolean)
    fun onFetchingLocationSucceeded(location: Location)
    /**
     * The default body is empty, so only listeners that track the fetch-jobs trace need to
     * override this.
     */
    fun onLocationRequirementNotSatisfiedStopTrace(fetchJobsTraceId : Int?) {}
    fun onFetchingLocationFailed()

    fun onUnsatisfiedSettings(exception : ResolvableApiException)
    fun onMissingPermission()
    fun onAlreadyHaveLocation(location : Location)
}
