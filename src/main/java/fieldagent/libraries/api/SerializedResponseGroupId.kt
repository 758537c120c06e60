/*
 * Carries one response group id from the JSON key group_id, which decodes as 0 when absent.
 */
package fieldagent.libraries.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SerializedResponseGroupId(
    @SerialName("group_id") val responseGroupId: Long = 0
)
