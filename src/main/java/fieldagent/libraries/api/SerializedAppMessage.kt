/*
 * Carries a serializable app message: its text plus a last-change timestamp.
 */
package fieldagent.libraries.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SerializedAppMessage(
    val content: String,
    @SerialName("last_change_ts")
    val lastChangeTs: Double,
)
