/*
 * Wraps a pluggable performance backend behind integer trace ids. newTrace returns the id the
 * backend assigns, and later start, stop, attribute and metric calls pass that id back. A null id,
 * including the one newTrace returns when no backend is set, makes every later call for that trace
 * a no-op.
 */
package fieldagent.libraries.analytics

object FieldAgentPerformanceMonitor {
    var implementation: FieldAgentPerformanceMonitorImplementation? = null

    fun newTrace(traceName: String) : Int? {
        return implementation?.newTrace(traceName)
    }

    fun start(traceId: Int?) {
        traceId?.let {
            implementation?.start(it)
        }
    }

    fun stop(traceId: Int?) {
        traceId?.let {
            implementation?.stop(it)
        }
    }

    fun putAttribute(traceId: Int?, attribute: String, value: String) {
        traceId?.let {
            implementation?.putAttribute(it, attribute, value)
        }
    }

    fun putMetric(traceId: Int?, metricName: String, value: Long) {
        traceId?.let {
            implementation?.putMetric(it, metricName, value)
        }
    }
}
