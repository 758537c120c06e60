/*
 * Backend contract for building a dynamic link from a deep link and reporting the outcome through
 * onComplete.
 */
package fieldagent.libraries.analytics

import android.net.Uri

interface FieldAgentDynamicLinkImplementation {
    fun createDynamicLink(deepLinkUri: Uri, onComplete: (Boolean, Uri?, Throwable?) -> Unit)
}
