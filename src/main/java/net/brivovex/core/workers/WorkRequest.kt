/*
 * Builds the one-time request shared by job workers: it needs a connected network, retries with
 * linear backoff, carries the given pairs as input data and is tagged with the jobTargetId. Each
 * build logs an event for the job.
 */
package net.brivovex.core.workers

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf

import java.util.concurrent.TimeUnit

import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.models.v2.Job

inline fun <reified T : ListenableWorker> buildCommonOneTimeWorkRequest(job: Job, taskId: String, vararg workInputData: Pair<String, Any?>): OneTimeWorkRequest {
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    FieldAgentEventLogger.logJobWorkerCreateWorkRequest(job, taskId, "build_work_request")

    // Linear backoff adds 15 seconds per attempt, e.g. 15, 30, 45. The jobTargetId tag lets
    // callers query or cancel a job's work.
    return OneTimeWorkRequestBuilder<T>()
        .setConstraints(constraints)
        .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.SECONDS)
        .setInputData(
            workDataOf(*workInputData) // pass our parameters in via inputData so our worker knows what to do
        )
        .addTag(job.jobTargetId.toString())
        .build()
}
