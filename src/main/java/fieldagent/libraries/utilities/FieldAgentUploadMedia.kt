/*
 * Forwards upload, resume, cancel and configuration calls to a pluggable implementation that
 * callers assign first. With no implementation set, isEnabled reports false, upload and resume
 * return Failed, and changeConfiguration and cancel do nothing.
 */
package fieldagent.libraries.utilities

object FieldAgentUploadMedia {

    /**
     * Stays null until assigned, and each call reads it at call time, so it can be swapped between
     * calls.
     */
    var implementation: FieldAgentUploadMediaImplementation? = null

    fun isEnabled(): Boolean = implementation?.isEnabled() ?: false

    fun changeConfiguration(configuration: FieldAgentUploadMediaConfiguration){
        this.implementation?.changeConfiguration(configuration)
    }

    suspend fun upload(
        uploadKey: String,
        filePath: String,
        onProgressUpdated: ((FieldAgentTransferInfo) -> Unit)? = null,
    ): FieldAgentUploadMediaResult {
        return implementation?.upload(uploadKey, filePath, onProgressUpdated) ?: FieldAgentUploadMediaResult.Failed("Missing upload media implementation")
    }

    suspend fun resume(
        id: Int,
        onProgressUpdated: ((FieldAgentTransferInfo) -> Unit)? = null,
    ): FieldAgentUploadMediaResult {
        return implementation?.resume(id, onProgressUpdated) ?: FieldAgentUploadMediaResult.Failed("Missing upload media implementation")
    }

    fun cancel(id: Int) {
        this.implementation?.cancel(id)
    }
}
