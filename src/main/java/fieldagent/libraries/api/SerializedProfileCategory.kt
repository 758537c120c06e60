/*
 * Serializable profile category that renames its id, label and sort position to snake_case keys,
 * while its nested questions list keeps the property name.
 */
package fieldagent.libraries.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SerializedProfileCategory(
    @SerialName("id")
    val categoryId: Long,
    @SerialName("category_label")
    val categoryLabel: String,
    @SerialName("sort_order")
    val sortOrder: Int,
    val questions: List<SerializedProfileQuestion>
)
