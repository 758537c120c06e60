/*
 * Retrofit GET of app-message/ that returns the raw response, so callers can inspect its status
 * code before reading the body.
 */
package fieldagent.libraries.api

import retrofit2.Response
import retrofit2.http.GET

interface AppMessageApiService {
    @GET("app-message/")
    suspend fun fetch(): Response<SerializedAppMessage>
}
