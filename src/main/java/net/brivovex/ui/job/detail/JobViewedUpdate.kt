package net.brivovex.ui.job.detail

import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.models.v2.Job

/**
 * Logs the job view and updates the job details
 */
internal class JobViewedUpdate(
    private val job: Job?,
    private val fragment: JobDetailFragment
) {
    /**
     * With a null job, nothing is logged or updated; otherwise logging comes before the update.
     */
    suspend fun update() {
        if (job == null) {
            return
        }
        FieldAgentEventLogger.logUserViewedJob(job)
        fragment.updateJobDetails(job)
    }
}
