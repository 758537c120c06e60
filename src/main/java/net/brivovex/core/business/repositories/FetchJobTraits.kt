/*
 * Fetches the job traits for the given ids through JobTraitApi and converts the ApiResult into a
 * RepositoryFetchResult. On success each returned item is mapped with toJobTrait. On failure the
 * code, title and message fields are copied across.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.ApiResult
import fieldagent.libraries.api.JobTraitApi
import fieldagent.libraries.utilities.RepositoryFetchResult
import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.api.toJobTrait

suspend fun fetchJobTraits(
    apiClient: ApiClient,
    jobTraitIds: List<Long>
): RepositoryFetchResult<RepositoryFetchResultSuccess.JobTraits> {
    // The id list is passed to JobTraitApi exactly as given; nothing here removes duplicates or
    // skips an empty list.
    val result = JobTraitApi(apiClient).fetchJobTraits(jobTraitIds)

    return when (result) {
        is ApiResult.AuthError -> {
            RepositoryFetchResult.AuthError(result.code)
        }

        is ApiResult.Error -> {
            RepositoryFetchResult.Error(
                result.code,
                result.title,
                result.message
            )
        }

        is ApiResult.Success -> {
            val jobTraits = result.data.map { it.toJobTrait() }

            val dto = RepositoryFetchResultSuccess.JobTraits(jobTraits)

            RepositoryFetchResult.Success(dto)
        }
    }
}
