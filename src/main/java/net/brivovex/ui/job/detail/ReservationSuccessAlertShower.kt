/*
 * Suspending helper that shows the reservation success alert for the job currently held by the job
 * detail view model.
 */
package net.brivovex.ui.job.detail

import net.brivovex.core.helpers.UserAlert

/**
 * Shows reservation successful alert
 */
internal class ReservationSuccessAlertShower(
    private val fragment: JobDetailFragment,
    private val alert: UserAlert
) {
    suspend fun show() {
        // The helper returns quietly when no job is loaded. The safe call skips showing when
        // createReservationSuccessful returns null.
        val currentJob = fragment.jobDetailViewModel.job.value ?: return
        fragment.createReservationSuccessful(
            currentJob,
            alert.title,
            alert.message
        )?.show()
    }
}
