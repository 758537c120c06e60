/*
 * Removes the Job through Job.delete, with no API call made here.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.business.models.v2.Job

internal suspend fun JobRepository.deleteJobBlock(job: Job) {
    Job.delete(job)
}
