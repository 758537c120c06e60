/*
 * JSON shape of an objective: only id is required, and every address field is null when absent.
 * Keys match the property names.
 */
package fieldagent.libraries.api

import kotlinx.serialization.Serializable

@Serializable
data class SerializedObjective(
    val id: Long,
    val description: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
)
