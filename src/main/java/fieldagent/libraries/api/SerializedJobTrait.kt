/*
 * JSON shape of a job trait: every field is required, and shortLabel is read from "short_label".
 */
package fieldagent.libraries.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SerializedJobTrait(
    val id: Long,
    val color: String,
    val label: String,
    @SerialName("short_label") val shortLabel: String,
    val description: String,
)
