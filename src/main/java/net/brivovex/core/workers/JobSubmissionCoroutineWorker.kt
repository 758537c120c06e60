package net.brivovex.core.workers

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor
import fieldagent.libraries.featureflags.DeveloperSetting
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.utilities.FieldAgentUploadMedia
import fieldagent.libraries.utilities.NotificationBuilderConfig
import fieldagent.libraries.utilities.NotificationUtil
import fieldagent.libraries.utilities.Progress

import io.objectbox.Box

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeviceFingerprint
import net.brivovex.core.R
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.assignResponseGroupIdsIfNeeded
import net.brivovex.core.business.cancelScheduledDateTimeTriggerNotifications
import net.brivovex.core.business.isLastResponse
import net.brivovex.core.business.uploadMedia
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobInfoRequestResponse
import net.brivovex.core.business.models.v2.Job_

import org.json.JSONException

/**
 * Runs one submission of a stored job as foreground work. It loads the job by the "job_target_id"
 * input and marks it in progress. It shows a progress notification, sends the responses through
 * submit, and records the outcome on the job. A failed send returns retry, while an unexpected
 * exception marks the job failed and ends the work.
 */
class JobSubmissionCoroutineWorker constructor(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Both the progress notification and the failure notification post to this channel.
     */
    private val channelId = applicationContext.getString(R.string.facore_job_submission_worker_channel_id)
    private val channelName = applicationContext.getString(R.string.facore_work_submission)

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // runAttemptCount starts at 0 on the first run. With MAX_RETRY_ATTEMPTS at 5, runs 0
            // through 5 proceed, and the seventh run (count 6) fails at once without touching the
            // job.
            if (runAttemptCount > MAX_RETRY_ATTEMPTS) {
                return@withContext Result.failure()
            }
            // The event logger receives this label so it can tell which worker produced a log
            // entry.
            val callingWorker = "job_submission_worker"
            try {
                // The trace is created here but started only after response groups are assigned.
                // An early return before that point leaves it unstarted.
                val trace = FieldAgentPerformanceMonitor.newTrace("job_submission")
                val powerManager = ContextCompat.getSystemService(applicationContext, PowerManager::class.java)

                val objectBox = ObjectBox.get()
                val jobBox = objectBox.boxFor(Job::class.java)
                val jobTargetId = inputData.getLong("job_target_id", 0)
                val deleteJobWhenComplete = inputData.getBoolean("delete_when_complete", false)
                // If no job has this target id, the work fails without retrying and nothing else
                // is changed.
                val job =
                    Job.jobQueryBuilder(jobBox).equal(Job_.jobTargetId, jobTargetId).build().findFirst()
                        ?: return@withContext Result.failure()

                // The in-progress status is persisted before any notification or network step, so
                // the stored job reflects the running submission.
                job.status = Job.Status.SUBMISSION_IN_PROGRESS.value
                jobBox.put(job)

                job.cancelScheduledDateTimeTriggerNotifications(applicationContext)
                // toInt keeps only the low 32 bits of the Long, so 4294967297 becomes 1. The same
                // id is used for the foreground notification, every progress update and the cancel
                // in createSubmissionFailedNotification.
                val notificationId = jobTargetId.toInt()

                val (notificationManager, notification) = createSubmissionInProgressNotification(job)
                // On Q and later the foreground info carries the data-sync service type. Older
                // versions use the constructor without a type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setForeground(
                        ForegroundInfo(
                            notificationId,
                            notification.build(),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                        )
                    )
                } else {
                    setForeground(ForegroundInfo(notificationId, notification.build()))
                }

                // If response group ids cannot be assigned, the job is stored as failed and the
                // work is retried before anything is sent.
                val assignedResponses = job.assignResponseGroupIdsIfNeeded()

                if (!assignedResponses) {
                    job.status = Job.Status.SUBMISSION_FAILED.value
                    jobBox.put(job)
                    return@withContext Result.retry()
                }

                FieldAgentPerformanceMonitor.start(trace)

                // Power-save mode is recorded only when the PowerManager service was obtained.
                powerManager?.let { powerManager ->
                    FieldAgentPerformanceMonitor.putAttribute(
                        trace,
                        "power_saving_mode",
                        powerManager.isPowerSaveMode.toString(),
                    )
                }
                // submit calls this lambda once before sending anything and once before each
                // response. Each call publishes a progress value to WorkManager and redraws the
                // same notification id with the new counts.
                val helper = job.submit { progress ->
                    val builder = Data.Builder()
                    // Observers of this work's progress data read the percentage from the
                    // "progress" key.
                    builder.put("progress", progress.getPercentage())
                    setProgressAsync(builder.build())

                    // The bar's maximum is the total response count, and its position is the
                    // number already completed.
                    notification.setProgress(progress.total, progress.completed, false)
                    notificationManager.notify(notificationId, notification.build())
                }
                FieldAgentPerformanceMonitor.stop(trace)

                // On success the stored error message is cleared. On failure the helper's response
                // detail is kept on the job and the work is rescheduled under the linear backoff
                // set in buildWorkRequest.
                return@withContext if (helper.wasSuccessful()) {
                    job.status = Job.Status.SUBMISSION_SUCCESSFUL.value
                    job.cancelReasonErrorMessage = null
                    jobBox.put(job)

                    FieldAgentEventLogger.logSubmissionSuccessful(callingWorker, job, helper)

                    // The successful status is written first and the job is deleted afterwards,
                    // only when the caller asked for it.
                    if (deleteJobWhenComplete) {
                        Job.delete(job)
                    }

                    FieldAgentPerformanceMonitor.stop(trace)
                    Result.success()
                } else {
                    job.status = Job.Status.SUBMISSION_FAILED.value
                    job.cancelReasonErrorMessage = helper.getResponseDetail()
                    jobBox.put(job)

                    FieldAgentEventLogger.logSubmissionFailed(callingWorker, job, helper)

                    Result.retry()
                }
            } catch (e: CancellationException) {
                // A cancellation is rethrown so WorkManager sees the work as stopped.
                // cleanUpOnFailure is skipped, so the job keeps its SUBMISSION_IN_PROGRESS status
                // and any responses already sent stay marked submitted.
                throw e
            } catch (e: Exception) {
                // Any other exception ends the work with failure, without a retry, after the job
                // is marked failed.
                FieldAgentEventLogger.logException(e)
                cleanUpOnFailure(e)

                return@withContext Result.failure()
            }
        }
    }

    /**
     * The job is looked up again from the input id rather than passed in, so this also works when
     * the exception was thrown before doWork held the job. It returns quietly if no job matches.
     */
    private fun cleanUpOnFailure(exception: Exception) {
        val objectBox = ObjectBox.get()
        val jobBox = objectBox.boxFor(Job::class.java)
        val jobTargetId = inputData.getLong("job_target_id", 0)
        val job =
            Job.jobQueryBuilder(jobBox).equal(Job_.jobTargetId, jobTargetId).build().findFirst()
                ?: return

        job.status = Job.Status.SUBMISSION_FAILED.value
        job.cancelReasonErrorMessage = exception.message
        jobBox.put(job)

        // The failure notification is posted only on M and later, but the stored status is updated
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            createSubmissionFailedNotification(job)
        }
    }

    /**
     * Both the manager and the builder are returned so the progress lambda in doWork can change
     * the same builder and re-notify under the foreground id.
     */
    private suspend fun createSubmissionInProgressNotification(
        job: Job,
    ): Pair<NotificationManager, NotificationCompat.Builder> {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder = NotificationUtil.createInProgressNotificationBuilder(
            NotificationBuilderConfig(
                context = applicationContext,
                channelId = channelId,
                channelName = channelName,
                contentTitle = job.nameLine1,
                contentText = null,
                smallIcon = IconCompat.createWithResource(
                    applicationContext,
                    R.drawable.fauicomponents_fa_tie_notification_icon
                ),
                clickDestination = DeepLinkDestination.Active.getNavDeepLinkRequest().uri,
                progressBarColor = ResourcesCompat.getColor(
                    applicationContext.resources,
                    R.color.fauicomponents_orange_primary,
                    applicationContext.theme
                ),
                importanceLevel = when (Build.VERSION.SDK_INT) {
                    in Build.VERSION_CODES.O..Int.MAX_VALUE -> NotificationManagerCompat.IMPORTANCE_LOW
                    else -> 0
                }
            )
        )
        // The cancel action uses this worker's own id. Tapping it cancels the work, which reaches
        // doWork as the rethrown CancellationException.
        if (DeveloperSetting.ENABLE_CANCEL_BUTTON_ON_WORK_TASKS.isEnabled()) {
            notificationBuilder.addAction(
                R.drawable.fauicomponents_ic_close,
                applicationContext.getString(R.string.fauicomponents_cancel),
                WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
            )
        }
        return Pair(notificationManager, notificationBuilder)
    }

    /**
     * The untagged progress notification with this id is removed first. The failure notice is then
     * posted with a tag, so the pair of tag and id differs from the foreground one. For job id 7
     * and target 42, the tag is "7-42-failed" and the id is 42.
     */
    private fun createSubmissionFailedNotification(job: Job) {
        val jobTargetId = job.jobTargetId.toInt()
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(job.jobTargetId.toInt())

        NotificationUtil.createNotificationBuilder(
            NotificationBuilderConfig(
                context = applicationContext,
                channelId = channelId,
                channelName = channelName,
                contentTitle = job.nameLine1,
                contentText = applicationContext.getString(
                    R.string.facore_job_submission_failed_notifcation_message,
                    job.nameLine1
                ),
                smallIcon = IconCompat.createWithResource(
                    applicationContext,
                    R.drawable.fauicomponents_fa_tie_notification_icon
                ),
                clickDestination = DeepLinkDestination.Active.getNavDeepLinkRequest().uri,
                progressBarColor = ResourcesCompat.getColor(
                    applicationContext.resources,
                    R.color.fauicomponents_orange_primary,
                    applicationContext.theme
                ),
                importanceLevel = when (Build.VERSION.SDK_INT) {
                    in Build.VERSION_CODES.O..Int.MAX_VALUE -> NotificationManagerCompat.IMPORTANCE_LOW
                    else -> 0
                }
            )
        ).also { notificationBuilder ->
            notificationManager.notify(
                "${job.id}-${job.jobTargetId}-failed",
                jobTargetId,
                notificationBuilder.build()
            )
        }
    }

    companion object {
        const val MAX_RETRY_ATTEMPTS = 5
        /**
         * This builds the request but does not enqueue it. The input keys must match the ones read
         * in doWork and cleanUpOnFailure, or the job lookup finds nothing.
         */
        fun buildWorkRequest(
            job: Job,
            deleteJobWhenComplete: Boolean = false
        ): WorkRequest {
            val workData = arrayOf(
                "job_target_id" to job.jobTargetId,
                "delete_when_complete" to deleteJobWhenComplete,
            )

            // The work runs only while a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            FieldAgentEventLogger.logJobWorkerCreateWorkRequest(
                job,
                "job_submission_coroutine_worker",
                "build_work_request"
            )

            return OneTimeWorkRequest.Builder(JobSubmissionCoroutineWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.SECONDS)
                .setInputData(workDataOf(*workData))
                .addTag(job.jobTargetId.toString())
                .build()
        }
    }
}

/**
 * Sends the job's unsubmitted responses in order, for both submission workers.
 */
internal suspend fun Job.submit(
    onProgressUpdated: (Progress) -> Unit
): HttpResponseHelper {
    val job = this
    // Every response is collected here, but this list is used only for the logged count.
    val responseGroups: MutableList<JobInfoRequestResponse> = ArrayList()
    val unsubmittedResponses: MutableList<JobInfoRequestResponse> = ArrayList()
    val submittedResponses: MutableList<JobInfoRequestResponse> = ArrayList()
    job.jobInfoRequests.forEach { infoRequest ->
        responseGroups.addAll(infoRequest.responses)
        infoRequest.responses.forEach { response ->
            if (!infoRequest.excludedBySkipLogic && infoRequest.responseOrder > -1 && !response.submitted) {
                unsubmittedResponses.add(response)
            }
            if (response.submitted) {
                submittedResponses.add(response)
            }
        }
    }

    var completedResponseCount = submittedResponses.size
    val totalResponseCount = completedResponseCount + unsubmittedResponses.size

    onProgressUpdated(
        Progress(
            completedResponseCount,
            totalResponseCount
        )
    )

    // Order by the info request's sort order, then by sub-response order
    unsubmittedResponses.sortWith { response1, response2 ->
        val compare =
            if (response1.jobInfoRequest.target.sortOrder == response2.jobInfoRequest.target.sortOrder) {
                response1.subResponseOrder.compareTo(response2.subResponseOrder)
            } else {
                // Responses that tie on both keys keep their collection order, because sorting a
                // list here is stable.
                response1.jobInfoRequest.target.sortOrder.compareTo(response2.jobInfoRequest.target.sortOrder)
            }
        compare
    }

    FieldAgentEventLogger.logNumberOfResponses(
        job,
        responseGroups.size,
        unsubmittedResponses.size,
        completedResponseCount,
    )

    // Without a fingerprint, code 5001 is returned before any response or media is sent.
    val fingerprint = DeviceFingerprint.getFingerprint()
        ?: return HttpResponseHelper.createEmptyResponseWithCode(
            5001,
            "unable to get fingerprint"
        )

    // The flag is read once, so every response in this run uses the same upload mode.
    val isAwsUploadEnabled = FeatureFlag.AWS_UPLOAD.isEnabled() && FieldAgentUploadMedia.isEnabled()
    val jobResponseBox = ObjectBox.get().boxFor(JobInfoRequestResponse::class.java)

    var httpResponseHelper: HttpResponseHelper? = null

    // forEachIndexed is inline, so each return inside it leaves submit itself rather than just the
    // current iteration.
    unsubmittedResponses.forEachIndexed { index, jobInfoRequestResponse ->
        yield()

        // This is true only for the final item in the sorted list. isLastResponse turns it into
        // the flag passed to the API.
        val isLastResponse = index + 1 == unsubmittedResponses.size
        val isLastResponseToSubmit = jobInfoRequestResponse.isLastResponse(isLastResponse)

        onProgressUpdated(
            Progress(
                completedResponseCount,
                totalResponseCount
            )
        )

        FieldAgentPerformanceMonitor.newTrace("submit_response").let { trace ->
            FieldAgentPerformanceMonitor.start(trace)

            FieldAgentPerformanceMonitor.putAttribute(
                trace,
                "job_info_request_type",
                jobInfoRequestResponse.jobInfoRequest.target.infoRequestType.toString()
            )

            // Media is uploaded before its response. A failed upload returns early, so the
            // response stays unsubmitted and a later run sends it again.
            if (isAwsUploadEnabled) {
                httpResponseHelper = jobInfoRequestResponse.uploadMedia()

                if (!httpResponseHelper!!.wasSuccessful()) {
                    return httpResponseHelper!!
                }
            }
            httpResponseHelper = submitResponse(
                jobResponseBox,
                jobInfoRequestResponse,
                fingerprint,
                isLastResponseToSubmit,
                isAwsUploadEnabled,
            )

            FieldAgentPerformanceMonitor.putAttribute(
                trace,
                "job_info_request_type",
                jobInfoRequestResponse.jobInfoRequest.target.infoRequestType.toString(),
            )
            FieldAgentPerformanceMonitor.putAttribute(
                trace,
                "http_response",
                httpResponseHelper!!.responseCode.toString(),
            )
            FieldAgentPerformanceMonitor.stop(trace)
        }

        // Sending stops at the first failed response. Later responses are not attempted and the
        // completed count is not increased.
        if (!httpResponseHelper!!.wasSuccessful()) {
            return httpResponseHelper!!
        }

        completedResponseCount++
    }

    // When there was nothing to send, a synthetic code 1 result with "no responses to submit" is
    // returned instead.
    return httpResponseHelper
        ?: HttpResponseHelper.createEmptyResponseWithCode(1, "no responses to submit")
}

/**
 * A response is marked submitted and persisted only on a successful reply, which is what excludes
 * it from later runs. A JSONException becomes code 5001, while any other exception passes up to
 * doWork's general catch.
 */
private fun submitResponse(
    jobResponseBox: Box<JobInfoRequestResponse>,
    jobResponse: JobInfoRequestResponse,
    deviceFingerprint: String,
    isLastResponse: Boolean,
    awsUploadEnabled: Boolean,
): HttpResponseHelper {
    try {
        val httpResponseHelper = ApiHelper.submitJobResponse(
            jobResponse,
            deviceFingerprint,
            isLastResponse,
            awsUploadEnabled,
        )
        if (httpResponseHelper.wasSuccessful()) {
            jobResponse.submitted = true
            jobResponseBox.put(jobResponse)
        }
        return httpResponseHelper
    } catch (e: JSONException) {
        FieldAgentEventLogger.logException(e)
        return HttpResponseHelper.createEmptyResponseWithCode(
            5001,
            e.message ?: "json exception"
        )
    }
}
