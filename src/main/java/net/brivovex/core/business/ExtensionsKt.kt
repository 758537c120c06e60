/*
 * Extension functions that tie job models to Android services and local storage. They schedule
 * alarm-driven local notifications for a job's trigger date-times, and build display configs and
 * colours for job and brief lists. They assign server response group ids to repeatable question
 * groups and upload response media with resumable transfers. They also manage WorkManager work
 * tasks, resetting tasks stuck in progress. Most mutations are saved through ObjectBox boxes right
 * away, and several functions read the global FieldAgentContext.context, which must be set before
 * they run.
 */
@file:JvmName("ExtensionsKt")

package net.brivovex.core.business

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.ApiResult
import fieldagent.libraries.api.ReservationApi
import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import fieldagent.libraries.uicomponents.job.JobInfoViewConfig
import fieldagent.libraries.uicomponents.job.JobTraitConfig
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.FieldAgentTransferInfo
import fieldagent.libraries.utilities.FieldAgentUploadMedia
import fieldagent.libraries.utilities.FieldAgentUploadMediaResult
import fieldagent.libraries.utilities.forEach

import io.objectbox.Box

import java.net.HttpURLConnection
import java.util.GregorianCalendar
import java.util.UUID

import net.brivovex.core.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.JobFilter
import net.brivovex.core.business.helpers.LowStorageHelper
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.core.business.models.v2.BriefCategory
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Job.Status
import net.brivovex.core.business.models.v2.JobGroup
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.models.v2.JobInfoRequest.InfoRequestType
import net.brivovex.core.business.models.v2.JobInfoRequestResponse
import net.brivovex.core.business.models.v2.JobInfoRequest_
import net.brivovex.core.business.models.v2.JobTriggerDateTime
import net.brivovex.core.business.models.v2.JobWorkTask
import net.brivovex.core.business.models.v2.WorkTaskType
import net.brivovex.core.helpers.FieldAgentUtilities
import net.brivovex.core.helpers.MissingWorkTask
import net.brivovex.core.helpers.MissingWorkTaskUUIDException
import net.brivovex.core.helpers.TooManyWorkTasksException
import net.brivovex.core.helpers.WorkTaskFailedException
import net.brivovex.core.receivers.LocalNotificationReceiver

import org.json.JSONArray

/**
 * Builds the notification up front and wraps it, with the trigger's id and type, in a broadcast
 * PendingIntent for LocalNotificationReceiver. Returns null when the package manager gives no
 * launch intent, and callers then skip the alarm. Canceling works by rebuilding an equal
 * PendingIntent, which has the same request code and target component.
 */
fun JobTriggerDateTime.getNotificationPendingIntent(context: Context): PendingIntent? {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    intent?.let {
        // Asks Android to clear the existing task when the notification opens the app.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // From Android 12 (S), a PendingIntent must declare its mutability. Below S,
        // FLAG_CANCEL_CURRENT replaces any earlier content intent.
        val dateTimeIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_CANCEL_CURRENT
        // Request code 0 is shared by every trigger's content intent, so they all open the same
        // launch intent.
        val openAppIntent = PendingIntent.getActivity(context, 0, intent, dateTimeIntentFlag)

        // The receiver intent is mutable on S and up. Below S, FLAG_UPDATE_CURRENT writes the new
        // extras into an existing PendingIntent with the same request code.
        val receiverFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        val orange = ContextCompat.getColor(context, R.color.fauicomponents_orange_primary)

        // The notification carries this trigger's message. setWhen shows the trigger's own date
        // rather than the time of delivery.
        val notification = NotificationCompat.Builder(context, LocalNotificationReceiver.CHANNEL_ID)
            .setContentTitle(context.getString(R.string.facore_field_agent))
            .setContentText(message)
            .setSmallIcon(R.drawable.fauicomponents_fa_tie_notification_icon)
            .setColor(orange)
            .setContentIntent(openAppIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setLights(orange, 2000, 3000)
            .setVibrate(longArrayOf(1000, 1000, 1000))
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setWhen(date.time)
            .build()

        // The receiver gets the prebuilt notification, plus the trigger's id under both the
        // notification-id and trigger-id keys.
        val receiverIntent = Intent(context, LocalNotificationReceiver::class.java)
        receiverIntent.putExtra(LocalNotificationReceiver.NOTIFICATION_ID, id)
        receiverIntent.putExtra(LocalNotificationReceiver.NOTIFICATION, notification)
        receiverIntent.putExtra(LocalNotificationReceiver.TRIGGER_ID, id)
        receiverIntent.putExtra(LocalNotificationReceiver.TRIGGER_TYPE, dateTimeType)

        // The Long id is truncated by toInt() to form the request code. Two triggers share one
        // PendingIntent only if their truncated ids are equal.
        return PendingIntent.getBroadcast(context, id.toInt(), receiverIntent, receiverFlag)
    }

    return null
}

/**
 * Schedules an alarm for each trigger not yet marked scheduled, so a repeated call does not
 * schedule the same trigger twice. The wall-clock delay is turned into an elapsed-realtime target,
 * so later wall-clock changes do not move the alarm.
 */
fun Job.scheduleDateTimeTriggerNotifications(context: Context) {
    jobTriggerDateTimes.filter { !it.scheduled }.forEach { dateTime ->
        val intent = dateTime.getNotificationPendingIntent(context)
        val calendarNow = GregorianCalendar.getInstance()
        val calendarAlarm = GregorianCalendar()
        calendarAlarm.timeInMillis = dateTime.date.time
        // Example: a trigger 2 hours ahead with elapsedRealtime at 50,000 ms gives 50,000 +
        // 7,200,000 = 7,250,000 ms. A past date gives a target behind now, and AlarmManager fires
        // such an alarm immediately.
        val timeFuture = SystemClock.elapsedRealtime() + (calendarAlarm.timeInMillis - calendarNow.timeInMillis)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        intent?.let { alarmManager?.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeFuture, it) }
        dateTime.scheduled = true
    }
    // Saves every trigger date-time of the job, so the scheduled flags survive a restart.
    ObjectBox.get().boxFor(JobTriggerDateTime::class.java).put(jobTriggerDateTimes)
}

/**
 * Cancels each scheduled alarm by rebuilding a matching PendingIntent. It then clears and saves
 * the flags, so scheduleDateTimeTriggerNotifications can schedule these triggers again.
 */
fun Job.cancelScheduledDateTimeTriggerNotifications(context: Context) {
    jobTriggerDateTimes.filter { it.scheduled }.forEach { dateTime ->
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = dateTime.getNotificationPendingIntent(context)
        intent?.let { alarmManager?.cancel(it) }
        dateTime.scheduled = false
    }
    ObjectBox.get().boxFor(JobTriggerDateTime::class.java).put(jobTriggerDateTimes)
}

/**
 * Share links for jobs and job groups both come only from jobId, through getJobShareLink.
 */
fun Job.getShareLink(): Uri = getJobShareLink(jobId)

val JobGroup.shareLink: Uri get() = getJobShareLink(jobId)

fun Job.getJobExecuteDeepLinkQueryParams(): Map<String, Any> =
    mapOf(
        "internal_job_id" to id,
        "job_target_id" to jobTargetId
    )

/**
 * Adds the brief's own id to the job's deep-link keys. The cast throws if the brief's job relation
 * has no target.
 */
fun Brief.getJobExecuteDeepLinkQueryParams(): Map<String, Any> =
    (job.target as Job).let { job ->
        mapOf(
            "brief_id" to briefId,
            "internal_job_id" to job.id,
            "job_target_id" to job.jobTargetId
        )
    }

/**
 * Maps the category's colour resource to the matching tab drawable. Any other or unset colour id
 * falls back to the green tab.
 */
@DrawableRes
fun BriefCategory.getColorDrawable(): Int =
    when (colorId) {
        R.color.fauicomponents_orange_primary -> {
            R.drawable.fauicomponents_tab_orange_2
        }
        R.color.fauicomponents_blue_primary -> {
            R.drawable.fauicomponents_tab_blue_2
        }
        R.color.fauicomponents_teal_primary -> {
            R.drawable.fauicomponents_tab_teal_2
        }
        R.color.fauicomponents_purple_primary -> {
            R.drawable.fauicomponents_tab_purple_2
        }
        else -> {
            R.drawable.fauicomponents_tab_green_2
        }
    }

/**
 * Uses the same colour mapping as getColorDrawable, with green as the fallback. It reads
 * category.target and needs FieldAgentContext.context to be non-null, or the `!!` throws.
 */
fun Brief.getColorStateList(): ColorStateList? =
        when (category.target.colorId) {
            R.color.fauicomponents_orange_primary -> {
                ContextCompat.getColorStateList(
                        FieldAgentContext.context!!,
                        R.color.fauicomponents_orange_primary
                )
            }
            R.color.fauicomponents_blue_primary -> {
                ContextCompat.getColorStateList(
                        FieldAgentContext.context!!,
                        R.color.fauicomponents_blue_primary
                )
            }
            R.color.fauicomponents_teal_primary -> {
                ContextCompat.getColorStateList(
                        FieldAgentContext.context!!,
                        R.color.fauicomponents_teal_primary
                )
            }
            R.color.fauicomponents_purple_primary -> {
                ContextCompat.getColorStateList(
                        FieldAgentContext.context!!,
                        R.color.fauicomponents_purple_primary
                )
            }
            else -> {
                ContextCompat.getColorStateList(
                        FieldAgentContext.context!!,
                        R.color.fauicomponents_green_primary
                )
            }
        }

fun Brief.getIncomplete(): Boolean = !isComplete

fun Brief.isRequired(requiredBriefIds: List<Long>): Boolean = requiredBriefIds.contains(briefId)

/**
 * An unavailable job is never visible. An available job is visible only when none of its filters
 * is enabled.
 */
fun Job.isVisible(): Boolean {
    return if (isAvailable.not()) {
        false
    } else {
        // Hidden as soon as one of the job's filters is enabled
        val enabledFilters = JobFilter.getEnabledFilters()
        // Example: the job's filters are [A, B] and the enabled filters are [B], so none() is
        // false and the job is hidden.
        filters.none { enabledFilters.contains(it) }
    }
}

/**
 * Turns a job into list-row display data. A job without an objective gets an empty store and
 * address and counts as an anywhere task. The footer shows reservation elapsed time or the allowed
 * time, depending on showReservationTime. Traits are mapped only when jobTraitsEnabled is true.
 */
fun Job.getJobInfoViewConfig(jobTraitsEnabled: Boolean, showReservationTime: Boolean = false): JobInfoViewConfig {
    val jobObjective = jobObjective.target
    val listItemDescription = jobObjective?.description ?: ""
    val address = jobObjective?.getAddress() ?: ""
    val leftSubtitleText = Country.getDistanceString(distance)
    val rightSubtitleText = Country.currencyFormat.format(bounty)
    val footerText = if (showReservationTime) getReservationElapsedTime() else getFormattedTimeAllowed()
    val isAnywhereTask = jobObjective?.isAnywhereObjective ?: true
    val hasTicketPrice = isTicketJob
    val hasJobWindow = jobWindow.hasWindowRestrictions()
    val startWindow = getExecuteStartTimeString()
    val stopWindow = getExecuteStopTimeString()

    val jobTraits =
        if (jobTraitsEnabled) {
            traits.map {
                JobTraitConfig(
                    label = it.label,
                    shortLabel = it.shortLabel,
                    colorId = it.getColorId(),
                    description = it.description
                )
            }
        } else {
            emptyList()
        }

    return JobInfoViewConfig(
        title = nameLine1,
        store = listItemDescription,
        address = address,
        distanceText = leftSubtitleText,
        bountyText = rightSubtitleText,
        ticketValue = ticketValue,
        timeAllowed = footerText,
        anywhereJob = isAnywhereTask,
        ticketJob = hasTicketPrice,
        shouldShowExecuteWindowBanner = hasJobWindow,
        executeStartTimeString = startWindow,
        executeStopTimeString = stopWindow,
        jobTraitConfigs = jobTraits
    )
}

/**
 * Cancels the WorkManager request for this task and logs the cancellation under a worker name
 * derived from the task type. A missing UUID throws MissingWorkTaskUUIDException before anything
 * is canceled or logged.
 */
private fun JobWorkTask.cancelWork(loggingKey: String) {
    val type = type?.toLoggingString() ?: "unknown"
    val uuid = uuid ?: throw MissingWorkTaskUUIDException("job ${job.target.jobTargetId} had a $type work task that was missing a UUID")
    WorkManager.getInstance(FieldAgentContext.context!!).cancelWorkById(uuid)
    val workerType =
        when (this.type) {
            WorkTaskType.JOB_SUBMISSION -> "job_submission_worker"
            WorkTaskType.JOB_RESERVATION -> "job_reservation_worker"
            else -> "unknown_worker"
        }
    FieldAgentEventLogger.logJobWorkerCanceled(
        job.target,
        workerType,
        loggingKey
    )
}

/**
 * Reads the integer "progress" value from the task's WorkManager progress data. The result is 0
 * when there is no task of that type, no UUID, or no work info. get() blocks the calling thread
 * until WorkManager answers, and the UNKNOWN type throws WorkTaskFailedException after the lookup.
 */
fun Job.getBackgroundTaskProgress(context: Context, workTaskType: WorkTaskType): Int {
    val workManager = WorkManager.getInstance(context)
    val workInfo: WorkInfo? = getWorkTask(workTaskType)?.uuid?.let { workManager.getWorkInfoById(it).get() }
    if (workTaskType == WorkTaskType.UNKNOWN) throw WorkTaskFailedException("unknown work task type")
    return workInfo?.progress?.getInt("progress", 0) ?: 0
}

/**
 * Releases one reservation on the job's group and saves the group. When deletion is requested,
 * alarms are canceled before the job is deleted, because canceling reads the job's trigger
 * date-times.
 */
fun Job.cancel(jobGroupBox: Box<JobGroup>, shouldDeleteCanceledJob: Boolean) {
    jobGroup?.target?.let {
        it.decrementReservations()
        jobGroupBox.put(it)
    }
    if (shouldDeleteCanceledJob) {
        cancelScheduledDateTimeTriggerNotifications(FieldAgentContext.context!!)
        Job.delete(this)
    }
}

/**
 * A stored error message takes precedence over the reason the user gave.
 */
fun Job.cancelReason(userCancelReason: String): String {
    return if (cancelReasonErrorMessage != null) {
        "canceled due to error: $cancelReasonErrorMessage"
    } else {
        userCancelReason
    }
}

/**
 * Checks whether the worker was cancelled before writing, so a cancelled worker stops with an
 * exception instead of saving the entity.
 */
fun <T : Any> Box<T>.putOrThrow(entity: T, workTaskUUID: UUID?) {
    FieldAgentUtilities.throwIfWorkTaskIsCancelled(workTaskUUID)
    put(entity) // throw the exception before objectbox attempts to save the object
}

/**
 * Example: responseGroupId 42, jobTargetId 7 and suffix "a" give "42_7_a". An empty suffix gives
 * "42_7".
 */
fun Job.getJsonFileId(suffixId: String = ""): String {
    val suffix = if (suffixId.isNotEmpty()) "_$suffixId" else ""
    return "${responseGroupId}_$jobTargetId$suffix"
}

/**
 * Requests excluded by skip logic are dropped. The rest are ordered by sortOrder, then groupId,
 * then clusterId.
 */
fun Job.getSortedInfoRequests(): List<JobInfoRequest> {
    return jobInfoRequests.filter { !it.excludedBySkipLogic }
        .sortedWith(compareBy(JobInfoRequest::sortOrder, JobInfoRequest::groupId, JobInfoRequest::clusterId))
}

fun Job.getRepeatableClusters(): Map<Int, Set<Int>> {
    // Collect the group ids of the repeatable questions per cluster
    return jobInfoRequests.filter { it.groupId != 0 && !it.excludedBySkipLogic }
        .sortedWith(compareBy(JobInfoRequest::sortOrder, JobInfoRequest::groupId, JobInfoRequest::clusterId))
        .fold(mutableMapOf<Int, MutableSet<Int>>()) { map, request ->
            if (map.containsKey(request.clusterId)) {
                // Example: requests in (cluster 0, group 3), (cluster 0, group 5) and (cluster 1,
                // group 3) give {0: {3, 5}, 1: {3}}. mutableMapOf and mutableSetOf keep insertion
                // order, so clusters and groups follow the sort order.
                map[request.clusterId]!!.add(request.groupId)
            } else {
                map[request.clusterId] = mutableSetOf(request.groupId)
            }
            map
        }
}

/**
 * Fetches a server response group id for each repeatable question group that still has unassigned
 * questions, and saves it on those questions. Returns true when there is nothing left to assign.
 * Returns false after an auth error, which logs the user out, or after an API error, which is
 * logged as a submission failure. Groups that were already assigned are skipped, so a later call
 * only requests the missing ones.
 */
suspend fun Job.assignResponseGroupIdsIfNeeded(): Boolean {
    val repeatableClusters = getRepeatableClusters()
    if (repeatableClusters.isEmpty()) return true

    val jobInfoRequestBox = ObjectBox.get().boxFor(JobInfoRequest::class.java)
    // A new API client is created on each call.
    val reservationApi = ReservationApi(ApiClient())
    // The group id sent to the server is the local group id plus the number of groups in earlier
    // clusters. Example: {0: {1, 2}, 1: {1}} sends 1 and 2 for cluster 0, then 1 + 2 = 3 for
    // cluster 1.
    var questionGroupIdOffset = 0
    for ((clusterId, questionGroupIds) in repeatableClusters) { // Iterate over clusters
        for (questionGroupId in questionGroupIds) { // Iterate over repeatable groups for the cluster
            // Only get a new response group id if the group still has unassigned questions
            val unassignedRequests =
                getUnassignedRepeatedQuestions(jobInfoRequestBox, questionGroupId, clusterId) // Get repeatable questions to assign same response group id
            if (unassignedRequests.isNotEmpty()) {
                val response = reservationApi.getRepeatReservation(
                    responseGroupId,
                    questionGroupId + questionGroupIdOffset,
                )
                when (response) {
                    is ApiResult.Success -> unassignedRequests.forEach { it.responseGroupId = response.data.responseGroupId }
                    is ApiResult.AuthError -> {
                        FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
                        return false
                    }
                    is ApiResult.Error -> {
                        FieldAgentEventLogger.logSubmissionFailed(
                            "job_submission_worker",
                            this,
                            response
                        )
                        return false
                    }
                }
                // Saved after each group, so ids already assigned are kept if a later group fails.
                jobInfoRequestBox.put(unassignedRequests)
            }
        }
        // The offset grows by the full group count even when groups were skipped, so the ids sent
        // stay the same across retries.
        questionGroupIdOffset += questionGroupIds.size
    }

    return true
}

/**
 * Finds this job's questions in the given group and cluster whose responseGroupId is still 0,
 * meaning they are not assigned yet. The box comes first and has a default value, so callers pass
 * groupId and clusterId by name.
 */
fun Job.getUnassignedRepeatedQuestions(jobInfoRequestBox: Box<JobInfoRequest> = ObjectBox.get().boxFor(JobInfoRequest::class.java), groupId: Int, clusterId: Int): List<JobInfoRequest> {
    val query = jobInfoRequestBox
        .query()
        .equal(JobInfoRequest_.jobId, id)
        .equal(JobInfoRequest_.responseGroupId, 0L)
        .equal(JobInfoRequest_.groupId, groupId.toLong())
        .equal(JobInfoRequest_.clusterId, clusterId.toLong())
        .build()
    return query.find()
}

/**
 * With the default groupId 0, this returns repeatable requests that are in the cluster but in no
 * group.
 */
fun List<JobInfoRequest>.getRepeatableGroup(clusterId: Int, groupId: Int = 0): List<JobInfoRequest> {
    return filter { it.repeatable && it.groupId == groupId && it.clusterId == clusterId }
}

/**
 * For a job without repeatable questions, returns isLastToSubmit unchanged. Otherwise it checks
 * whether this response's request is the last in sort order, either among requests outside any
 * group or within its own repeatable group. last() throws NoSuchElementException when no request
 * matches.
 */
infix fun JobInfoRequestResponse.isLastResponse(isLastToSubmit: Boolean): Boolean =
    with(jobInfoRequest.target) {
        groupId.let { groupId ->
            // Jobs without repeatable questions keep the given value
            if (!this@isLastResponse.job.target.repeatable) {
                isLastToSubmit
            } else {
                this@isLastResponse.job.target.getSortedInfoRequests().let { infoRequests ->
                    // Outside of a repeatable group: compare with the last request outside of any group
                    if (groupId == 0) {
                        infoRequests.last { it.groupId == 0 }.id == id
                    } else {
                        // Repeatable chances
                        infoRequests.getRepeatableGroup(clusterId, groupId).last().id == id
                    }
                }
            }
        }
    }

/**
 * Decides from the response whether answering leaves a repeatable group. Only single scan, multi
 * scan and yes/no types can break out, and every other type returns false.
 */
fun JobInfoRequest.shouldBreakOutOfRepeatableGroup(): Boolean = when (getInfoRequestType()) {
    InfoRequestType.SINGLE_SCAN, InfoRequestType.MULTI_SCAN -> {
        // This check comes before the repeatable check, so a single scan with no text breaks out
        // even when it is not repeatable.
        if (getInfoRequestType() == InfoRequestType.SINGLE_SCAN && getResponse()?.textValue == null) {
            true // A single scan without a response breaks out of the repeatable group
        } else if (!repeatable || choicesIncludeAnswer) {
            false
        } else {
            // Stay in the group only if a non-empty response matches none of the valid answers
            val responseText = getResponse()?.textValue ?: ""
            if (responseText.isNotEmpty()) {
                // Example: the response "A|C" with valid answers {A, B} intersects on {A}, so the
                // result is true.
                val splitResponseChoices = responseText.split("|").toSet()
                val allResponseChoices = validAnswers.map { it.value }.toSet()
                splitResponseChoices.intersect(allResponseChoices).isNotEmpty()
            } else {
                true
            }
        }
    }
    InfoRequestType.YES_NO -> {
        // A missing response also counts as not "Y", so it breaks out.
        getResponse()?.textValue != "Y" // Only break out of repeatable groups if the answer isn't "Y"
    }
    else -> false
}

/**
 * Walks the array in order and assigns each info request id a cluster. A run of repeatable items
 * shares one cluster, and the first non-repeatable item after a run moves to the next cluster. The
 * id is capped at numberOfClusters - 1, and items before the first run get cluster 0.
 */
fun JSONArray.getClusterIdsForRepeatableQuestions(numberOfClusters: Int): Map<Long, Int> {
    val mapOfIdToCluster = mutableMapOf<Long, Int>()
    var isCluster = false
    // Loop order needs to be in sort order for cluster assignment
    var clusterId = 0
    forEach { jsonObject ->
        val infoRequestId = jsonObject.getLong("id")
        when {
            jsonObject.optBoolean("is_repeatable") -> {
                isCluster = true
                mapOfIdToCluster[infoRequestId] = clusterId
            }
            isCluster -> {
                // Example with numberOfClusters 2 and items [R, R, N, R, N]: they get clusters 0,
                // 0, 1, 1, 1. The last N stays at 1 because the cap is reached.
                isCluster = false
                // Break in repeatable group, so increment cluster id
                if (clusterId < numberOfClusters - 1) {
                    ++clusterId
                }
            }
        }
        mapOfIdToCluster[infoRequestId] = clusterId
    }
    return mapOfIdToCluster
}

/**
 * The low-storage warning shows only when the feature is enabled and the helper asks for it. A
 * null helper counts as no warning.
 */
fun Job.toActiveWorkListItemConfig(lowStorageHelperEnabled: Boolean): ActiveWorkListItemConfig {
    val hasLowAvailableStorage =
        lowStorageHelperEnabled &&
            LowStorageHelper.get(FieldAgentContext.context)?.shouldDisplayWarningUi(FieldAgentContext.context, this) == true

    return ActiveWorkListItemConfig(
        jobTargetId = jobTargetId,
        nameLine1 = nameLine1,
        nameLine2 = nameLine2,
        nameLine3 = nameLine3,
        nameLine4 = nameLine4,
        distanceText = Country.getDistanceString(distance),
        isDistanceVisible = isDistanceVisible,
        executeStartTimeString = getExecuteStartTimeString(),
        executeStopTimeString = getExecuteStopTimeString(),
        lowStorageWarningVisibility = hasLowAvailableStorage,
        viewType = resolveActiveWorkViewType(),
        expireDateTimeMillis = expireDateTime.time,
    )
}

/**
 * The checks run in order, so submission states win over expiry and the execute window. Example:
 * an expired job in SUBMISSION_FAILED shows SubmissionFailed. DATA_CAPTURED is also shown as
 * SubmissionFailed. PendingExecution applies when the window reports neither inside nor outside.
 */
fun Job.resolveActiveWorkViewType(): ActiveWorkViewType {
    val jobWindow = jobWindow
    return when {
        status == Job.Status.SUBMISSION_SUCCESSFUL.value -> ActiveWorkViewType.SubmissionSuccess
        listOf(Job.Status.DATA_CAPTURED.value, Job.Status.SUBMISSION_FAILED.value).contains(status) -> ActiveWorkViewType.SubmissionFailed
        status == Job.Status.SUBMISSION_IN_PROGRESS.value -> ActiveWorkViewType.SubmissionInProgress
        isExpired -> ActiveWorkViewType.Expired
        !jobWindow.isWithinExecuteWindow && !jobWindow.isOutsideExecuteWindow -> ActiveWorkViewType.PendingExecution
        status == Job.Status.ACCEPTED.value -> ActiveWorkViewType.Active
        status == Job.Status.RESERVATION_IN_PROGRESS.value -> ActiveWorkViewType.ReservationInProgress
        status == Job.Status.RESERVATION_FAILED.value && canRetryReservation() -> ActiveWorkViewType.ReservationRetry
        status == Job.Status.RESERVATION_FAILED.value -> ActiveWorkViewType.ReservationFailed
        else -> ActiveWorkViewType.Active
    }
}

/**
 * Uploads the response's media file and reports the result as an HttpResponseHelper. Code 1 means
 * success, 5001 means canceled, and 500 means failed. It returns code 1 without uploading when
 * there is no usable key prefix, no media file, or the media was already uploaded.
 */
suspend fun JobInfoRequestResponse.uploadMedia(
    jobInfoRequestResponseBox: Box<JobInfoRequestResponse> = ObjectBox.boxFor(JobInfoRequestResponse::class.java),
): HttpResponseHelper {
    val bucketName = job.target.awsKeyPrefix
    if (bucketName == null || bucketName.isBlank() || !hasMediaFile() || mediaUploaded) {
        return HttpResponseHelper.createEmptyResponseWithCode(1, "")
    }

    // No saved path means no transfer has started, so a new upload begins. Otherwise the saved
    // transfer is resumed, and a fresh upload runs if resuming throws.
    val uploadMediaResult = if (awsMediaPath.isNullOrBlank()) {
        FieldAgentUploadMedia.upload(
            bucketName,
            mediaFilePath,
        ) { updatedUploadInfo ->
            onProgressUpdated(updatedUploadInfo, jobInfoRequestResponseBox)
        }
    } else {
        try {
            FieldAgentUploadMedia.resume(awsTransferId) { updatedUploadInfo ->
                onProgressUpdated(updatedUploadInfo, jobInfoRequestResponseBox)
            }
        } catch (exception: Exception) {
            FieldAgentEventLogger.logException(exception)
            FieldAgentUploadMedia.upload(
                bucketName,
                mediaFilePath,
            ) { updatedUploadInfo ->
                onProgressUpdated(updatedUploadInfo, jobInfoRequestResponseBox)
            }
        }
    }

    val httpResponseHelper = when (uploadMediaResult) {
        is FieldAgentUploadMediaResult.Success -> HttpResponseHelper.createEmptyResponseWithCode(1, "")
        is FieldAgentUploadMediaResult.Canceled -> HttpResponseHelper.createEmptyResponseWithCode(5001, uploadMediaResult.message)
        is FieldAgentUploadMediaResult.Failed -> HttpResponseHelper.createEmptyResponseWithCode(
            HttpURLConnection.HTTP_INTERNAL_ERROR,
            uploadMediaResult.message,
        )
    }
    // The uploaded flag is set and saved only when the helper reports success, so a later call
    // retries failed or canceled uploads.
    if (httpResponseHelper.wasSuccessful()) {
        mediaUploaded = true
        jobInfoRequestResponseBox.put(this)
    }

    return httpResponseHelper
}

/**
 * Saves the transfer id and key on every progress update, so an interrupted upload can be resumed
 * by a later uploadMedia call.
 */
private fun JobInfoRequestResponse.onProgressUpdated(transferInfo: FieldAgentTransferInfo, jobInfoRequestResponseBox: Box<JobInfoRequestResponse>) {
    awsTransferId = transferInfo.id
    awsMediaPath = transferInfo.key
    jobInfoRequestResponseBox.put(this)
}

/**
 * Resets the cached relation after the delete, so getWorkTask reloads it and no longer sees the
 * deleted task.
 */
fun Job.deleteWorkTask(jobWorkTask: JobWorkTask) {
    JobWorkTask.delete(jobWorkTask)
    jobWorkTasks.reset()
}

/**
 * Checks reservation first, then submission. Whether each one was reset is not reported back.
 */
fun Job.resetWorkTasksIfNeeded() {
    resetWorkTaskStuckInProgress(workTaskType = WorkTaskType.JOB_RESERVATION)
    resetWorkTaskStuckInProgress(workTaskType = WorkTaskType.JOB_SUBMISSION)
}

private fun WorkTaskType.toLoggingString(): String =
    when (this) {
        WorkTaskType.JOB_SUBMISSION -> "job submission"
        WorkTaskType.JOB_RESERVATION -> "job reservation"
        else -> "unknown"
    }

/**
 * Returns the first task of the given type. More than one is logged as an exception but not
 * treated as an error.
 */
fun Job.getWorkTask(workTaskType: WorkTaskType): JobWorkTask? {
    val taskCount = jobWorkTasks.count { it.type == workTaskType }
    if (taskCount > 1) {
        FieldAgentEventLogger.logException(TooManyWorkTasksException("there are $taskCount ${workTaskType.toLoggingString()} work tasks when there should only be 1"))
    }
    return jobWorkTasks.firstOrNull { it.type == workTaskType }
}

/**
 * Blocks on WorkManager for the task's work info. It throws MissingWorkTaskUUIDException when the
 * UUID is missing and MissingWorkTask when WorkManager has no work with that id.
 */
fun JobWorkTask.getWorkInfo(): WorkInfo {
    val jobTargetId = (job.target as Job).jobTargetId
    val type = type?.toLoggingString() ?: "unknown"
    val uuid = uuid ?: throw MissingWorkTaskUUIDException("job $jobTargetId had a $type work task that was missing a UUID")
    val workManager = WorkManager.getInstance(FieldAgentContext.context!!)
    val workInfo = workManager.getWorkInfoById(uuid).get()
    return workInfo ?: throw MissingWorkTask("job $jobTargetId had a $type work task with a UUID that didn't exist")
}

/**
 * Returns false when the job is not in the in-progress status for this type, when the work is
 * running, or when it is enqueued but has never run and no reset is forced. Otherwise it cancels
 * the work, deletes the task, sets the failed status and returns true.
 */
fun Job.resetWorkTaskStuckInProgress(
    workTaskType: WorkTaskType,
    forceEnqueuedStateToReset: Boolean = false
): Boolean {
    val loggingKey: String
    val statusInProgress: Status
    val statusFailed: Status
    when (workTaskType) {
        WorkTaskType.JOB_SUBMISSION -> {
            loggingKey = "reset_submission_stuck_in_progress"
            statusInProgress = Status.SUBMISSION_IN_PROGRESS
            statusFailed = Status.SUBMISSION_FAILED
        }
        WorkTaskType.JOB_RESERVATION -> {
            loggingKey = "reset_reservation_stuck_in_progress"
            statusInProgress = Status.RESERVATION_IN_PROGRESS
            statusFailed = Status.RESERVATION_FAILED
        }
        else -> throw WorkTaskFailedException("unknown work task type")
    }
    if (status != statusInProgress.value) return false

    // Declared outside the try so the catch block can delete a task that was found before the
    // failure.
    var jobWorkTask: JobWorkTask? = null
    try {
        val workTask = getWorkTask(workTaskType) ?: throw MissingWorkTask("job $jobTargetId is ${workTaskType.toLoggingString()} in progress but does not have a work task relationship")
        jobWorkTask = workTask
        val workInfo = workTask.getWorkInfo()
        workInfo.let {
            when (workInfo.state) {
                WorkInfo.State.RUNNING -> return false
                // Example: ENQUEUED with runAttemptCount 0 returns false, while runAttemptCount 1
                // resets. Any state other than RUNNING or ENQUEUED also resets.
                WorkInfo.State.ENQUEUED -> if (!forceEnqueuedStateToReset && workInfo.runAttemptCount <= 0) return false
                else -> {
                    // No-op
                }
            }
        }
        // Cancelling comes before deleting because cancelWork reads the task's UUID and job.
        workTask.cancelWork(loggingKey)
        deleteWorkTask(workTask)
        updateStatus(statusFailed, loggingKey)
        return true
    } catch (e: Exception) {
        // Any failure, such as a missing task, UUID or work info, is logged, and the job is still
        // marked failed and reported as reset.
        FieldAgentEventLogger.logException(e)
        // Remove the stuck work task if one was found
        jobWorkTask?.let { deleteWorkTask(it) }
        updateStatus(statusFailed, loggingKey)
        return true
    }
}

/**
 * Delegates to getConfirmScreenAnswerText with the given text, which defaults to empty.
 */
fun JobInfoRequest.mergeFieldText(textValue: String = ""): String = getConfirmScreenAnswerText(textValue)
