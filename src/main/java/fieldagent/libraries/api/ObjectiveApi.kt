/*
 * Fetches objectives by id on the IO dispatcher through ObjectiveApiService. Both responses and
 * thrown exceptions are folded into an ApiResult.
 */
package fieldagent.libraries.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObjectiveApi(apiClient: ApiClient) {

    private val service: ObjectiveApiService = apiClient.createService(ObjectiveApiService::class.java)
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun fetchObjectives(
        objectiveIds: List<Long>
    ): ApiResult<List<SerializedObjective>> = withContext(defaultDispatcher) {
        try {
            // Ids are sent as one comma-separated query value, so [3, 17] becomes "3,17". An empty
            // list gives an empty string.
            val queryParameters = objectiveIds.joinToString (separator=","){ objId -> objId.toString() }
            service.fetchObjectives(queryParameters).getApiResult()
        } catch (e: Exception) {
            ApiClient.handleException(e)
        }
    }
}
