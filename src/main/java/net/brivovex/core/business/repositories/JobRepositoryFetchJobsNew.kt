/*
 * Fetches jobs for the user's proximity preference and turns the API result into a
 * RepositoryFetchResult. The draft-job and staff flags are read from SharedPreferences to choose
 * an optional status filter. The preference then picks either a location query or a zip-code
 * query, each with the search radius passed through Country.convertSearchRadiusIfNeeded. Job data
 * from a successful call is converted with toJob, while auth errors keep their code and other
 * errors keep their code, title and message.
 */
package net.brivovex.core.business.repositories

import android.content.Context
import android.location.Location

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.ApiResult
import fieldagent.libraries.api.JobApi
import fieldagent.libraries.api.JobStatusFilter
import fieldagent.libraries.utilities.RepositoryFetchResult

import net.brivovex.core.AccountManager
import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.toJob
import net.brivovex.core.auth.SharedPreferencesDelegate
import net.brivovex.core.auth.SharedPreferencesProperty
import net.brivovex.core.auth.UserInformation

suspend fun fetchJobsNew(
    apiClient: ApiClient,
    context: Context,
    lastLocation: Location?
): RepositoryFetchResult<RepositoryFetchResultSuccess.Jobs> {
    val jobApi = JobApi(apiClient)
    val includeDraftJobs by SharedPreferencesDelegate(Boolean::class, context, SharedPreferencesProperty.IncludeDraftJobs, SharedPreferencesProperty.IncludeDraftJobs.defaultValue())
    val isStaff by SharedPreferencesDelegate(Boolean::class, context, SharedPreferencesProperty.IsStaff, SharedPreferencesProperty.IsStaff.defaultValue())
    // Staff only see active jobs unless draft jobs are included
    val statusFilter = if (!includeDraftJobs && isStaff) JobStatusFilter.Active else null

    // The inner when picks the API call, and the outer when maps its ApiResult to the matching
    // RepositoryFetchResult case.
    return when (val apiResult = when (AccountManager.getProximityPreference()) {
        // NearMe needs a non-null lastLocation, and a null one throws here.
        AccountManager.ProximityPreference.NearMe -> jobApi.fetchJobsByLocation(lastLocation!!.latitude, lastLocation.longitude, Country.convertSearchRadiusIfNeeded(UserInformation.getSearchRadius()), statusFilter)
        AccountManager.ProximityPreference.SearchZip, AccountManager.ProximityPreference.ZipCode -> jobApi.fetchJobsByZipCode(UserInformation.getZipCode(), Country.convertSearchRadiusIfNeeded(UserInformation.getSearchRadius()), statusFilter)
        else -> jobApi.fetchJobsByLocation(lastLocation!!.latitude, lastLocation.longitude, Country.convertSearchRadiusIfNeeded(UserInformation.getSearchRadius()))
    }) {
        is ApiResult.Success -> {
            // Each job is built with lastLocation, which may be null on the zip-code path, and
            // with the miles flag from Country.
            val jobs = apiResult.data.map { it.toJob(lastLocation, Country.isUsingMiles()) }
            RepositoryFetchResult.Success(RepositoryFetchResultSuccess.Jobs(jobs))
        }
        is ApiResult.AuthError -> RepositoryFetchResult.AuthError(apiResult.code)
        is ApiResult.Error -> RepositoryFetchResult.Error(apiResult.code, apiResult.title, apiResult.message)
    }
}
