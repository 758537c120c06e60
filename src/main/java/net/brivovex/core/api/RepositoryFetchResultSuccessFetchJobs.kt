/*
 * Holds the job list returned by a successful repository fetch.
 */
package net.brivovex.core.api

import net.brivovex.core.business.models.v2.Job

data class RepositoryFetchResultSuccessFetchJobs(
    val jobs: List<Job>
)
