/*
 * Forwards dynamic link creation to a pluggable backend; when none is set, onComplete is never
 * called.
 */
package fieldagent.libraries.analytics

import android.net.Uri

object FieldAgentDynamicLink {
    var implementation: FieldAgentDynamicLinkImplementation? = null

    fun createDynamicLink(deepLinkUri: Uri, onComplete: (Boolean, Uri?, Throwable?) -> Unit) {
        implementation?.createDynamicLink(deepLinkUri, onComplete)
    }
}
