/*
 * Loads job traits, either all of them or a chosen set by id, on the IO dispatcher. Each call
 * returns an ApiResult from getApiResult, or from ApiClient.handleException on failure.
 */
package fieldagent.libraries.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JobTraitApi(client: ApiClient) {
  private val service = client.createService(JobTraitService::class.java)
  private val defaultDispatcher = Dispatchers.IO

  suspend fun fetchAllJobTraits(): ApiResult<List<SerializedJobTrait>> = withContext(defaultDispatcher) {
    try {
      val response = service.fetchAllJobTraits()
      response.getApiResult()
    } catch (e: Exception) {
      ApiClient.handleException(e)
    }
  }

  /**
   * Each id becomes its own ids query parameter. An empty list adds none, so the request URL
   * matches fetchAllJobTraits.
   */
  suspend fun fetchJobTraits(jobsTraitIds: List<Long>): ApiResult<List<SerializedJobTrait>> = withContext(defaultDispatcher) {
    try {
      val response = service.fetchJobTraits(jobsTraitIds)
      response.getApiResult()
    } catch (e: Exception) {
      ApiClient.handleException(e)
    }
  }
}
