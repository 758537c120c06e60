/*
 * Holds a titled list of job display groups, with diff-style checks.
 */
package fieldagent.features.dashboard.categories

import net.brivovex.core.business.models.v2.JobDisplayGroup

data class ListModuleConfig(
    val title: String,
    val jobDisplayGroups: List<JobDisplayGroup>
) {
    fun areItemsTheSame(config: ListModuleConfig): Boolean {
        return title == config.title
    }

    fun areContentsTheSame(config: ListModuleConfig): Boolean {
        // Only the group count is compared, so swapping in the same number of different groups
        // reports equal contents.
        return title == config.title && jobDisplayGroups.size == config.jobDisplayGroups.size
    }
}
