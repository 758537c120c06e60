/*
 * Fetches the job display groups on the IO dispatcher. It turns the Retrofit response into an
 * ApiResult, and any thrown exception into ApiClient.handleException's result instead of letting
 * it escape.
 */
package fieldagent.libraries.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JobDisplayGroupApi(apiClient: ApiClient) {
  private val service = apiClient.createService(JobDisplayGroupApiService::class.java)
  private val defaultDispatcher = Dispatchers.IO

  suspend fun fetchJobDisplayGroups(): ApiResult<List<SerializedJobDisplayGroup>> = withContext(defaultDispatcher) {
    try {
      val response = service.fetchJobDisplayGroups()
      response.getApiResult()
    } catch (e: Exception) {
      ApiClient.handleException(e)
    }
  }
}
