/*
 * Handles the end of a job fetch. The trace is marked canceled only when the cause is a
 * CancellationException; null causes and other errors count as not canceled. The trace is then
 * stopped and the shared FetchJobsHelper job reference is cleared.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor
import java.util.concurrent.CancellationException
import net.brivovex.core.api.helpers.FieldAgentEventLogger

internal class FetchJobsCompletionHandler(val traceId: Int?) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        if (cause is CancellationException) {
            FieldAgentPerformanceMonitor.putAttribute(
                traceId,
                "canceled",
                "true"
            )
            FieldAgentEventLogger.logException(cause)
        } else {
            FieldAgentPerformanceMonitor.putAttribute(
                traceId,
                "canceled",
                "false"
            )
        }

        FieldAgentPerformanceMonitor.stop(traceId)

        // This runs for every cause, so the shared job reference is reset whether the fetch
        // finished, failed or was canceled.
        FetchJobsHelper.fetchJobsCoroutineJob = null
    }
}
