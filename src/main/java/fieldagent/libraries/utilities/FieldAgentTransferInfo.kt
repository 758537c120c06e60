/*
 * Pairs a transfer's numeric id and key with its current Progress.
 */
package fieldagent.libraries.utilities

data class FieldAgentTransferInfo(
    val id: Int,
    val key: String,
    val progress: Progress
)
