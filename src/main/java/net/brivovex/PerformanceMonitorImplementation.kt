/*
 * Wraps Firebase Performance traces behind integer handles; stop removes a trace after stopping
 * it, so later calls with that ID do nothing, the same as calls with unknown IDs.
 */
package net.brivovex

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import fieldagent.libraries.analytics.FieldAgentPerformanceMonitorImplementation

class PerformanceMonitorImplementation : FieldAgentPerformanceMonitorImplementation {

    private val traces = mutableMapOf<Int, Trace>()

    private fun getNextId(): Int {
        // IDs are one past the largest live key, so freed IDs can come back: with traces 1 and 2
        // open, stopping 2 makes the next newTrace return 2 again.
        return traces.keys.maxOrNull()?.plus(1) ?: 1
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
        traces.remove(traceId)?.stop()
    }

    override fun putAttribute(traceId: Int, attribute: String, value: String) {
        traces[traceId]?.putAttribute(attribute, value)
    }

    override fun putMetric(traceId: Int, metricName: String, value: Long) {
        traces[traceId]?.putMetric(metricName, value)
    }
}
