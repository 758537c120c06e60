/*
 * Fetches the app message on the IO dispatcher. The Retrofit response becomes an ApiResult, and
 * any thrown exception becomes the error that ApiClient.handleException returns.
 */
package fieldagent.libraries.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppMessageApi(client: ApiClient) {
    private val service: AppMessageApiService = client.createService(AppMessageApiService::class.java)

    suspend fun fetch(): ApiResult<SerializedAppMessage> = withContext(Dispatchers.IO) {
        val response = try {
            service.fetch().getApiResult()
        } catch (e: Exception) {
            return@withContext ApiClient.handleException(e)
        }

        return@withContext response
    }
}
