/*
 * Submits one stored Job to the server as a WorkManager task that runs in the foreground with a
 * progress notification. buildWorkRequest packs the job's target id and a delete flag into the
 * input data and requires a network connection. doWork reloads the Job from the ObjectBox store by
 * that id, marks it in progress, posts the notification, assigns response group ids, then submits
 * and reports progress. The stored status is the state shared with onStopped, which marks the job
 * failed and swaps the progress notification for a failure one.
 */
package net.brivovex.core.workers

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import fieldagent.libraries.featureflags.TestSetting
import fieldagent.libraries.utilities.NotificationBuilderConfig
import fieldagent.libraries.utilities.NotificationUtil

import io.objectbox.kotlin.boxFor

import kotlin.Pair

import kotlinx.coroutines.runBlocking

import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.R
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.helpers.isFeatureEnabled
import net.brivovex.core.business.assignResponseGroupIdsIfNeeded
import net.brivovex.core.business.cancelScheduledDateTimeTriggerNotifications
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Job_

class JobSubmissionWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Both notifications use the same channel id and name, read from string resources when the
     * worker is created.
     */
    private val channelId =
        applicationContext.getString(R.string.facore_job_submission_worker_channel_id)
    private val channelName = applicationContext.getString(R.string.facore_work_submission)

    override fun doWork(): Result {
        val box = ObjectBox.get().boxFor<Job>()
        // A missing key yields 0, so the query below looks for target id 0 and most likely finds
        // nothing.
        val jobTargetId = inputData.getLong(JOB_TARGET_ID, 0)
        val deleteWhenComplete = inputData.getBoolean(DELETE_JOB_WHEN_COMPLETE, false)
        val job = Job.jobQueryBuilder(box).equal(Job_.jobTargetId, jobTargetId).build().findFirst()

        // No matching Job ends the work as a failure rather than a retry, because a retry would
        // find the same empty result.
        if (job == null) {
            FieldAgentEventLogger.logMissingJob(jobTargetId)
            return Result.failure()
        }

        // The status is saved before any network call, so other readers of the store see the
        // submission as running.
        job.status = Job.Status.SUBMISSION_IN_PROGRESS.value
        box.put(job)

        job.cancelScheduledDateTimeTriggerNotifications(applicationContext)

        FieldAgentEventLogger.logJobWorkerStarted(
            job,
            "job_submission_worker",
            "started"
        )

        // toInt keeps only the low 32 bits, so 4294967338 becomes 42.
        // createSubmissionFailedNotification derives the same id, which lets it cancel this
        // notification.
        val notificationId = jobTargetId.toInt()
        val (notificationManager, notificationBuilder) = createSubmissionInProgressNotification(
            job
        )

        // Promotes the worker to a foreground service showing this notification. The progress
        // callback below re-posts under the same id to update it.
        setForegroundAsync(ForegroundInfo(notificationId, notificationBuilder.build()))

        // runBlocking holds this background thread until the suspend call returns, because doWork
        // must return a Result synchronously.
        val assignSuccessful = runBlocking {
            job.assignResponseGroupIdsIfNeeded()
        }
        // If assignment fails, submission is never attempted. The job is saved as failed and
        // WorkManager is asked to run it again.
        if (!assignSuccessful) {
            job.status = Job.Status.SUBMISSION_FAILED.value
            box.put(job)
            return Result.retry()
        }

        // Each progress update goes two ways: to WorkManager as a percentage under PROGRESS, and
        // to the notification bar. For example, total 10 with completed 4 shows a determinate bar
        // at 4 of 10.
        val responseHelper = runBlocking { job.submit { progress ->
            setProgressAsync(workDataOf(PROGRESS to progress.getPercentage()))

            notificationBuilder.setProgress(progress.total, progress.completed, false)
            notificationManager.notify(notificationId, notificationBuilder.build())
        } }

        return if (responseHelper.wasSuccessful()) {
            job.status = Job.Status.SUBMISSION_SUCCESSFUL.value
            box.put(job)
            FieldAgentEventLogger.logSubmissionSuccessful(
                "job_submission_worker", job, responseHelper
            )
            // Deletion happens only after the successful status has been saved and logged.
            if (deleteWhenComplete) {
                Job.delete(job)
            }
            Result.success()
        } else {
            job.status = Job.Status.SUBMISSION_FAILED.value
            box.put(job)
            FieldAgentEventLogger.logSubmissionFailed(
                "job_submission_worker", job, responseHelper
            )
            // The job stays marked failed until WorkManager reruns doWork, which sets it back to
            // in progress.
            Result.retry()
        }
    }

    /**
     * WorkManager calls this when the work is stopped, for example through the cancel action or
     * when the network constraint is lost. The Job is looked up again because doWork's local
     * references are not kept.
     */
    override fun onStopped() {
        val box = ObjectBox.get().boxFor<Job>()
        val jobTargetId: Long = inputData.getLong(JOB_TARGET_ID, 0)
        val job = Job.jobQueryBuilder(box).equal(Job_.jobTargetId, jobTargetId).build().findFirst() ?: return
        job.status = Job.Status.SUBMISSION_FAILED.value
        box.put(job)

        // The failure notification is only posted on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            createSubmissionFailedNotification(job)
        }

        FieldAgentEventLogger.logJobWorkerStopped(
            job,
            "job_submission_worker",
            "stopped"
        )
    }

    /**
     * Returns the manager and builder together so doWork can keep changing the same builder and
     * re-posting it as progress moves.
     */
    private fun createSubmissionInProgressNotification(job: Job): Pair<NotificationManager, NotificationCompat.Builder> {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder =
            NotificationUtil.createInProgressNotificationBuilder(
                NotificationBuilderConfig(
                    context = applicationContext,
                    channelName = channelName,
                    channelId = channelId,
                    contentTitle = job.nameLine1,
                    smallIcon = IconCompat.createWithResource(
                        applicationContext, R.drawable.fauicomponents_fa_tie_notification_icon
                    ),

                    clickDestination = DeepLinkDestination.Active.getNavDeepLinkRequest().uri,

                    progressBarColor = ResourcesCompat.getColor(
                        applicationContext.resources, R.color.fauicomponents_orange_primary,
                        applicationContext.theme
                    ),
                    importanceLevel = 2
                )
            )

        // add the cancel button if the cancel-button test setting is enabled
        if (isFeatureEnabled(TestSetting.ENABLE_CANCEL_BUTTON_ON_WORK_TASKS)) {
            // The action's intent cancels this worker by its WorkManager id, which then leads to
            // onStopped.
            notificationBuilder.addAction(
                R.drawable.fauicomponents_ic_close,
                applicationContext.getString(R.string.fauicomponents_cancel),
                WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
            )
        }

        return notificationManager to notificationBuilder
    }

    private fun createSubmissionFailedNotification(job: Job) {
        val notificationId = job.jobTargetId.toInt()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // clear out the original in-progress notification
        notificationManager.cancel(job.jobTargetId.toInt())

        // The failure notification uses the same channel and deep link as the progress
        // notification, but it has message text and no progress bar.
        val notification = NotificationUtil.createNotificationBuilder(
            NotificationBuilderConfig(
                context = applicationContext,
                channelName = channelName,
                channelId = channelId,
                contentTitle = job.nameLine1,
                contentText = applicationContext.getString(
                    R.string.facore_job_submission_failed_notifcation_message,
                    job.nameLine1
                ),
                smallIcon = IconCompat.createWithResource(
                    applicationContext, R.drawable.fauicomponents_fa_tie_notification_icon
                ),
                clickDestination = DeepLinkDestination.Active.getNavDeepLinkRequest().uri,
                progressBarColor = ResourcesCompat.getColor(
                    applicationContext.resources, R.color.fauicomponents_orange_primary,
                    applicationContext.theme
                ),
                importanceLevel = 2
            )
        )

        // Posting with a tag puts this notification in a separate slot from the untagged
        // in-progress one, even though both use the same numeric id. Job id 7 with target 42 gives
        // the tag "7-42-failed".
        notificationManager.notify(
            "${job.id}-${job.jobTargetId}-failed",
            notificationId,
            notification.build()
        )
    }

    companion object {
        /**
         * These keys link the input data written by buildWorkRequest to the reads in doWork and
         * onStopped. PROGRESS names the key under which progress is published.
         */
        const val JOB_TARGET_ID = "job_target_id"
        const val PROGRESS = "progress"
        const val DELETE_JOB_WHEN_COMPLETE = "delete_when_complete"

        /**
         * The request runs once, only while a network is connected. It is tagged with the target
         * id as text, so target 42 can be found or cancelled by the tag "42". Each call also logs
         * that a request was built.
         */
        fun buildWorkRequest(job: Job, deleteJobWhenComplete: Boolean = false): WorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            FieldAgentEventLogger.logJobWorkerCreateWorkRequest(
                job,
                "job_submission_worker",
                "build_work_request"
            )

            return OneTimeWorkRequestBuilder<JobSubmissionWorker>()
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(JOB_TARGET_ID to job.jobTargetId,
                        DELETE_JOB_WHEN_COMPLETE to deleteJobWhenComplete)
                )
                .addTag(job.jobTargetId.toString())
                .build()
        }
    }
}
