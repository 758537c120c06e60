/*
 * Holds the single token string decoded from a kotlinx.serialization response.
 */
package fieldagent.libraries.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiTokenAuthResponse(
    val token: String,
)
