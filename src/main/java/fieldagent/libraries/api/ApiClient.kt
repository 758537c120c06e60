/*
 * Creates Retrofit services for the server's /api/ endpoints. Each ApiClient builds its own
 * Retrofit with the auth and logging interceptors and a kotlinx JSON converter; handleException
 * turns a failed call's exception into an ApiResult error.
 */
package fieldagent.libraries.api

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * Builds the Retrofit services of the /api/ endpoints, on the session's server domain.
 */
class ApiClient {
    /**
     * baseUrl is read when the ApiClient is constructed, so a later change of the session domain
     * only reaches clients created after it.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor())
                .addInterceptor(LoggingInterceptor())
                .build()
        )
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
        .build()

    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    companion object {
        val baseUrl: String
            get() = FieldAgentSessionManager.domain + "/api/"

        // SocketTimeoutException and ConnectException are both IOExceptions, so they have to come
        // before the IOException branch, which would otherwise catch them as a lost connection.
        fun handleException(e: Exception): ApiResult<Nothing> = when (e) {
            is SocketTimeoutException -> ApiResult.readTimeoutError()
            is ConnectException -> ApiResult.connectionTimeoutError()
            is IOException -> ApiResult.connectionLostError()
            else -> ApiResult.internalError()
        }
    }
}
