/*
 * Wraps the job-search endpoints so callers get an ApiResult instead of a raw Retrofit Response or
 * a thrown exception. Each method moves onto the IO dispatcher, calls the matching JobApiService
 * method, converts the response with getApiResult and passes any caught exception to
 * ApiClient.handleException.
 */
package fieldagent.libraries.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JobApi(client: ApiClient) {
  private val service = client.createService(JobApiService::class.java)
  private val defaultDispatcher = Dispatchers.IO

  suspend fun fetchJobsByLocation(
    latitude: Double,
    longitude: Double,
    searchRadius: Int,
    jobStatusFilter: JobStatusFilter? = null,
  ): ApiResult<List<SerializedJob>> = withContext(defaultDispatcher) {
    try {
      // Coordinates are narrowed to Float because the service declares them that way. A null
      // filter leaves the status value null, and Retrofit then leaves the status parameter out of
      // the URL.
      val response = service.fetchJobsByLocation(
        latitude = latitude.toFloat(),
        longitude = longitude.toFloat(),
        searchRadius = searchRadius,
        jobStatus = jobStatusFilter?.queryParamValue,
      )

      response.getApiResult()
    } catch (e: Exception) {
      ApiClient.handleException(e)
    }
  }


  suspend fun fetchJobsByZipCode(
    zipCode: String,
    searchRadius: Int,
    jobStatusFilter: JobStatusFilter? = null,
  ): ApiResult<List<SerializedJob>> = withContext(defaultDispatcher) {
    try {
      val response = service.fetchJobsByZipCode(
        zipCode = zipCode,
        searchRadius = searchRadius,
        jobStatus = jobStatusFilter?.queryParamValue,
      )

      response.getApiResult()
    } catch (e: Exception) {
      ApiClient.handleException(e)
    }
  }

  suspend fun fetchJobsFilteredByDisplayGroups(
    zipCode: String,
    searchRadius: Int,
    displayGroups: List<Int>
  ): ApiResult<List<SerializedJob>> = withContext(defaultDispatcher) {
    try {
      // Retrofit sends each list entry as its own groups parameter, so [3, 7] becomes
      // groups=3&groups=7.
      val response = service.fetchJobsFilteredByDisplayGroups(
        zipCode = zipCode,
        searchRadius = searchRadius,
        displayGroups = displayGroups
      )

      response.getApiResult()

    } catch (e: Exception) {
      ApiClient.handleException(e)
    }
  }
}
