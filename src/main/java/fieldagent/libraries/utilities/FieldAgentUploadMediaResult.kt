/*
 * Outcomes of an upload or resume: Success carries nothing, while Failed and Canceled carry a
 * message.
 */
package fieldagent.libraries.utilities

sealed class FieldAgentUploadMediaResult {
    data object Success: FieldAgentUploadMediaResult()
    data class Failed(val message: String): FieldAgentUploadMediaResult()
    data class Canceled(val message: String): FieldAgentUploadMediaResult()
}
