/*
 * Holds the job display groups returned by a successful repository fetch.
 */
package net.brivovex.core.api

import net.brivovex.core.business.models.v2.JobDisplayGroup

data class RepositoryFetchResultSuccessFetchJobDisplayGroups(
    val jobDisplayGroups: List<JobDisplayGroup>
)
