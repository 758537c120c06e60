/*
 * Holds one profile question decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties and nesting choices and an answer.
 */
package fieldagent.libraries.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so input lacking any of these keys fails to decode.
 */
@Serializable
data class SerializedProfileQuestion(
    @SerialName("question_id") val questionId: Long,
    @SerialName("question_type") val questionType: Int,
    @SerialName("sort_order") val sortOrder: Int,
    @SerialName("question_text") val questionText: String,
    @SerialName("is_required") val isRequired: Boolean,
    val disabled: Boolean,
    val note: String,
    val choices: List<SerializedProfileChoice>,
    val answer: SerializedProfileAnswer,
)
