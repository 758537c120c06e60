/*
 * Fetches job display groups through JobDisplayGroupApi and maps the ApiResult onto a
 * RepositoryFetchResult. Auth errors keep only their code and other errors keep code, title and
 * message. On success each item is converted with toJobDisplayGroup before the list is wrapped.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.ApiResult
import fieldagent.libraries.api.JobDisplayGroupApi
import fieldagent.libraries.utilities.RepositoryFetchResult
import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.api.toJobDisplayGroup

suspend fun fetchJobDisplayGroups(apiClient: ApiClient): RepositoryFetchResult<RepositoryFetchResultSuccess.JobDisplayGroups> {
    val result = JobDisplayGroupApi(apiClient).fetchJobDisplayGroups()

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
            // map keeps the order and size of the returned list, so an empty response gives an
            // empty JobDisplayGroups success rather than an error.
            val jobDisplayGroups = result.data.map { it.toJobDisplayGroup() }

            val dto = RepositoryFetchResultSuccess.JobDisplayGroups(jobDisplayGroups)

            RepositoryFetchResult.Success(dto)
        }
    }
}
