/*
 * Fetches every job trait through JobTraitApi and translates the ApiResult into a
 * RepositoryFetchResult: auth errors keep their code, other errors keep code, title and message,
 * and each fetched item is mapped with toJobTrait into a JobTraits success.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.ApiResult
import fieldagent.libraries.api.JobTraitApi
import fieldagent.libraries.utilities.RepositoryFetchResult

import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.api.toJobTrait

internal suspend fun JobRepository.fetchAllJobTraitsBlock(apiClient: ApiClient): RepositoryFetchResult<RepositoryFetchResultSuccess.JobTraits> {
    // The when has no else branch, so any new ApiResult case must be handled here.
    return when (val result = JobTraitApi(apiClient).fetchAllJobTraits()) {
        is ApiResult.AuthError -> { RepositoryFetchResult.AuthError(code = result.code) }
        is ApiResult.Error -> { RepositoryFetchResult.Error(code = result.code, title =  result.title, message = result.message) }
        is ApiResult.Success -> { RepositoryFetchResult.Success(RepositoryFetchResultSuccess.JobTraits(result.data.map { it.toJobTrait() })) }
    }
}
