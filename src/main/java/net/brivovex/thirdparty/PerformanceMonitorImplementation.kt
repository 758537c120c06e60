/*
 * Wraps Firebase Performance traces behind integer ids kept in a map, so callers create, start,
 * annotate and stop a trace by its id.
 */
package net.brivovex.thirdparty

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import fieldagent.libraries.analytics.FieldAgentPerformanceMonitorImplementation

class PerformanceMonitorImplementation : FieldAgentPerformanceMonitorImplementation {

    private val traces = mutableMapOf<Int, Trace>()

    /**
     * Takes the largest live id plus one, so ids {1, 4} give 5 and an empty map gives 1, which
     * means ids freed by stop can be handed out again.
     */
    private fun getNextId(): Int {
        return (traces.keys.maxOrNull() ?: 0) + 1
    }

    override fun newTrace(traceName: String): Int {
        val trace = FirebasePerformance.getInstance().newTrace(traceName)
        val nextId = getNextId()
        traces[nextId] = trace
        return nextId
    }

    override fun start(traceId: Int) {
        traces[traceId]?.start()
    }

    override fun stop(traceId: Int) {
        // Removing the trace on stop makes later calls with this id do nothing.
        traces.remove(traceId)?.stop()
    }

    override fun putAttribute(traceId: Int, attribute: String, value: String) {
        traces[traceId]?.putAttribute(attribute, value)
    }

    override fun putMetric(traceId: Int, metricName: String, value: Long) {
        traces[traceId]?.putMetric(metricName, value)
    }
}
