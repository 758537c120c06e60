/*
 * Reserves a stored job in the background under WorkManager while showing a progress notification.
 * The request carries only the job's jobTargetId, and doWork uses it to reload the Job from the
 * ObjectBox store. It then promotes itself to a foreground task and blocks on
 * AcceptJobParser.reserveJob with the saved reservation JSON, copying each progress report into
 * WorkManager progress data and into the notification. On an exception the job is read again and,
 * if still in progress, set to RESERVATION_FAILED with a failure notice. onStopped sets that
 * status on any job not already CANCELLED.
 */
package net.brivovex.core.workers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import fieldagent.libraries.featureflags.DeveloperSetting
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.utilities.NotificationBuilderConfig
import fieldagent.libraries.utilities.NotificationUtil

import kotlinx.coroutines.runBlocking

import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.R
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.getJsonFileId
import net.brivovex.core.business.helpers.FileUtil
import net.brivovex.core.business.helpers.JsonFileType
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.business.repositories.AcceptJobParser

class JobReservationWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * Both notifications use this channel id and name, so the failure notice posts to the same
     * channel as the progress one.
     */
    private val channelId = applicationContext.getString(R.string.facore_job_reservation_worker_channel_id)
    private val channelName = applicationContext.getString(R.string.facore_work_reservation)

    companion object {
        /**
         * The maximum number of times we'll attempt to run this worker until we consider it 'FAILED'
         */
        const val MAX_RETRY_ATTEMPTS = 5

        // Only the jobTargetId travels in the input data, so doWork re-reads the Job from the
        // store instead of using the object passed here.
        fun buildWorkRequest(job: Job): WorkRequest {
            val inputData = WorkerKey.JOB_TARGET_ID to job.jobTargetId

            return buildCommonOneTimeWorkRequest<JobReservationWorker>(
                job = job,
                taskId = "job_reservation_worker",
                inputData
            )
        }
    }

    override fun doWork(): Result {
        // runAttemptCount is 0 on the first run and counts earlier runs, so with a limit of 5 a
        // run whose count is 6 fails at once without touching the job.
        if (runAttemptCount > MAX_RETRY_ATTEMPTS) {
            return Result.failure()
        }

        // A missing key yields 0, and the query then looks for a job whose jobTargetId is 0.
        val jobTargetId: Long = inputData.getLong(WorkerKey.JOB_TARGET_ID, 0)

        val box = ObjectBox.get().boxFor(Job::class.java)
        val job: Job? = Job.jobQueryBuilder(box)
            .equal(Job_.jobTargetId, jobTargetId)
            .build()
            .findFirst()

        // Logs & fails if job is null
        job ?: run {
            FieldAgentEventLogger.logMissingJob(jobTargetId)
            return Result.failure()
        }

        FieldAgentEventLogger.logJobWorkerStarted(job, "job_reservation_worker", "do_work")
        // The notification id is derived from the job's jobTargetId
        val id = jobTargetId.toInt()
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val inProgressNotification = createReservationInProgressNotification(job)

        // Mark the Worker as important
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The notification id comes from jobTargetId.toInt(), which keeps only the low 32
            // bits, e.g. 5000000000 becomes 705032704. On Q and later the foreground info declares
            // the data sync service type, and older versions use the two-argument form. The
            // returned future is not awaited, so the reservation starts while the promotion may
            // still be pending.
            setForegroundAsync(
                ForegroundInfo(
                    id,
                    inProgressNotification.build(),
                    FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            )
        } else {
            setForegroundAsync(ForegroundInfo(id, inProgressNotification.build()))
        }

        return try {
            // runBlocking holds this worker thread until the suspend reservation finishes, because
            // Worker.doWork must return its Result synchronously.
            runBlocking {
                // The reservation JSON is loaded by the job's JSON file id, and any exception from
                // loading or reserving lands in the catch below.
                AcceptJobParser().reserveJob(
                    job,
                    FileUtil.loadJsonObject(
                        type = JsonFileType.Reservation,
                        id = job.getJsonFileId(),
                    )
                ) { progress ->
                    setProgressAsync(workDataOf("progress" to progress.getPercentage()))
                    // The bar is determinate, with max progress.total and current
                    // progress.completed, e.g. 3 of 10. Re-posting under the same id updates the
                    // existing notification rather than adding one. The "progress" key written
                    // just above has the same value as WorkerKey.PROGRESS.
                    inProgressNotification.setProgress(progress.total, progress.completed, false)
                    notificationManager.notify(id, inProgressNotification.build())
                }
            }

            // A successful reservation clears any error message that an earlier failed run stored
            // on the job.
            job.updateCancelReasonErrorMessage(null, box)
            Result.success()
        } catch (exception: Exception) {
            FieldAgentEventLogger.logException(exception)

            // The job is queried again rather than reusing the earlier instance, so the status
            // check sees what is stored now. If the job is gone, the worker simply fails.
            val jobById = Job.jobQueryBuilder(box)
                .equal(Job_.jobTargetId, jobTargetId)
                .build()
                .findFirst() ?: return Result.failure()

            // Only a job still marked in progress is moved to RESERVATION_FAILED and announced;
            // the error message is stored whatever the status.
            if (jobById.status == Job.Status.RESERVATION_IN_PROGRESS.value) {
                jobById.updateStatus(Job.Status.RESERVATION_FAILED, "job_reservation_worker | do_work")
                createReservationFailedNotification(jobById)
            }

            jobById.updateCancelReasonErrorMessage(exception.message, box)
            // failure() is final for this request, so an exception is not retried through the
            // backoff set when the request was built.
            Result.failure()
        }
    }

    /**
     * WorkManager calls this when the work is cancelled or stopped. It reloads the job by the same
     * input key and returns quietly if none exists.
     */
    override fun onStopped() {
        val box = ObjectBox.get().boxFor(Job::class.java)
        val jobTargetId = inputData.getLong(WorkerKey.JOB_TARGET_ID, 0)
        val job: Job = Job.jobQueryBuilder(box).equal(Job_.jobTargetId, jobTargetId).build().findFirst()
            ?: return

        if (job.status != Job.Status.CANCELLED.value) {
            job.updateStatus(Job.Status.RESERVATION_FAILED, "job_reservation_worker | do_work")
        }

        FieldAgentEventLogger.logJobWorkerStopped(job, "job_reservation_worker", "stopped")
    }

    /**
     * Builds the progress notification without posting it; doWork posts it through
     * setForegroundAsync and notify. Below O, the importance slot carries a priority constant
     * instead of a channel importance.
     */
    private fun createReservationInProgressNotification(job: Job): NotificationCompat.Builder {
        return NotificationUtil.createInProgressNotificationBuilder(
            NotificationBuilderConfig(
                context = applicationContext,
                channelId = channelId,
                channelName = channelName,
                contentTitle = job.nameLine1,
                smallIcon = IconCompat.createWithResource(applicationContext, R.drawable.fauicomponents_fa_tie_notification_icon),
                clickDestination = DeepLinkDestination.Active.getNavDeepLinkRequest().uri,
                progressBarColor = ResourcesCompat.getColor(
                    applicationContext.resources,
                    R.color.fauicomponents_blue_primary,
                    applicationContext.theme
                ),
                importanceLevel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager.IMPORTANCE_LOW
                } else {
                    Notification.PRIORITY_DEFAULT
                }
            )
        ).apply {
            // The developer setting is read with runBlocking. When it is enabled, the action
            // cancels this work through WorkManager using the worker's UUID id, not the Int
            // notification id.
            val allowCancelControl = runBlocking { DeveloperSetting.ENABLE_CANCEL_BUTTON_ON_WORK_TASKS.isEnabled() }
            if (allowCancelControl) {
                addAction(
                    R.drawable.fauicomponents_ic_close,
                    applicationContext.getString(R.string.fauicomponents_cancel),
                    WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
                )
            }
        }
    }

    /**
     * The progress notification is cancelled by its Int id. The failure notice is then posted with
     * a string tag built from the job's id and jobTargetId plus that same Int id, and the tag
     * keeps it apart from the untagged progress notification.
     */
    private fun createReservationFailedNotification(job: Job) {
        val jobTargetId = job.jobTargetId.toInt()
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(job.jobTargetId.toInt())

        // create new notification replacing in progress
        val id = "${job.id}-${job.jobTargetId}-failed"
        // Same channel, icon, tap target and importance as the progress notification, but with the
        // failure message as its text.
        val notificationBuilder = NotificationUtil.createNotificationBuilder(
            NotificationBuilderConfig(
                context = applicationContext,
                channelId = channelId,
                channelName = channelName,
                contentTitle = job.nameLine1,
                contentText = applicationContext.getString(R.string.facore_reservation_failed_notif_message),
                smallIcon = IconCompat.createWithResource(applicationContext, R.drawable.fauicomponents_fa_tie_notification_icon),
                clickDestination = DeepLinkDestination.Active.getNavDeepLinkRequest().uri,
                progressBarColor = ResourcesCompat.getColor(
                    applicationContext.resources,
                    R.color.fauicomponents_blue_primary,
                    applicationContext.theme
                ),
                importanceLevel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager.IMPORTANCE_LOW
                } else {
                    Notification.PRIORITY_DEFAULT
                }
            )
        )

        notificationManager.notify(id, jobTargetId, notificationBuilder.build())
    }
}
