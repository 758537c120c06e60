/*
 * Backend contract that creates traces by name and then addresses each trace by the integer id it
 * returned.
 */
package fieldagent.libraries.analytics

interface FieldAgentPerformanceMonitorImplementation {
    fun newTrace(traceName: String) : Int
    fun start(traceId: Int)
    fun stop(traceId: Int)
    fun putAttribute(traceId: Int, attribute: String, value: String)
    fun putMetric(traceId: Int, metricName: String, value: Long)
}
