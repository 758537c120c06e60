/*
 * Records whether the device has a network, and its signal strength, as analytics state. It logs
 * one snapshot from the active network first, then keeps the state current from a default-network
 * callback that the system calls on later changes. Each call to beginMonitoring registers one more
 * callback.
 */
package net.brivovex

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import fieldagent.libraries.analytics.AnalyticsLogState
import fieldagent.libraries.analytics.FieldAgentAnalytics

/**
 * Keeps the network state that crash reports carry up to date: whether the device has a network,
 * and its signal strength where the system reports one.
 */
class NetworkMonitor {

    fun beginMonitoring(context: Context) {
        // When the system has no ConnectivityManager, nothing is logged or registered.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return
        // The snapshot sets the state before any callback arrives; a null active network is logged
        // as no network.
        FieldAgentAnalytics.logState(AnalyticsLogState.HasNetwork(connectivityManager.activeNetwork != null))
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                FieldAgentAnalytics.logState(AnalyticsLogState.HasNetwork(true))
            }

            override fun onLost(network: Network) {
                FieldAgentAnalytics.logState(AnalyticsLogState.HasNetwork(false))
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                // NetworkCapabilities.getSignalStrength exists only from Android 10 (Q), so older
                // devices log availability alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FieldAgentAnalytics.logState(AnalyticsLogState.SignalStrength(capabilities.signalStrength))
                }
            }
        })
    }
}
