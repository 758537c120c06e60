/*
 * Converts serialized API objects for jobs, display groups, objectives and traits into domain
 * models, with one extension function per type. Each function builds a new domain object and
 * copies fields across, turning integer flags into booleans, numeric IDs into Long and date
 * strings into dates through DateTimeHelper. The functions keep no state of their own; the job
 * mapper also takes the user's location and unit choice so it can set a distance.
 */
package net.brivovex.core.api

import android.location.Location
import fieldagent.libraries.api.SerializedJob
import fieldagent.libraries.api.SerializedJobDisplayGroup
import fieldagent.libraries.api.SerializedJobTrait
import fieldagent.libraries.api.SerializedObjective
import net.brivovex.core.business.helpers.DateTimeHelper
import net.brivovex.core.business.helpers.JobFilter
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.JobTrait
import net.brivovex.core.business.models.v2.Objective

/**
 * Maps a [SerializedJob] to a [Job].
 *
 * This is a data model update only. It does not create any saved persistence. It also does not have
 * any relation data (questions, quiz questions, etc.).
 *
 * Note that the [userLocation] is used to set the job's distance.
 *
 * Additionally, [Job.showingAllQuestions] is _not_ mapped as this is a user choice
 * and not part of the job data.
 */
internal fun SerializedJob.toJob(userLocation: Location?, isUsingMiles: Boolean): Job {
    // Inside apply, unqualified names refer to the new Job, so every value from the source is read
    // through this@toJob to avoid picking up the Job's own property of the same name.
    return Job().apply {
        type = Job.JobType.DEFAULT

        jobId = this@toJob.jobId
        jobTargetId = this@toJob.jobTargetId
        transientJobDisplayGroupId = this@toJob.displayGroupId.toLong()
        // A master objective ID wins when it parses as a number, so "42" gives 42L; a null or
        // non-numeric value such as "abc" falls back to the plain objectiveId.
        objectiveId = this@toJob.masterObjectiveId?.toLongOrNull() ?: this@toJob.objectiveId
        timeAllowed = this@toJob.timeAllowed.toLong()
        estimatedCompletionTime = this@toJob.estimatedCompletionTime
        jobDetailInstructions = this@toJob.jobDetailInstructions
        latitude = this@toJob.latitude
        longitude = this@toJob.longitude
        bounty = this@toJob.bounty
        // Flags arrive as integers, and only exactly 1 becomes true, so 0, 2 or -1 all map to
        // false; the same rule applies to the flags that follow.
        photoRequired = this@toJob.photoRequired == 1
        factDataRequired = this@toJob.factDataRequired == 1
        audioRequired = this@toJob.audioRequired == 1
        videoRequired = this@toJob.videoRequired == 1
        travelRequired = this@toJob.travelRequired == 1
        sortOrder = this@toJob.sortOrder
        distanceVisible = this@toJob.distanceVisible == 1
        shownOnMap = this@toJob.shownOnMap == 1
        shownOnListView = this@toJob.shownOnListView == 1
        locationRequiredToReserve = this@toJob.locationRequiredToReserve
        ticketJob = this@toJob.ticketJob
        ticketValue = this@toJob.ticketValue
        showingAllQuestions = showingAllQuestions
        preview = this@toJob.preview
        repeatable = this@toJob.repeatable
        hasReimbursement = this@toJob.hasReimbursement

        // The start and stop strings are interpreted in the server's time zone rather than the
        // device's.
        startDateTime = DateTimeHelper.convertStringToDate(this@toJob.startDateTime, this@toJob.serverTimeZone)
        stopDateTime = DateTimeHelper.convertStringToDate(this@toJob.stopDateTime, this@toJob.serverTimeZone)

        // Each window boundary is resolved from its own string plus a type tag, and all four raw
        // reserve and execute strings are passed every time, so the helper sees the whole window
        // set when it works out any one boundary.
        reserveStartDateTime = DateTimeHelper.getDateFromTimeString(
            this@toJob.rsvStart,
            DateTimeHelper.JobWindowType.ReserveStart,
            this@toJob.rsvStart,
            this@toJob.rsvStop,
            this@toJob.excStart,
            this@toJob.excStop
        )
        reserveStopDateTime = DateTimeHelper.getDateFromTimeString(
            this@toJob.rsvStop,
            DateTimeHelper.JobWindowType.ReserveStop,
            this@toJob.rsvStart,
            this@toJob.rsvStop,
            this@toJob.excStart,
            this@toJob.excStop
        )
        executeStartDateTime = DateTimeHelper.getDateFromTimeString(
            this@toJob.excStart,
            DateTimeHelper.JobWindowType.ExecuteStart,
            this@toJob.rsvStart,
            this@toJob.rsvStop,
            this@toJob.excStart,
            this@toJob.excStop
        )
        executeStopDateTime = DateTimeHelper.getDateFromTimeString(
            this@toJob.excStop,
            DateTimeHelper.JobWindowType.ExecuteStop,
            this@toJob.rsvStart,
            this@toJob.rsvStop,
            this@toJob.excStart,
            this@toJob.excStop
        )

        nameLine1 = this@toJob.nameLine1
        nameLine2 = this@toJob.nameLine2
        nameLine3 = this@toJob.nameLine3
        nameLine4 = this@toJob.nameLine4

        customData = this@toJob.customData
        maxResponsesPerAgent = this@toJob.maxResponsesPerAgent
        currentAgentResponsesCount = this@toJob.currentAgentResponsesCount

        // Called after latitude and longitude have been assigned above, with the caller's
        // location, which may be null, and unit flag.
        setDistance(userLocation, isUsingMiles)

        optionalBriefIds = this@toJob.optionalBriefs
        // Each raw filter value is converted on its own through JobFilter.valueFor, and the
        // resulting list keeps the server's order.
        filters = this@toJob.filters.map { JobFilter.valueFor(it) }
        // Every trait ID is widened to Long, so the list keeps the same length and order as the
        // source.
        traitIds = this@toJob.traitIds.map { traitId -> traitId.toLong() }
        requiredBriefIds = this@toJob.requiredBriefs
    }
}

/**
 * Maps a [SerializedJobDisplayGroup] to a [JobDisplayGroup].
 */
internal fun SerializedJobDisplayGroup.toJobDisplayGroup(): JobDisplayGroup {
    return JobDisplayGroup().apply {
        groupId = this@toJobDisplayGroup.id.toLong()
        title = this@toJobDisplayGroup.name
        description = this@toJobDisplayGroup.description
        // A missing sort order becomes 0, so groups without one are treated as sort order 0.
        sortOrder = (this@toJobDisplayGroup.sortOrder ?: 0).toLong()
    }
}

/**
 * Maps a [SerializedObjective] to an [Objective].
 */
internal fun SerializedObjective.toObjective(): Objective {
    return Objective(
        0L,
        id,
        description,
        address1,
        address2,
        city,
        state,
        postalCode,
        country
    )
}

/**
 * Maps a [SerializedJobTrait] to a [JobTrait].
 */
internal fun SerializedJobTrait.toJobTrait(): JobTrait {
    return JobTrait().apply {
        traitId = this@toJobTrait.id
        color = this@toJobTrait.color
        label = this@toJobTrait.label
        shortLabel = this@toJobTrait.shortLabel
        description = this@toJobTrait.description
    }
}
