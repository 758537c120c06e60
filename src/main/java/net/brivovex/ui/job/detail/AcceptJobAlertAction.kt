/*
 * Zero-argument callback that makes the fragment show its accept-job alert for the captured job.
 */
package net.brivovex.ui.job.detail

import net.brivovex.core.business.models.v2.Job

/**
 * Alert action for accepting a job
 */
internal class AcceptJobAlertAction(
    private val fragment: JobDetailFragment,
    private val job: Job
) : () -> Unit {
    
    override fun invoke() {
        fragment.showAcceptJobAlert(job)
    }
}
