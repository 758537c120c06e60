/*
 * Holds an API error payload whose only field is a details string.
 */
package fieldagent.libraries.api

import kotlinx.serialization.Serializable

@Serializable
data class SerializedApiError(
    val details: String,
)
