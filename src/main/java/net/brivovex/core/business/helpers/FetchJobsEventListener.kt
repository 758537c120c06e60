/*
 * Callback contract for job-fetch events. Implementers must supply an id and handle permission,
 * settings, alert, error and update callbacks, while list reset, location-fetching status and
 * progress default to no-ops.
 */
package net.brivovex.core.business.helpers

import com.google.android.gms.common.api.ResolvableApiException

import fieldagent.libraries.utilities.RepositoryFetchResult

import net.brivovex.core.api.http.HttpResponseHelper

interface FetchJobsEventListener {
    val fetchJobsEventListenerId: String

    fun onMissingPermission()

    /**
     * ResolvableApiException lets the implementer start a resolution prompting the user to change
     * settings.
     */
    fun onUnsatisfiedSettings(exception: ResolvableApiException)

    fun onSnackbarAlert(message: String)

    fun onErrorAlert(e: RepositoryFetchResult.Error)

    fun onErrorAlert(httpResponseHelper: HttpResponseHelper)

    fun onUpdateJobs()

    fun onShouldResetListPosition()
    {
    }

    fun onFetchingLocationChanged(status: Boolean)
    {
    }

    fun onFetchProgress(progress: Int)
    {
    }
}
