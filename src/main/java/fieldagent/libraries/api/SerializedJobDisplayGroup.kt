/*
 * Describes a job display group that kotlinx.serialization builds from JSON.
 */
package fieldagent.libraries.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SerializedJobDisplayGroup(
    val id: Int,
    val name: String,
    val description: String,
    @SerialName("sort_order") val sortOrder: Int? = null,
)
