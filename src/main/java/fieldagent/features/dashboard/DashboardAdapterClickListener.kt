/*
 * Defines the callbacks for dashboard items: one opens a deep link destination with optional query
 * parameters, and the other opens a job group's see-more view, with a nullable config.
 */
package fieldagent.features.dashboard

import fieldagent.features.dashboard.more.SeeMoreConfig
import net.brivovex.core.DeepLinkDestination

interface DashboardAdapterClickListener {
    /**
     * queryParams defaults to an empty map.
     */
    fun onElementClicked(
        deepLinkDestination: DeepLinkDestination,
        queryParams: Map<String, Any> = mapOf()
    )

    fun onJobDisplayGroupClicked(seeMoreConfig: SeeMoreConfig?)
}
