/*
 * Loads the objectives referenced by a list of jobs through the repository and turns the result
 * into a plain list. An auth error logs the user out, and any other error becomes an alert to the
 * FetchJobsHelper listeners; both yield an empty list.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.RepositoryFetchResult
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Objective
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.helpers.FieldAgentUtilities

internal suspend fun fetchObjectives(
    availableJobs: List<Job>,
    jobRepository: JobRepository,
    apiClient: ApiClient
): List<Objective> {
    // Removes duplicate ids so jobs that share an objective request it once, e.g. objective ids
    // [5, 5, 7] become [5, 7].
    val objectiveIds = availableJobs.map {
        it.objectiveId
    }.toSet().toList()

    return when (val result = jobRepository.fetchObjectives(objectiveIds, apiClient) ) {
        is RepositoryFetchResult.AuthError -> {
            FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
            emptyList()
        }
        is RepositoryFetchResult.Error -> {
            // Each listener receives a newly built Error carrying the same code, title and
            // message.
            for (listener in FetchJobsHelper.listeners) {
                listener.onErrorAlert(
                    RepositoryFetchResult.Error(
                        result.code,
                        result.title,
                        result.message
                    )
                )
            }
            emptyList()
        }
        is RepositoryFetchResult.Success -> result.data
    }
}
