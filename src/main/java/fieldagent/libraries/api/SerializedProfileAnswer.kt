/*
 * Serializable profile answer whose text travels under the "text_value" key and takes its default
 * when absent.
 */
package fieldagent.libraries.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SerializedProfileAnswer(
    @SerialName("text_value")
    val textValue: String = ""
)
