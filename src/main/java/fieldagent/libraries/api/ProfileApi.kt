/*
 * Wraps ProfileApiService calls for reading the profile, reading one question and saving an
 * answer. Each runs on Dispatchers.IO and turns the Retrofit response or any thrown Exception into
 * an ApiResult through getApiResult and ApiClient.handleException.
 */
package fieldagent.libraries.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileApi(client: ApiClient) {
    private val service: ProfileApiService = client.createService(ProfileApiService::class.java)

    suspend fun getProfile() = withContext(Dispatchers.IO) {
        try {
            service.getProfile().getApiResult()
        } catch (e: Exception) {
            ApiClient.handleException(e)
        }
    }

    suspend fun getProfileQuestion(questionId: Long) = withContext(Dispatchers.IO) {
        try {
            service.getProfileQuestion(questionId).getApiResult()
        } catch (e: Exception) {
            ApiClient.handleException(e)
        }
    }

    /**
     * The answer string is passed as-is; form encoding is set up in the service declaration.
     */
    suspend fun putProfileAnswer(questionId: Long, answer: String) = withContext(Dispatchers.IO) {
        try {
            service.putProfileAnswer(questionId, answer).getApiResult()
        } catch (e: Exception) {
            ApiClient.handleException(e)
        }
    }
}
