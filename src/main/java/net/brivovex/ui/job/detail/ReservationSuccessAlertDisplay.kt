/*
 * Suspending helper that builds the reservation success alert for the view model's current job,
 * using the alert's title and message, and then shows it.
 */
package net.brivovex.ui.job.detail

import net.brivovex.core.helpers.UserAlert

/**
 * Helper for showing reservation success alert
 */
internal class ReservationSuccessAlertDisplay(
    private val fragment: JobDetailFragment,
    private val alert: UserAlert
) {
    suspend fun show() {
        // Nothing is shown when the view model holds no job or when the fragment returns no alert.
        val currentJob = fragment.jobDetailViewModel.job.value ?: return
        fragment.createReservationSuccessful(
            currentJob, 
            alert.title, 
            alert.message
        )?.show()
    }
}
