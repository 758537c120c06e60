/*
 * Suspends on JobRepository.fetchAllJobTraits with the caller's ApiClient and returns its job
 * traits RepositoryFetchResult unchanged, with no handling of its own.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.utilities.RepositoryFetchResult

import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.business.repositories.JobRepository

suspend fun fetchAllJobTraitsDeferredResultOld(jobRepository: JobRepository, apiClient: ApiClient): RepositoryFetchResult<RepositoryFetchResultSuccess.JobTraits> {
    return jobRepository.fetchAllJobTraits(apiClient)
}
