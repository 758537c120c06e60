/*
 * Persists display groups of jobs in ObjectBox and builds the job records that belong to them from
 * server JSON, then serves the group to list code through the ExpandableGroup overrides.
 * saveFromJSON finds or creates a group by its server id and copies fields without storing it.
 * saveJob updates or creates one job, links it to this group and adds it to the jobs relation,
 * while saveJobDetails does the same parsing with no group link and stores the job itself.
 * visibleJobs prunes the jobs relation in place and returns a sorted copy, and both hide and
 * getGroupChildren go through it, so reading the children also changes the relation.
 */
package net.brivovex.core.business.models.v2

import android.location.Location

import io.objectbox.BoxStore
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.helpers.DateTimeHelper
import net.brivovex.core.business.helpers.JobFilter
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.isVisible
import net.brivovex.core.business.jobComparator

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Stored as an ObjectBox entity; getGroupId, getGroupTitle and the other overrides below expose
 * these fields to code that works on ExpandableGroup.
 */
@Entity
class JobDisplayGroup:
    ExpandableGroup
{
    // Local primary key set by ObjectBox on put; a value of 0 means the group has not been stored
    // yet, so a put inserts it.
    @Id
    var id: Long = 0
    // Server-side group id and the lookup key in saveFromJSON; @JvmField keeps Kotlin from
    // generating a getGroupId() getter that would clash with the override below.
    @JvmField
    var groupId: Long = 0
    // Copied from the JSON "type" value in saveFromJSON.
    var groupType: Long = 0
    // Returned as the primary sort key by getGroupPrimarySortOrder.
    var sortOrder: Long = 0
    // Null title and description are reported as empty strings by their getters.
    var title: String? = null
    var description: String? = null
    // Holds the store ObjectBox attaches to a loaded entity so the ToMany can load its targets;
    // @Transient keeps it out of the stored fields.
    @Transient @JvmField var __boxStore: BoxStore? = null
    // Many-to-many relation to jobs; visibleJobs removes entries from it directly.
    var jobs: ToMany<Job>? = ToMany(this, JobDisplayGroup_.jobs)

    companion object
    {
        // Returns the group without calling put, so the caller must store it; a missing key makes
        // getInt or getString throw JSONException.
        fun saveFromJSON(
            groupJSON: JSONObject,
            jobDisplayGroupBox: Box<JobDisplayGroup>
        ): JobDisplayGroup
        {
            val idValue = groupJSON.getInt("id").toLong()
            // findUnique throws if more than one stored group has this groupId, and returns null
            // if none has it.
            var jobDisplayGroup = jobDisplayGroupBox.query()
                                                    .equal(JobDisplayGroup_.groupId, idValue)
                                                    .build()
                                                    .findUnique()
            if (jobDisplayGroup == null)
            {
                // A new group gets only groupId here; id stays 0 until it is put.
                jobDisplayGroup = JobDisplayGroup()
                jobDisplayGroup.groupId = idValue
            }

            // Every call overwrites these four fields; if a later key is missing, the fields set
            // before it are already changed on the in-memory object when the exception leaves.
            jobDisplayGroup.title = groupJSON.getString("name")
            jobDisplayGroup.description = groupJSON.getString("groupDescription")
            jobDisplayGroup.sortOrder = groupJSON.getInt("sortOrder").toLong()
            jobDisplayGroup.groupType = groupJSON.getInt("type").toLong()

            return jobDisplayGroup
        }

        // Parses and stores a job with no link to any group; unlike saveJob it calls put itself
        // and leaves out hasReimbursement and the response counts.
        fun saveJobDetails(
            jobJSON: JSONObject,
            userLocation: Location?,
            isUsingMiles: Boolean
        ): Job
        {
            val jobBox = ObjectBox.get().boxFor(
                Job::class.java
            )
            val jobid = jobJSON.getInt("jobid").toLong()
            val jobTargetId = jobJSON.getInt("jobTargetId").toLong()
            // A job is identified by the pair of jobId and jobTargetId, so the same jobId with
            // another target id is a separate record.
            var job = Job.jobQueryBuilder(jobBox)
                         .equal(
                             Job_.jobId,
                             jobid
                         )
                         .equal(
                             Job_.jobTargetId,
                             jobTargetId
                         )
                         .build()
                         .findUnique()
            if (job == null)
            {
                // New jobs start as AVAILABLE before the hidden lookup below can override that
                // status.
                job = Job()
                job.jobId = jobid
                job.jobTargetId = jobTargetId
                job.status = Job.Status.AVAILABLE.value
            }
            else if (job.isAccepted || job.isExpired)
            {
                // Accepted or expired jobs are returned as stored, with no JSON fields applied and
                // no put.
                return job
            }
            // When no hidden lookup exists for this target, an existing job keeps its stored
            // status.
            val hiddenLookup = ObjectBox.boxFor(
                JobHiddenLookup::class.java
            )
                                        .query()
                                        .equal(
                                            JobHiddenLookup_.jobTargetId,
                                            jobTargetId
                                        )
                                        .build()
                                        .findFirst()
            if (hiddenLookup != null)
            {
                // hiddenByUser true gives HIDDEN_BY_AGENT; any other lookup gives HIDDEN_BY_ERROR.
                job.status = if (hiddenLookup.hiddenByUser) Job.Status.HIDDEN_BY_AGENT.value else Job.Status.HIDDEN_BY_ERROR.value
            }
            job.type = Job.JobType.DEFAULT
            // The fallback getLong("objid") is evaluated before optLong runs, so "objid" must be
            // present even when "masterObjectiveId" is, or JSONException is thrown.
            job.objectiveId = jobJSON.optLong(
                "masterObjectiveId",
                jobJSON.getLong("objid")
            )
            job.timeAllowed = jobJSON.getLong("reserveTime")
            job.estimatedCompletionTime = jobJSON.optInt(
                "estimatedCompletionTime",
                0
            )
            // Only CRLF pairs become <br>; a lone \n stays as it is.
            job.jobDetailInstructions = jobJSON.getString("instr")
                                               .replace(
                                                   "\r\n",
                                                   "<br>"
                                               )
            // A missing latitude or longitude becomes 0.0, and setDistance later works from that
            // value.
            job.latitude = jobJSON.optDouble(
                "lat",
                0.0
            )
            job.longitude = jobJSON.optDouble(
                "long",
                0.0
            )
            job.bounty = jobJSON.getDouble("agentBounty")
            // These flags are integers where only 1 means true; for example 2 or 0 both give
            // false.
            job.photoRequired = jobJSON.getInt("reqPic") == 1
            job.factDataRequired = jobJSON.getInt("reqFact") == 1
            job.audioRequired = jobJSON.getInt("reqAud") == 1
            job.videoRequired = jobJSON.getInt("reqVid") == 1
            job.travelRequired = jobJSON.getInt("reqTrav") == 1
            job.sortOrder = jobJSON.getLong("jobSortOrder")
            job.distanceVisible = jobJSON.getInt("shouldShowDistance") == 1
            job.shownOnMap = jobJSON.getInt("shouldShowOnMap") == 1
            job.shownOnListView = jobJSON.getInt("showOnListView") == 1
            // optBoolean without a default gives false when the key is missing.
            job.locationRequiredToReserve = jobJSON.optBoolean("requireReservationLocation")
            job.ticketJob = jobJSON.optBoolean(
                "isTicketJob",
                false
            )
            job.ticketValue = jobJSON.optInt(
                "ticketValue",
                0
            )
            job.showingAllQuestions = jobJSON.optBoolean(
                "tocShowAll",
                false
            )
            job.preview = jobJSON.optBoolean(
                "isPreview",
                false
            )
            job.repeatable = jobJSON.optBoolean(
                "is_repeatable",
                false
            )
            // Missing timezone falls back to "UTC" for the two full date strings below.
            val timeZoneId = jobJSON.optString(
                "serverTimezone",
                "UTC"
            )
            job.startDateTime = DateTimeHelper.convertStringToDate(
                jobJSON.optString("startDateTime"),
                timeZoneId
            )
            job.stopDateTime = DateTimeHelper.convertStringToDate(
                jobJSON.optString("stopDateTime"),
                timeZoneId
            )

            // All four window strings go into every getDateFromTimeString call, so each bound is
            // computed with the other three available; a missing key gives an empty string.
            val reserveStartString = jobJSON.optString("reserveStartTime", "")
            val reserveStopString = jobJSON.optString("reserveStopTime", "")
            val executeStartString = jobJSON.optString("executeStartTime", "")
            val executeStopString = jobJSON.optString("executeStopTime", "")
            job.reserveStartDateTime = DateTimeHelper.getDateFromTimeString(
                reserveStartString,
                DateTimeHelper.JobWindowType.ReserveStart,
                reserveStartString,
                reserveStopString,
                executeStartString,
                executeStopString
            )
            job.reserveStopDateTime = DateTimeHelper.getDateFromTimeString(
                reserveStopString,
                DateTimeHelper.JobWindowType.ReserveStop,
                reserveStartString,
                reserveStopString,
                executeStartString,
                executeStopString
            )
            job.executeStartDateTime = DateTimeHelper.getDateFromTimeString(
                executeStartString,
                DateTimeHelper.JobWindowType.ExecuteStart,
                reserveStartString,
                reserveStopString,
                executeStartString,
                executeStopString
            )
            job.executeStopDateTime = DateTimeHelper.getDateFromTimeString(
                executeStopString,
                DateTimeHelper.JobWindowType.ExecuteStop,
                reserveStartString,
                reserveStopString,
                executeStartString,
                executeStopString
            )
            // The four name lines are required, and a missing one throws JSONException.
            job.nameLine1 = jobJSON.getString("nameLine1")
            job.nameLine2 = jobJSON.getString("nameLine2")
            job.nameLine3 = jobJSON.getString("nameLine3")
            job.nameLine4 = jobJSON.getString("nameLine4")
            job.customData = jobJSON.optString("jobCustomData")
            // Overwrites jobTargetId with the same key already read by getInt, so for a valid JSON
            // object the value does not change.
            job.jobTargetId = jobJSON.optInt("jobTargetId").toLong()
            // Briefs become an empty list when the array is absent, while traitIds below stay null
            // when their array is absent.
            job.optionalBriefIds = getBriefs(
                jobJSON,
                "optionalBriefs"
            )
            // Filter strings the mapping lambda turns into null are dropped, and duplicates
            // collapse.
            job.filters = getJobFilters(jobJSON.optJSONArray("filters")) { JobFilter.Companion.valueFor(it) }
            job.traitIds = jobJSON.optJSONArray("traitIds")?.let { traitIdsArray ->
                val traitIds = mutableListOf<Long>()
                for (i in 0 until traitIdsArray.length())
                {
                    // getInt on a non-numeric element throws JSONException here, which nothing in
                    // this method catches.
                    traitIds.add(traitIdsArray.getInt(i).toLong())
                }
                traitIds
            }
            job.requiredBriefIds = getBriefs(
                jobJSON,
                "requiredBriefs"
            )
            // setDistance runs after latitude and longitude are set, because it works from them.
            job.setDistance(
                userLocation,
                isUsingMiles
            )

            // put inserts a new job or updates the stored one, matched by its ObjectBox id.
            jobBox.put(job)

            return job
        }

        // Returns the longs parsed before the first bad element; for example [3, "x", 5] logs the
        // exception and returns [3].
        private fun getBriefs(
            jobJson: JSONObject,
            propertyName: String
        ): List<Long>
        {
            val briefs: MutableList<Long> = ArrayList()
            val briefsJSONArray = jobJson.optJSONArray(propertyName)
            if (briefsJSONArray == null)
            {
                return briefs
            }

            try
            {
                for (i in 0 until briefsJSONArray.length())
                {
                    briefs.add(briefsJSONArray.getLong(i))
                }
            }
            catch (e: JSONException)
            {
                FieldAgentEventLogger.logException(e)
            }
            return briefs
        }

        // A mutableSetOf keeps insertion order while removing repeats; for example ["a","b","a"]
        // with both values mapped yields two filters in order a, b. A getString failure propagates
        // to the caller.
        private fun <T> getJobFilters(jsonArray: JSONArray?, obtainEnumFromValue: (String) -> T?): List<T>
        {
            jsonArray?.let {
                val filters = mutableSetOf<T>()
                for (i in 0 until it.length())
                {
                    val filterValue = it.getString(i)
                    obtainEnumFromValue(filterValue)?.let { filter -> filters.add(filter) }
                }
                return filters.toList()
            }
            return emptyList()
        }
    }

    // Same parsing as saveJobDetails plus reimbursement and response counts, but it links the job
    // to this group and does not put the job itself, so storing it is left to the caller.
    fun saveJob(
        jobJSON: JSONObject,
        userLocation: Location?,
        isUsingMiles: Boolean
    ): Job?
    {
        val jobid = jobJSON.getInt("jobid").toLong()
        val jobTargetId = jobJSON.getInt("jobTargetId").toLong()
        var job = Job.jobQueryBuilder(
            ObjectBox.boxFor(Job::class.java)
        )
                     .equal(
                         Job_.jobId,
                         jobid
                     )
                     .equal(
                         Job_.jobTargetId,
                         jobTargetId
                     )
                     .build()
                     .findUnique()
        if (job == null)
        {
            job = Job()
            job.jobId = jobid
            job.jobTargetId = jobTargetId
            job.status = Job.Status.AVAILABLE.value
        }
        else if (job.isAccepted || job.isExpired)
        {
            // Accepted or expired jobs give null here, whereas saveJobDetails returns the stored
            // job.
            return null
        }
        val hiddenLookup = ObjectBox.boxFor(
            JobHiddenLookup::class.java
        )
                                    .query()
                                    .equal(
                                        JobHiddenLookup_.jobTargetId,
                                        jobTargetId
                                    )
                                    .build()
                                    .findFirst()
        if (hiddenLookup != null)
        {
            job.status = if (hiddenLookup.hiddenByUser) Job.Status.HIDDEN_BY_AGENT.value else Job.Status.HIDDEN_BY_ERROR.value
        }
        job.type = Job.JobType.DEFAULT
        job.objectiveId = jobJSON.optLong(
            "masterObjectiveId",
            jobJSON.getLong("objid")
        )
        job.timeAllowed = jobJSON.getLong("reserveTime")
        job.estimatedCompletionTime = jobJSON.optInt(
            "estimatedCompletionTime",
            0
        )
        job.jobDetailInstructions = jobJSON.getString("instr")
                                           .replace(
                                               "\r\n",
                                               "<br>"
                                           )
        job.latitude = jobJSON.optDouble(
            "lat",
            0.0
        )
        job.longitude = jobJSON.optDouble(
            "long",
            0.0
        )
        job.bounty = jobJSON.getDouble("agentBounty")
        job.photoRequired = jobJSON.getInt("reqPic") == 1
        job.factDataRequired = jobJSON.getInt("reqFact") == 1
        job.audioRequired = jobJSON.getInt("reqAud") == 1
        job.videoRequired = jobJSON.getInt("reqVid") == 1
        job.travelRequired = jobJSON.getInt("reqTrav") == 1
        job.sortOrder = jobJSON.getLong("jobSortOrder")
        job.distanceVisible = jobJSON.getInt("shouldShowDistance") == 1
        job.shownOnMap = jobJSON.getInt("shouldShowOnMap") == 1
        job.shownOnListView = jobJSON.getInt("showOnListView") == 1
        job.locationRequiredToReserve = jobJSON.optBoolean("requireReservationLocation")
        job.ticketJob = jobJSON.optBoolean(
            "isTicketJob",
            false
        )
        job.ticketValue = jobJSON.optInt(
            "ticketValue",
            0
        )
        job.showingAllQuestions = jobJSON.optBoolean(
            "tocShowAll",
            false
        )
        job.preview = jobJSON.optBoolean(
            "isPreview",
            false
        )
        job.repeatable = jobJSON.optBoolean(
            "is_repeatable",
            false
        )
        // Only this path reads hasReimbursement; saveJobDetails leaves the field as it is.
        job.hasReimbursement = jobJSON.optBoolean(
            "hasReimbursement",
            false
        )
        val timeZoneId = jobJSON.optString(
            "serverTimezone",
            "UTC"
        )
        job.startDateTime = DateTimeHelper.convertStringToDate(
            jobJSON.optString("startDateTime"),
            timeZoneId
        )
        job.stopDateTime = DateTimeHelper.convertStringToDate(
            jobJSON.optString("stopDateTime"),
            timeZoneId
        )

        val reserveStartString = jobJSON.optString("reserveStartTime", "")
        val reserveStopString = jobJSON.optString("reserveStopTime", "")
        val executeStartString = jobJSON.optString("executeStartTime", "")
        val executeStopString = jobJSON.optString("executeStopTime", "")
        job.reserveStartDateTime = DateTimeHelper.getDateFromTimeString(
            reserveStartString,
            DateTimeHelper.JobWindowType.ReserveStart,
            reserveStartString,
            reserveStopString,
            executeStartString,
            executeStopString
        )
        job.reserveStopDateTime = DateTimeHelper.getDateFromTimeString(
            reserveStopString,
            DateTimeHelper.JobWindowType.ReserveStop,
            reserveStartString,
            reserveStopString,
            executeStartString,
            executeStopString
        )
        job.executeStartDateTime = DateTimeHelper.getDateFromTimeString(
            executeStartString,
            DateTimeHelper.JobWindowType.ExecuteStart,
            reserveStartString,
            reserveStopString,
            executeStartString,
            executeStopString
        )
        job.executeStopDateTime = DateTimeHelper.getDateFromTimeString(
            executeStopString,
            DateTimeHelper.JobWindowType.ExecuteStop,
            reserveStartString,
            reserveStopString,
            executeStartString,
            executeStopString
        )
        job.nameLine1 = jobJSON.getString("nameLine1")
        job.nameLine2 = jobJSON.getString("nameLine2")
        job.nameLine3 = jobJSON.getString("nameLine3")
        job.nameLine4 = jobJSON.getString("nameLine4")
        job.customData = jobJSON.optString("jobCustomData")
        job.jobTargetId = jobJSON.optInt("jobTargetId").toLong()
        // Missing response counts become 0 through optInt.
        job.maxResponsesPerAgent = jobJSON.optInt("jobMaxResponsesPerAgent")
        job.currentAgentResponsesCount = jobJSON.optInt("numCurrentAgentResponsesForJob")
        job.setDistance(
            userLocation,
            isUsingMiles
        )
        // Sets the job's to-one link to this group before it is added to the jobs relation, so the
        // link is in place in both directions.
        job.jobDisplayGroup.target = this
        job.optionalBriefIds = getBriefs(
            jobJSON,
            "optionalBriefs"
        )
        job.filters = getJobFilters(jobJSON.optJSONArray("filters")) { JobFilter.Companion.valueFor(it) }
        job.traitIds = jobJSON.optJSONArray("traitIds")?.let { traitIdsArray ->
            val traitIds = mutableListOf<Long>()
            for (i in 0 until traitIdsArray.length())
            {
                traitIds.add(traitIdsArray.getInt(i).toLong())
            }
            traitIds
        }
        job.requiredBriefIds = getBriefs(
            jobJSON,
            "requiredBriefs"
        )
        // When jobs is null only the to-one link above is set; a job already in the relation may
        // be added again.
        jobs?.add(job)
        return job
    }

    // Hides only the jobs visibleJobs keeps, and it prunes the relation as a side effect.
    override fun hide()
    {
        Job.hide(visibleJobs())
    }

    override fun getGroupId(): Long
    {
        return groupId
    }

    override fun getGroupTitle(): String
    {
        return title ?: ""
    }

    override fun getGroupDescription(): String
    {
        return description ?: ""
    }

    // Each call runs visibleJobs, so asking for the children also removes invisible and repeated
    // grouped jobs from the relation.
    override fun getGroupChildren(): List<Job>
    {
        return visibleJobs()
    }

    override fun getGroupPrimarySortOrder(): Long
    {
        return sortOrder
    }

    // Always 0.0, so groups with equal sortOrder are not told apart by this key.
    override fun getGroupSecondarySortOrder(): Double
    {
        return 0.0
    }

    // Removes invisible jobs and repeated or restricted grouped jobs from the relation, then sorts the rest
    fun visibleJobs(): List<Job>
    {
        // A null relation gives an empty list and nothing is pruned.
        val jobs = jobs ?: return mutableListOf()

        // Holds the jobIds of grouped jobs kept so far; jobs that are not grouped are never
        // checked against it or added to it.
        val allJobIds = mutableListOf<Long>()

        // Iterates the relation itself, so iterator.remove takes jobs out of the ToMany and not
        // out of a copy.
        val iterator = jobs.iterator()
        while (iterator.hasNext())
        {
            val job = iterator.next()
            if (!job.isVisible())
            {
                iterator.remove()
            }
            else if (job.isGrouped)
            {
                val jobGroup = job.jobGroup.target
                // The first grouped job with a given jobId is kept; for example, two grouped jobs
                // with jobId 7 and different target ids leave only the first one reached.
                if (jobGroup.isRestricted() || allJobIds.contains(job.jobId))
                {
                    iterator.remove()
                }
                else
                {
                    allJobIds.add(job.jobId)
                }
            }
        }

        // sortedWith returns a new list, so the relation keeps its own order while callers get the
        // jobComparator order.
        return jobs.sortedWith(jobComparator())
    }
}
