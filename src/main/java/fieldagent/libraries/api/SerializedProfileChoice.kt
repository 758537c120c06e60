/*
 * Serializable profile choice pairing a label with a value, with its position under "sort_order".
 */
package fieldagent.libraries.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SerializedProfileChoice(
    val label: String,
    val value: String,
    @SerialName("sort_order")
    val sortOrder: Int
)
