/*
 * Defines what FieldAgentUploadMedia delegates to: an enabled check, configuration switching,
 * upload by key and file path, and resume and cancel by numeric id, with optional progress
 * callbacks.
 */
package fieldagent.libraries.utilities

interface FieldAgentUploadMediaImplementation {

    fun isEnabled(): Boolean

    fun changeConfiguration(configuration: FieldAgentUploadMediaConfiguration)

    suspend fun upload(
        uploadKey: String,
        filePath: String,
        onProgressUpdated: ((FieldAgentTransferInfo) -> Unit)? = null,
    ): FieldAgentUploadMediaResult

    suspend fun resume(
        id: Int,
        onProgressUpdated: ((FieldAgentTransferInfo) -> Unit)? = null,
    ): FieldAgentUploadMediaResult

    fun cancel(id: Int)
}
