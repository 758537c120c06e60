/*
 * Callback through which SubmitCashOutAsyncTask delivers its response on the main thread.
 */
package fieldagent.features.earnings.api

import net.brivovex.core.api.http.HttpResponseHelper

interface SubmitCashOutAsyncTaskListener {
    fun onSubmitCashOutComplete(httpResponseHelper: HttpResponseHelper)
}
