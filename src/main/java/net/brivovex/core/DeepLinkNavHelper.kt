/*
 * Routes deep-link navigation to a pluggable FieldAgentDeepLinkNavImplementation. navigate always
 * records the destination first. It then hands the six bottom-navigation destinations to
 * navigateToTopLevelDestination and sends every other destination as a NavDeepLinkRequest.
 */
package net.brivovex.core

import androidx.annotation.VisibleForTesting
import kotlin.jvm.JvmStatic

object DeepLinkNavHelper {
    @VisibleForTesting
    var lastNavigatedDestination: DeepLinkDestination? = null

    /**
     * Set of top level destinations for our bottom navigation
     * Top level destinations are handed to navigateToTopLevelDestination instead of a deep link request.
     */
    private val topLevelDestinations = setOf(
        DeepLinkDestination.Dashboard,
        DeepLinkDestination.Search,
        DeepLinkDestination.Active,
        DeepLinkDestination.Earnings,
        DeepLinkDestination.Explore,
        DeepLinkDestination.Account
    )

    @JvmStatic
    fun navigate(destination: DeepLinkDestination, queryParams: Map<String, Any> = mapOf()) {
        lastNavigatedDestination = destination
        // Top-level destinations ignore queryParams entirely; only the request branch carries
        // them.
        if (topLevelDestinations.contains(destination)) {
            implementation?.navigateToTopLevelDestination(destination)
        } else {
            implementation?.navigate(destination.getNavDeepLinkRequest(queryParams))
        }
    }

    @JvmStatic
    fun navigate(destination: DeepLinkDestination) = navigate(destination, mapOf())

    /**
     * While this is null, navigate records the destination but navigates nowhere.
     */
    var implementation: FieldAgentDeepLinkNavImplementation? = null
}
