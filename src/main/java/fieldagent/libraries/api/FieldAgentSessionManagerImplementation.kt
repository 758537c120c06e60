/*
 * Contract the host supplies to FieldAgentSessionManager. updateAuthToken receives refreshed
 * tokens, and receives an empty string after a 401.
 */
package fieldagent.libraries.api

import org.json.JSONObject

interface FieldAgentSessionManagerImplementation {
    val domain: String
    val authToken: String
    val authPostBundle: JSONObject
    val shouldRefreshToken: Boolean
    fun updateAuthToken(token: String)
}
