/*
 * Fetches objectives by id through ObjectiveApi and converts the result: success data is mapped
 * with toObjective, an auth error keeps its code, and other errors keep their code, title and
 * message.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.ApiResult
import fieldagent.libraries.api.ObjectiveApi
import fieldagent.libraries.utilities.RepositoryFetchResult

import net.brivovex.core.api.toObjective
import net.brivovex.core.business.models.v2.Objective

suspend fun fetchObjectives(apiClient: ApiClient, objectiveIds: List<Long>): RepositoryFetchResult<List<Objective>> {
    val jobApi = ObjectiveApi(apiClient)

    return when (val apiResult = jobApi.fetchObjectives(objectiveIds)) {
        is ApiResult.Success -> RepositoryFetchResult.Success(apiResult.data.map { it.toObjective() })
        is ApiResult.AuthError -> RepositoryFetchResult.AuthError(apiResult.code)
        is ApiResult.Error -> RepositoryFetchResult.Error(apiResult.code, apiResult.title, apiResult.message)
    }
}
