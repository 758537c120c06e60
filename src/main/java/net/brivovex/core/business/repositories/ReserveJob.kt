/*
 * Prepares the job for reservation first, then hands the reservation itself to a background task
 * of type JOB_RESERVATION.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.WorkTaskType

suspend fun net.brivovex.core.business.repositories.JobRepository.reserveJob(job: Job) {
    AcceptJobParser().prepareReservation(job)

    launchBackgroundTask(
        JobRepository.WorkRequestConfig(
            workTaskType = WorkTaskType.JOB_RESERVATION,
            job = job
        )
    )
}
