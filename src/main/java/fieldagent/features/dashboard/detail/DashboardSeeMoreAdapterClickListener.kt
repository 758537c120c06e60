/*
 * Callback that receives the config of a tapped job row from DashboardSeeMoreAdapter.
 */
package fieldagent.features.dashboard.detail

import fieldagent.features.dashboard.more.AvailableJobListItemConfig

interface DashboardSeeMoreAdapterClickListener {
	fun onItemClicked(config: AvailableJobListItemConfig)
}
