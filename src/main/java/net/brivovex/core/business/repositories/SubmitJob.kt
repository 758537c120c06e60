/*
 * Marks the job as submission in progress before launching a JOB_SUBMISSION background task,
 * passing along whether the job is deleted once that work completes.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.WorkTaskType

suspend fun net.brivovex.core.business.repositories.JobRepository.submitJob(job: Job, deleteJobWhenComplete: Boolean) {
    job.updateStatus(Job.Status.SUBMISSION_IN_PROGRESS, "submit_job")

    launchBackgroundTask(
        JobRepository.WorkRequestConfig(
            workTaskType = WorkTaskType.JOB_SUBMISSION,
            job = job,
            deleteJobWhenComplete = deleteJobWhenComplete
        )
    )
}
