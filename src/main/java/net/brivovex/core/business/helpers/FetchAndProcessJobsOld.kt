/*
 * Fetches jobs, the profile, briefs and job traits at the same time, then acts on each result in
 * the order the requests were started. Traits are saved, auth errors log the user out, and other
 * errors go to the registered listeners as either a snackbar or an error alert. A jobs result
 * records the throttled flag on the performance trace. On success it also stores the search
 * coordinates and tells listeners to refresh.
 */
package net.brivovex.core.business.helpers

import android.content.Context
import android.location.Geocoder
import android.location.Location

import com.google.android.gms.maps.model.LatLng

import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor
import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.shouldDisplaySnackbarForHttpError
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.RepositoryFetchResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import net.brivovex.core.R
import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.business.repositories.FetchJobsResult
import net.brivovex.core.business.repositories.FindJobsRepository
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.repositories.JobSearchType
import net.brivovex.core.business.repositories.ProfileRepository
import net.brivovex.core.helpers.FieldAgentUtilities

/**
 * Runs as an extension on CoroutineScope, so the four async children belong to the caller's scope,
 * and it suspends until all of them have finished.
 */
internal suspend fun CoroutineScope.fetchAndProcessJobsOld(
    jobRepository: JobRepository,
    jobSearchType: JobSearchType,
    location: Location,
    traceId: Int?,
    profileRepository: ProfileRepository,
    briefcaseRepository: BriefcaseRepository,
    findJobsRepository: FindJobsRepository,
    context: Context,
    searchZipCode: String
) {

    // This client is passed only to the job traits fetch; the other repositories are called
    // without it.
    val client = ApiClient()

    // Fetch jobs, profile, briefs and job traits concurrently
    val futures = arrayOf(
        async { jobRepository.fetchJobs(jobSearchType != JobSearchType.MapTarget, location, traceId) { progress ->
                FetchJobsHelper.listeners.forEach {
                    it.onFetchProgress(progress)
                }
            } },
        async { profileRepository.fetchProfile() },
        async { briefcaseRepository.fetchAllBriefs() },
        async { jobRepository.fetchAllJobTraits(client) }
    )

    // awaitAll returns results in the same order as the array (jobs, profile, briefs, traits), and
    // it throws if any of the deferreds fails with an exception.
    awaitAll(*futures).forEach {
                                     
        when (it) {
                           
            is RepositoryFetchResult.Success<*> -> {
            
                // Only a JobTraits payload is acted on here; any other success payload, such as
                // the profile or briefs, falls through this when unchanged.
                when (val data = it.data) {
                    
                    is RepositoryFetchResultSuccess.JobTraits -> {
                        jobRepository.upsertJobTraits(data.jobTraits, true)
                    }
                    
                }
                
            }
                               
            is RepositoryFetchResult.AuthError -> {
                FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
            }
            
            is RepositoryFetchResult.Error -> {
                // HTTP codes flagged by shouldDisplaySnackbarForHttpError get a short message, and
                // every other error is passed whole to onErrorAlert.
                if (it.code.shouldDisplaySnackbarForHttpError()) {
                    FetchJobsHelper.listeners.forEach { listener ->
                        // Send a user alert
                        listener.onSnackbarAlert(it.message)
                    }
                } else {
                    // Send any other error
                    FetchJobsHelper.listeners.forEach { listener ->
                        listener.onErrorAlert(it)
                    }
                }
            }
            
            is FetchJobsResult -> {
             
                 // Records the attribute as the text "true" or "false"; traceId can be null here.
                 FieldAgentPerformanceMonitor.putAttribute(traceId, "throttled", if (it.throttled) "true" else "false")
                 
                 if (it.httpResponseHelper.wasSuccessful()) {

                     val latLng = when (jobSearchType) {

                         JobSearchType.CurrentLocation, JobSearchType.MapTarget -> {
                             LatLng(location.latitude, location.longitude)
                         }

                         JobSearchType.PostalCode -> {

                             // runCatching turns a Geocoder exception into a failed Result, and
                             // getOrNull(0) turns an empty or null list of matches into a null
                             // address.
                             val geocoderResult = runCatching {
                                 Geocoder(context).getFromLocationName(
                                     searchZipCode, 1
                                 )?.getOrNull(0)
                             }
                             
                             val address = geocoderResult.getOrNull()
                             
                             // For example, a zip code with no match gives a successful Result
                             // with a null address, so the snackbar is shown but no exception is
                             // logged, and the coordinates come from location.
                             if (geocoderResult.isFailure || address == null) {

                                 FetchJobsHelper.listeners.forEach { listener ->
                                     listener.onSnackbarAlert(
                                         context.getString(R.string.facore_unable_to_process_zip_code)
                                     )
                                 }
                                 
                                 geocoderResult.exceptionOrNull()?.let { error ->
                                     FieldAgentEventLogger.logException(error)
                                 }
                                 
                             }

                             // Fall back to the given location when the zip code can't be geocoded
                             LatLng(
                                 address?.latitude ?: location.latitude,
                                 address?.longitude ?: location.longitude
                             )

                         }

                     }
            
                     // This is stored before onUpdateJobs is sent, so listeners that read it
                     // during the refresh see the new search point.
                     findJobsRepository.lastSearchLatLng = latLng
                     
                     FetchJobsHelper.listeners.forEach { listener ->
                         // Update the job list
                         listener.onUpdateJobs()
                     }
                     
                 } else if (it.httpResponseHelper.messageCanBeDisplayed()) {
                     
                     // A failed response whose message can't be displayed produces no alert at
                     // all.
                     FetchJobsHelper.listeners.forEach { listener ->
                         // Send an error alert
                         listener.onErrorAlert(it.httpResponseHelper)
                     }
                     
                 }
                 
             }
                                 
        }
               
        // This sits inside the loop, so it and the postValue below run after each awaited result
        // is handled, including error results.
        jobRepository.linkJobTraitsToJobs()
        
        // We are finished fetching jobs
        FetchJobsHelper.mIsFetchingJobs.postValue(false)
        
    }
    
}
