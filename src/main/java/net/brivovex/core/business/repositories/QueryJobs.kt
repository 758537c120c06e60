/*
 * Returns the available jobs for which containsString holds for every query term; with no terms it
 * returns an empty list, not all jobs.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.business.containsString
import net.brivovex.core.business.models.v2.Job

suspend fun net.brivovex.core.business.repositories.JobRepository.queryJobs(
    searchQuery: SearchQuery
): List<Job> {
    val queryTerms = searchQuery.queryValues
    return if (queryTerms.isNotEmpty()) {
        availableJobsQueryBuilder.build().find().filter { job ->
            queryTerms.all { job.containsString(it) }
        }
    } else {
        emptyList()
    }
}
