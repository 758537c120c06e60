/*
 * OkHttp interceptor that adds a JWT Authorization header, taken from FieldAgentSessionManager, to
 * every request it forwards. When the session manager asks for a refresh, it first posts the
 * stored auth bundle as a form to api-token-auth/. If that succeeds, it stores the returned token
 * and then sends the original request. Any 401 response clears the stored token.
 */
package fieldagent.libraries.api

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (FieldAgentSessionManager.shouldRefreshToken) {
            // The token request also goes through the helper, so it carries the current token
            // header, and a 401 here empties the stored token.
            val doTokenValidation = chain.proceedAndRemoveTokenIfError( originalRequest.newBuilder()
                .post(FieldAgentSessionManager.authPostBundle.createFormBody())
                .url(ApiClient.baseUrl + "api-token-auth/")
                .build() )
            if (doTokenValidation.isSuccessful) {
                val content = doTokenValidation.body?.string() ?: "{}"
                val tokenAuthResponse = Json.decodeFromString<ApiTokenAuthResponse>(content)
                // The refresh response is closed before proceeding again so that its connection is
                // released.
                doTokenValidation.close()
                FieldAgentSessionManager.authToken = tokenAuthResponse.token
                return chain.proceedAndRemoveTokenIfError(originalRequest)
            } else {
                doTokenValidation.close()
                return chain.proceedAndRemoveTokenIfError(originalRequest)
            }
        } else {
            return chain.proceedAndRemoveTokenIfError(originalRequest)
        }

    }

    /**
     * Both the token request and the original request use this helper, and each gets a header
     * built from whatever token is stored at the moment it is sent.
     */
    private fun Interceptor.Chain.proceedAndRemoveTokenIfError(request: Request) : Response {
        val response = proceed(request.newBuilder()
            .addHeader("Authorization", "JWT " + FieldAgentSessionManager.authToken)
            .build()
        )
        if (response.code == 401) {  //If the token is rejected, wipe it out
            FieldAgentSessionManager.authToken = ""
        }
        return response
    }
}
