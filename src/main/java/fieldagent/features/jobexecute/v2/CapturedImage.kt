/*
 * Links a captured image's Uri to the response id that owns it.
 */
package fieldagent.features.jobexecute.v2

import android.net.Uri

data class CapturedImage(
    val uri: Uri,
    val responseId: Long
)
