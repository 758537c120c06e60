/*
 * The class moves a job through reservation in stages. prepareReservation counts an attempt and
 * marks the job as reserving. saveJobReservationData persists the group count, response group id
 * and cluster count, then writes the response and its repeatable-question clusters as JSON files.
 * reserveJob turns reservation JSON into info requests, trigger records and accepted-job fields,
 * then deletes the reservation file that saveJobReservationData wrote. All records go through
 * ObjectBox boxes, and unrecoverable save problems surface as JobSaveFailedException.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.featureflags.DeveloperSetting
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.utilities.forEach
import fieldagent.libraries.utilities.forEachArray

import io.objectbox.exception.UniqueViolationException

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.getJsonFileId
import net.brivovex.core.business.getWorkTask
import net.brivovex.core.business.helpers.DateTimeHelper
import net.brivovex.core.business.helpers.FileUtil
import net.brivovex.core.business.helpers.JsonFileType
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobGroup
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.models.v2.JobTriggerDateTime
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.business.models.v2.WorkTaskType
import net.brivovex.core.helpers.JobSaveFailedException

import org.json.JSONArray
import org.json.JSONObject

internal class AcceptJobParser {

    fun prepareReservation(job: Job) {
        // The attempt counter rises before the status change, so a failed reservation still counts
        // as an attempt.
        job.reservationSaveAttempts++
        job.updateStatus(Job.Status.RESERVATION_IN_PROGRESS, "prepare_reservation")
    }

    fun saveJobReservationData(job: Job, responseValues: JSONObject) {
        val writableJobBox = ObjectBox.get().boxFor(Job::class.java)
        // The group's reservation count is stored in its own box before the response is read, so
        // it is already saved if a later step throws.
        incrementGroupReservationsIfNeeded(job)
        // getLong throws a JSONException when "respGrp" is absent or not numeric.
        job.responseGroupId = responseValues.getLong("respGrp")
        writableJobBox.put(job)
        val clusters = JSONArray()
        var currentCluster = JSONArray()
        val repeatableQuestions = JSONArray()
        // Consecutive repeatable questions form one cluster and a non-repeatable question closes
        // it. For example, R,R,N,R,N,N gives the clusters [R,R] and [R], so the count is 2.
        responseValues.optJSONArray("questions")?.forEach { currentQuestion ->
            if (currentQuestion.optBoolean("is_repeatable")) {
                repeatableQuestions.put(currentQuestion)
                currentCluster.put(currentQuestion)
            } else if (currentCluster.length() != 0) {
                clusters.put(currentCluster)
                currentCluster = JSONArray()
            }
        }
        // Flushes a cluster that runs to the last question, since no later non-repeatable question
        // closes it.
        if (currentCluster.length() != 0) {
            clusters.put(currentCluster)
        }
        // A reservation with no repeatable questions still counts as one cluster.
        job.numberOfClusters = if (clusters.length() == 0) 1 else clusters.length()
        writableJobBox.put(job)
        // Every file is written before any failure is reported, so one bad write does not stop the
        // later ones.
        val savedSuccessfully = mutableListOf<Boolean>()
        savedSuccessfully.add(
            FileUtil.saveJsonFile(
                JsonFileType.Reservation,
                job.getJsonFileId(),
                responseValues
            )
        )
        var clusterNumber = 0
        clusters.forEachArray { cluster ->
            val clusterAffix = if (clusterNumber == 0) "" else clusterNumber.toString()
            savedSuccessfully.add(
                FileUtil.saveJsonFile(
                    JsonFileType.RepeatableQuestions,
                    job.getJsonFileId(clusterAffix),
                    cluster
                )
            )
            clusterNumber++
        }
        // The job row has already been put with its cluster count when this throws.
        if (savedSuccessfully.any { it == false }) {
            throw JobSaveFailedException("Failed to save the job reservation data")
        }
    }

    suspend fun reserveJob(
        job: Job,
        jobReservationJSON: JSONObject,
        onProgressUpdatedListener: Job.OnProgressUpdatedListener? = null
    ) {
        val questionsJSONArray = jobReservationJSON.optJSONArray("questions")

        // A missing or empty question array fails before any info request or field is changed.
        if (questionsJSONArray == null || questionsJSONArray.length() == 0) {
            throw JobSaveFailedException("Missing questions - at least 1 question is required.")
        }

        // A work task is only looked up and passed on when background reservation is enabled.
        val jobReservationTask = if (FeatureFlag.BACKGROUND_RESERVATION.isEnabled()) {
            job.getWorkTask(WorkTaskType.JOB_RESERVATION)
        } else {
            null
        }
        job.saveJobInfoRequests(
            questionsJSONArray,
            ObjectBox.get().boxFor(JobInfoRequest::class.java),
            DeveloperSetting.ENABLE_BACKGROUND_RESERVATION_SLOW_DOWN.isEnabled(),
            jobReservationTask, onProgressUpdatedListener
        )
        // getString throws a JSONException if "expTime" is missing, which leaves the job unsaved.
        job.expireDateTime = DateTimeHelper.convertStringToDate(jobReservationJSON.getString("expTime"))
        job.allowedToChangeAnswers =
            jobReservationJSON.optBoolean("allow_agents_to_change_answers", false)
        job.reservedDateTime = Date()
        job.status = Job.Status.ACCEPTED.value
        job.customData = jobReservationJSON.optString("jobCustomData")
        job.awsKeyPrefix = jobReservationJSON.optString("awsKeyPrefix")

        // "triggers" is required; getJSONArray throws a JSONException when it is absent.
        val triggersJSONArray = jobReservationJSON.getJSONArray("triggers")
        for (i in 0 until triggersJSONArray.length()) {
            val currentTriggerJSONObject = triggersJSONArray.getJSONObject(i)
            // Only "execute" and "datetime" triggers are stored; any other type is ignored.
            if (currentTriggerJSONObject.get("type") == "execute" || currentTriggerJSONObject.get("type") == "datetime") {
                val dateFormat = if (currentTriggerJSONObject.get("type") == "execute") {
                    SimpleDateFormat("HH:mm:ss", Locale.ROOT)
                } else {
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                }

                val jobTriggerDateTime = JobTriggerDateTime()
                // The time is parsed for both types, so a malformed "time_local" throws even for
                // an execute trigger whose parsed value is then replaced.
                var dateFromData: Date? =
                    dateFormat.parse(currentTriggerJSONObject.getString("time_local"))
                val type = currentTriggerJSONObject.getString("type")
                if (type == "execute") {
                    if (job.jobWindow.isWithinExecuteWindow) {
                        // Execute triggers are skipped while the job is already within its execute window.
                        continue
                    } else {
                        // Execute triggers take the job's execute start time instead of the parsed
                        // clock time.
                        dateFromData = job.executeStartDateTime
                    }
                }
                jobTriggerDateTime.date = dateFromData
                jobTriggerDateTime.message = currentTriggerJSONObject.getString("message")
                jobTriggerDateTime.dateTimeType = type
                jobTriggerDateTime.job.target = job
                val jobTriggerDateTimeBox =
                    ObjectBox.get().boxFor(JobTriggerDateTime::class.java)
                // Each trigger is stored before the job itself, with its job relation already
                // targeting this job.
                jobTriggerDateTimeBox.put(jobTriggerDateTime)
                job.jobTriggerDateTimes.add(jobTriggerDateTime)
            }
        }

        // On a unique violation, take over the id of the stored job with the same target id
        val jobBox = ObjectBox.get().boxFor(Job::class.java)
        try {
            jobBox.put(job)
        } catch (e: UniqueViolationException) {
            FieldAgentEventLogger.logException(e)
            // Looks up the stored job by jobTargetId; the retried put is not caught, so a second
            // failure propagates.
            val dbJob = Job.jobQueryBuilder(jobBox)
                .equal(Job_.jobTargetId, job.jobTargetId)
                .build()
                .findFirst() ?: throw JobSaveFailedException("unique violation - missing job")

            job.id = dbJob.id
            jobBox.put(job)
        }
        // The reservation JSON file is removed only after the job has been stored.
        FileUtil.deleteJsonFile(JsonFileType.Reservation, job.getJsonFileId())
    }

    /**
     * Only grouped jobs touch their JobGroup, which is written back right after its count is
     * incremented.
     */
    private fun incrementGroupReservationsIfNeeded(job: Job) {
        if (job.isGrouped) {
            job.jobGroup.target.incrementReservations()
            val jobGroupBox = ObjectBox.get().boxFor(JobGroup::class.java)
            jobGroupBox.put(job.jobGroup.target)
        }
    }
}
