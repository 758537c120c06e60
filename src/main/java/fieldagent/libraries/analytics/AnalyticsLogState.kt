/*
 * Typed state entries, each pairing a fixed key with its value, for passing to
 * FieldAgentAnalytics.logState.
 */
package fieldagent.libraries.analytics

sealed class AnalyticsLogState(val pair: Pair<String, Any>) {
    data class CountryCode(val value: String): AnalyticsLogState(pair = Pair("country", value))
    data class SignalStrength(val value: Int): AnalyticsLogState(pair = Pair("signal_strength", value))
    data class HasNetwork(val value: Boolean): AnalyticsLogState(pair = Pair("has_network", value))
}
