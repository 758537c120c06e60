/*
 * Starts six repository fetches in parallel on the caller's scope, waits for all of them, then
 * handles each result by kind. Auth errors log the user out, and other errors reach the
 * FetchJobsHelper listeners. Successes save job traits, collect jobs, objectives and display
 * groups, or update the app message state in UserInformationV2. Afterwards the collected data goes
 * to processRecentlyFetchedJobs, listeners get onUpdateJobs, and the fetching flag is posted
 * false.
 */
package net.brivovex.core.business.helpers

import android.location.Location

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.shouldDisplaySnackbarForHttpError
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.RepositoryFetchResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.JobResponse
import net.brivovex.core.business.models.v2.Objective
import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.repositories.ProfileRepository
import net.brivovex.core.helpers.FieldAgentUtilities

suspend fun CoroutineScope.fetchAndProcessJobs(jobRepository: JobRepository, traceId: Int?, location: Location?, profileRepository: ProfileRepository, briefcaseRepository: BriefcaseRepository) {
    // One client is shared by the job, display group, trait, app message and objective requests.
    val apiClient = ApiClient()
    val fetchJobs = async { jobRepository.fetchJobsNew(location, apiClient) }
    val fetchJobDisplayGroups = async { jobRepository.fetchJobDisplayGroups(apiClient) }
    val fetchProfile = async { profileRepository.fetchProfile() }
    val fetchAllBriefs = async { briefcaseRepository.fetchBriefs() }
    val fetchAllJobTraits = async { jobRepository.fetchAllJobTraits(apiClient) }
    val appMessage = async { jobRepository.fetchAppMessage(apiClient) }

    // These stay empty when their fetch fails, and the processing below still runs with them.
    var jobsFromServer = emptyList<JobResponse>()
    var jobDisplayGroups = emptyList<JobDisplayGroup>()
    var fetchObjectives = emptyList<Objective>()

    // awaitAll returns results in launch order, so jobs are handled before traits and the app
    // message; if a fetch throws instead of returning an error result, awaitAll rethrows and
    // nothing below runs.
    val responses = awaitAll(fetchJobs, fetchJobDisplayGroups, fetchProfile, fetchAllBriefs, fetchAllJobTraits, appMessage)
    for (response in responses) {
        when (response) {
            is RepositoryFetchResult.AuthError -> {
                // The loop continues after logout, so the remaining results are still handled.
                FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
            }
            is RepositoryFetchResult.Error -> {
                // The HTTP code chooses between a snackbar with only the message and an error
                // alert that receives the whole result.
                if(response.code.shouldDisplaySnackbarForHttpError()) {
                    FetchJobsHelper.listeners.forEach {
                        it.onSnackbarAlert(response.message)
                    }
                } else {
                    FetchJobsHelper.listeners.forEach {
                        it.onErrorAlert(response)
                    }
                }
            }
            is RepositoryFetchResult.Success<*> -> {
                when (val data = response.data) {
                    is RepositoryFetchResultSuccess.JobTraits -> {
                        var traitRecords = data.jobTraits
                        jobRepository.upsertJobTraits(traitRecords, purgeMissingTraits = true)
                    }
                    is RepositoryFetchResultSuccess.Jobs -> {
                        jobsFromServer = data.jobs
                        // Objectives are requested only after a successful jobs result, as one
                        // more sequential call inside the loop.
                        fetchObjectives = FetchJobsHelper.fetchObjectives(jobRepository, jobsFromServer, apiClient)

                    }
                    is RepositoryFetchResultSuccess.JobDisplayGroups -> {
                        jobDisplayGroups = data.jobDisplayGroups
                    }
                    is RepositoryFetchResultSuccess.AppMessage -> {
                        UserInformationV2.appMessageBody = data.serializedAppMessage.content
                        // Example: stored date "100", new timestamp 200 and a non-blank body set
                        // the flag; the date then becomes "200", so the same message is not
                        // flagged again.
                        if (UserInformationV2.lastAppMessageDate != data.serializedAppMessage.lastChangeTs.toString() &&
                            UserInformationV2.appMessageBody.isNotBlank()) {
                            UserInformationV2.shouldShowAppMessage = true
                        }
                        UserInformationV2.lastAppMessageDate = data.serializedAppMessage.lastChangeTs.toString()
                    }
                    else -> {}
                }
            }
        }
    }
    // This runs even when every fetch failed, passing the empty defaults.
    jobRepository.processRecentlyFetchedJobs(jobsFromServer, jobDisplayGroups, fetchObjectives, traceId) { }
    FetchJobsHelper.listeners.forEach { it.onUpdateJobs() }
    FetchJobsHelper.mIsFetchingJobs.postValue(false)
}
