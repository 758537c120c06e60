/*
 * Location callback that accepts the captured job through the fragment's jobs view model.
 */
package net.brivovex.ui.job.detail

import android.location.Location
import net.brivovex.core.business.models.v2.Job

internal class AcceptJobLocationHandler(
    private val fragment: JobDetailFragment,
    private val job: Job
) : (Location) -> Unit {
    override fun invoke(loc: Location) {
        // The received location is passed on, and the hide-on-error flag is read from the
        // fragment's navigation arguments on each call.
        fragment.jobsViewModel.acceptJob(job, loc, fragment.args.hideJobOnError)
    }
}
