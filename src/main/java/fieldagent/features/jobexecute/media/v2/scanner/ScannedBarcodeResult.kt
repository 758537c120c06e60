/*
 * Maps a scan outcome to text shown to the user: the first two outcomes read string resources, and
 * the error case returns a stored message. Enum entries are single instances, so
 * createWithErrorMessage changes the message shared by every use of Error, and a null argument
 * keeps whatever message was set before.
 */
package fieldagent.features.jobexecute.media.v2.scanner

import fieldagent.features.jobexecute.R
import fieldagent.libraries.utilities.FieldAgentContext

enum class ScannedBarcodeResult {
    AlreadyScanned,
    Success,
    Error;

    private var errorMessage = "Something went wrong."

    fun getMessage(): String {
        return when (this) {
            AlreadyScanned -> FieldAgentContext.context
                .getString(R.string.fajobexecute_you_already_scanned_that_one)
            Success -> FieldAgentContext.context
                .getString(R.string.fajobexecute_well_done_scan_another)
            else -> errorMessage
        }
    }

    companion object {
        fun createWithErrorMessage(errorMessage: String?): ScannedBarcodeResult {
            return Error.apply {
                if (errorMessage != null) {
                    this.errorMessage = errorMessage
                }
            }
        }
    }
}
