/*
 * Turns a job-search JSON response into local ObjectBox records, reports progress, and stops early
 * once the coroutine scope is no longer active. getJobs drives the whole flow. It updates user
 * flags from the response and deletes stored jobs that are available or hidden. It then saves
 * display groups, jobs under those groups and objectives, in that order, and builds job groups
 * only when remote config enables them. The display groups are indexed by id in a SparseArray so
 * each job can find its parent. Each step checks isActive on its own, so cancellation skips the
 * remaining steps, but the last-search timestamp is still written.
 */
package net.brivovex.core.business.repositories

import android.location.Location
import android.util.SparseArray

import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor
import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.utilities.FieldAgentContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import net.brivovex.core.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.helpers.JobWindowHelper
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.JobGroup
import net.brivovex.core.business.models.v2.JobGroup_
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.business.models.v2.Objective
import net.brivovex.core.business.models.v2.Objective_

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class GetJobsParser(
    val coroutineScope: CoroutineScope,
    val responseValues: JSONObject,
    val location: Location?,
    val progressCallback: (progressPercent: Int) -> Unit
) {
    /**
     * Filled by processDisplayGroups and read by processJobs, so groups must be processed before
     * jobs; the key is groupId truncated to Int.
     */
    private val jobDisplayGroupIndex = SparseArray<JobDisplayGroup>()

    /**
     * traceId is the caller's trace and only receives the count metrics, while a separate trace
     * times this processing. Missing "buckets" or "targets", or a "message" without its fields,
     * throws before anything is deleted.
     */
    @Throws(JSONException::class)
    fun getJobs(traceId: Int?) {
        val processJobDataTraceId =
            FieldAgentPerformanceMonitor.newTrace("job_search_processing")
        FieldAgentPerformanceMonitor.start(processJobDataTraceId)
        // Stops its own trace so it is not left running, then returns before user info or the
        // database is touched.
        if (!coroutineScope.isActive) {
            FieldAgentPerformanceMonitor.stop(processJobDataTraceId)
            return
        }

        if (responseValues.has("searchThrottle")) {
            UserInformation.setSearchThrottled(responseValues.getLong("searchThrottle"))
        }

        // A missing flag counts as accepted.
        UserInformation.setAcceptedTerms(responseValues.optBoolean("termsAccepted", true))

        if (responseValues.has("message")) {
            responseValues.getJSONObject("message").let { message ->
                val messageBody = message.getString("messageBody")
                val lastMessageDate = message.getString("lastMessageDate")
                // A message is flagged for display only when its date differs from the stored one
                // and its body is not blank. Body and date are stored either way, so the same
                // message on a later search is not flagged again.
                if (UserInformationV2.lastAppMessageDate != lastMessageDate
                    && messageBody.isNotBlank()
                ) {
                    UserInformationV2.shouldShowAppMessage = true
                }
                UserInformationV2.appMessageBody = messageBody
                UserInformationV2.lastAppMessageDate = lastMessageDate
            }
        }

        val displayGroups = responseValues.getJSONArray("buckets")
        val jobs = responseValues.getJSONArray("targets")
        // Objectives are optional: null reports zero below and makes processObjectives return at
        // once.
        val objectives = responseValues.optJSONArray("objectives")

        // Metrics go to the caller's trace
        FieldAgentPerformanceMonitor.putMetric(
            traceId,
            "number_of_groups",
            displayGroups.length().toLong()
        )
        FieldAgentPerformanceMonitor.putMetric(
            traceId,
            "number_of_jobs",
            jobs.length().toLong()
        )
        FieldAgentPerformanceMonitor.putMetric(
            traceId,
            "number_of_objectives",
            objectives?.length()?.toLong() ?: 0L
        )

        val jobBox = ObjectBox.get().boxFor(Job::class.java)

        // Clears every stored job in the available or hidden states before the fresh list is
        // saved, so jobs missing from this response disappear. Jobs in any other status are kept.
        Job.jobQueryBuilder(jobBox).`in`(
            Job_.status,
            intArrayOf(
                Job.Status.AVAILABLE.value,
                Job.Status.HIDDEN_BY_AGENT.value,
                Job.Status.HIDDEN_BY_ERROR.value
            )
        ).build().remove()

        processDisplayGroups(displayGroups)

        processJobs(jobs)

        processObjectives(objectives)

        if (FieldAgentRemoteConfig.isUsingJobRestrictionGroups()) {
            createJobGroups()
        }

        // Stored in seconds, not milliseconds.
        UserInformation.setLastSearchDateTime(System.currentTimeMillis() / 1000L)

        FieldAgentPerformanceMonitor.stop(processJobDataTraceId)
    }

    /**
     * A malformed bucket is logged and skipped, so it never enters the index, and processJobs
     * later drops every job that points to it.
     */
    private fun processDisplayGroups(displayGroups: JSONArray) {
        if (!coroutineScope.isActive) {
            return
        }

        val dbBox = ObjectBox.get().boxFor(JobDisplayGroup::class.java)
        for (i in 0 until displayGroups.length()) {
            try {
                val group = JobDisplayGroup.saveFromJSON(displayGroups.getJSONObject(i), dbBox)
                jobDisplayGroupIndex.put(group.groupId.toInt(), group)
            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                continue
            }
        }
    }

    private fun processJobs(jobs: JSONArray) {
        if (!coroutineScope.isActive) {
            return
        }

        val numJobs = jobs.length()
        val processedList = ArrayList<Int>()

        val processJobsList = ArrayList<JobDisplayGroup>()
        for (i in 0 until jobs.length()) {
            // With zero jobs the loop never runs, so there is no division by zero. Example: with
            // 200 jobs, i = 50 reports 25 and the last call reports 199 * 100 / 200 = 99, never
            // 100.
            progressCallback.invoke(i * 100 / numJobs)
            try {
                val jobObject = jobs.getJSONObject(i)
                val jobId = jobObject.getInt("jobTargetId")
                // SparseArray.get returns null for an id that was not indexed.
                val displayGroup = jobDisplayGroupIndex.get(jobObject.getInt("displayGroupId"))

                // These jobs are skipped before they are recorded as processed, so a later entry
                // with the same jobTargetId is not treated as a duplicate.
                if (!JobWindowHelper.isJobWindowValid(jobObject) || displayGroup == null) {
                    continue
                }

                // The first occurrence of an id wins and later ones are only logged; contains is a
                // linear scan of the list.
                if (processedList.contains(jobId)) {
                    FieldAgentEventLogger.logDuplicateJobTargetReceived(jobId.toLong())
                    continue
                } else {
                    processedList.add(jobId)
                }

                displayGroup.saveJob(jobObject, location, Country.isUsingMiles())
                // A group is added once per saved job, so it can appear several times in the batch
                // that is written below.
                processJobsList.add(displayGroup)
            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                continue
            }
        }

        val dbBox = ObjectBox.get().boxFor(JobDisplayGroup::class.java)
        // All touched groups are written in one batch after the loop.
        dbBox.put(processJobsList)
    }

    /**
     * Upserts each objective by objectiveId, updating an existing record or creating one.
     * optString turns missing fields into empty strings. A malformed entry is logged and skipped.
     * The "anywhere" sentinel is added only when the response has an objectives array.
     */
    private fun processObjectives(objectives: JSONArray?) {
        if (!coroutineScope.isActive) {
            return
        }

        if (objectives == null) {
            return
        }

        val objectiveList = ArrayList<Objective>()
        for (i in 0 until objectives.length()) {
            try {
                val objectiveObject = objectives.getJSONObject(i)
                val objectiveId = objectiveObject.getLong("id")
                val objectiveBox = ObjectBox.get().boxFor(Objective::class.java)
                val objective = objectiveBox.query().equal(Objective_.objectiveId, objectiveId)
                    .build()
                    .findFirst() ?: Objective().apply {
                    this.objectiveId = objectiveId
                }

                objective.description = objectiveObject.optString("description")
                objective.address1 = objectiveObject.optString("address1")
                objective.address2 = objectiveObject.optString("address2")
                objective.city = objectiveObject.optString("city")
                objective.state = objectiveObject.optString("state")
                objective.postalCode = objectiveObject.optString("postalCode")
                objective.country = objectiveObject.optString("country")

                objective.linkJobs()

                objectiveList.add(objective)

            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                continue
            }
        }

        // Add a fake objective to represent "Anywhere Jobs".
        val objectiveBox = ObjectBox.get().boxFor(Objective::class.java)
        // Id -1 marks the sentinel. It is looked up first so repeated searches reuse one record,
        // and its description is reloaded from the string resource each time.
        val anywhereObjective =
            objectiveBox.query().equal(Objective_.objectiveId, -1L).build().findFirst()
                ?: Objective().apply {
                    this.objectiveId = -1L
                }

        anywhereObjective.description =
            FieldAgentContext.context.getString(R.string.facore_anywhere_jobs)
        anywhereObjective.linkJobs()

        objectiveList.add(anywhereObjective)

        // One batched write covers the listed objectives and the sentinel.
        objectiveBox.put(objectiveList)
    }

    /**
     * Counts stored jobs per jobId and builds a JobGroup only for ids held by more than one
     * record. Example: ids [7, 7, 9] give {7: 2, 9: 1}, so only 7 is grouped.
     */
    private fun createJobGroups() {
        if (!coroutineScope.isActive) {
            return
        }

        val jobBox = ObjectBox.get().boxFor(Job::class.java)
        val jobList =
            Job.jobQueryBuilder(jobBox).build().property(Job_.jobId).findLongs()

        val jobIdCountMap = HashMap<Long, Int>()
        for (id in jobList) {
            val count = jobIdCountMap[id]
            if (count == null) {
                jobIdCountMap[id] = 1
            } else {
                jobIdCountMap[id] = count + 1
            }
        }

        val jobGroupBox = ObjectBox.get().boxFor(JobGroup::class.java)
        for (entry in jobIdCountMap.entries) {
            if (entry.value > 1) {
                val jobId = entry.key
                // An existing group for this jobId is updated in place; otherwise a new one is
                // created.
                val jobGroup = jobGroupBox.query().equal(JobGroup_.jobId, jobId)
                    .build()
                    .findFirst() ?: JobGroup()

                // The header fields come from the first matching job in the available or hidden
                // states. If there is none, the group is neither filled nor saved.
                val job = Job.jobQueryBuilder(jobBox)
                    .equal(Job_.jobId, jobId)
                    .`in`(
                        Job_.status,
                        intArrayOf(
                            Job.Status.AVAILABLE.value,
                            Job.Status.HIDDEN_BY_AGENT.value,
                            Job.Status.HIDDEN_BY_ERROR.value
                        )
                    )
                    .build()
                    .findFirst()

                if (job == null) {
                    continue
                }

                jobGroup.jobId = job.jobId
                jobGroup.title = job.nameLine1
                jobGroup.timeAllowed = job.timeAllowed
                jobGroup.maxReservations = job.maxResponsesPerAgent
                jobGroup.currentReservations = job.currentAgentResponsesCount

                // All jobs with this jobId are attached, whatever their status.
                val sortedJobList = Job.jobQueryBuilder(jobBox).equal(Job_.jobId, jobId).build().find()
                jobGroup.jobs.addAll(sortedJobList)

                jobGroup.setGroupValues(sortedJobList)
                jobGroupBox.put(jobGroup)
            }
        }

        // Purge empty groups
        jobGroupBox.remove(jobGroupBox.query().filter { it.jobs.size == 0 }.build().find())
    }
}
