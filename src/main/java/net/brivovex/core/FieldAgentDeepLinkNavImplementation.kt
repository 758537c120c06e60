/*
 * Contract the host supplies so DeepLinkNavHelper can carry out actual navigation requests.
 */
package net.brivovex.core

import androidx.navigation.NavDeepLinkRequest

interface FieldAgentDeepLinkNavImplementation {
    fun navigate(deepLinkRequest: NavDeepLinkRequest)
    fun navigateToTopLevelDestination(deepLinkDestination: DeepLinkDestination)
}
