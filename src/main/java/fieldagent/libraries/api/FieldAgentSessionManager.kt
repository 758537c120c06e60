/*
 * Global access point that delegates each session property to the implementation supplied by the
 * host. The implementation must be assigned before any access, or the non-null assertions throw.
 */
package fieldagent.libraries.api

import org.json.JSONObject

object FieldAgentSessionManager {
    var implementation: FieldAgentSessionManagerImplementation? = null

    val domain: String
        get() = implementation!!.domain

    var authToken: String
        get() = implementation!!.authToken
        set(value) {
            implementation!!.updateAuthToken(value)
        }

    val authPostBundle: JSONObject
        get() = implementation!!.authPostBundle

    val shouldRefreshToken: Boolean
        get() = implementation!!.shouldRefreshToken
}
