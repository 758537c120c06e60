/*
 * Passes the API client to the job repository's app-message fetch and returns its result
 * unchanged, suspending until the repository finishes.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.utilities.RepositoryFetchResult

import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.business.repositories.JobRepository

internal suspend fun fetchAppMessageDeferredResult(
    jobRepository: JobRepository,
    apiClient: ApiClient
): RepositoryFetchResult<RepositoryFetchResultSuccess.AppMessage> =
    jobRepository.fetchAppMessage(apiClient)
