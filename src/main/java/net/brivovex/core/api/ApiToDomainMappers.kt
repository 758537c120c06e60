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
    return Job().apply {
        // Every mapped job gets the default type.
        type = Job.JobType.DEFAULT

        jobId = getJobId()
        jobTargetId = getJobTargetId()
        transientJobDisplayGroupId = getDisplayGroupId()
        // The master objective id wins when it parses as a Long, so "42" gives 42. A null or "abc"
        // falls back to getObjectiveId().
        objectiveId = getMasterObjectiveId()?.toLongOrNull() ?: getObjectiveId()
        timeAllowed = getTimeAllowed()
        estimatedCompletionTime = getEstimatedCompletionTime()
        jobDetailInstructions = getJobDetailInstructions()
        latitude = getLatitude()
        longitude = getLongitude()
        bounty = getBounty()
        // These flags are numeric. Only exactly 1 maps to true, and 0, 2 or any other value is
        // false.
        photoRequired = getPhotoRequired() == 1
        factDataRequired = getFactDataRequired() == 1
        audioRequired = getAudioRequired() == 1
        videoRequired = getVideoRequired() == 1
        travelRequired = getTravelRequired() == 1
        sortOrder = getSortOrder()
        distanceVisible = getDistanceVisible() == 1
        shownOnMap = getShownOnMap() == 1
        shownOnListView = getShownOnListView() == 1
        locationRequiredToReserve = getLocationRequiredToReserve()
        ticketJob = getTicketJob()
        ticketValue = getTicketValue()
        showingAllQuestions = showingAllQuestions
        preview = getPreview()
        repeatable = getRepeatable()
        hasReimbursement = getHasReimbursement()

        // Both dates are converted with the server time zone that came with the job.
        startDateTime = DateTimeHelper.convertStringToDate(getStartDateTime(), getServerTimeZone())
        stopDateTime = DateTimeHelper.convertStringToDate(getStopDateTime(), getServerTimeZone())

        // Each window bound is converted with its own window type plus all four raw window
        // strings. The four calls differ only in their first two arguments.
        reserveStartDateTime = DateTimeHelper.getDateFromTimeString(
            getRsvStart(),
            DateTimeHelper.JobWindowType.ReserveStart,
            getRsvStart(),
            getRsvStop(),
            getExcStart(),
            getExcStop()
        )
        reserveStopDateTime = DateTimeHelper.getDateFromTimeString(
            getRsvStop(),
            DateTimeHelper.JobWindowType.ReserveStop,
            getRsvStart(),
            getRsvStop(),
            getExcStart(),
            getExcStop()
        )
        executeStartDateTime = DateTimeHelper.getDateFromTimeString(
            getExcStart(),
            DateTimeHelper.JobWindowType.ExecuteStart,
            getRsvStart(),
            getRsvStop(),
            getExcStart(),
            getExcStop()
        )
        executeStopDateTime = DateTimeHelper.getDateFromTimeString(
            getExcStop(),
            DateTimeHelper.JobWindowType.ExecuteStop,
            getRsvStart(),
            getRsvStop(),
            getExcStart(),
            getExcStop()
        )

        nameLine1 = getNameLine1()
        nameLine2 = getNameLine2()
        nameLine3 = getNameLine3()
        nameLine4 = getNameLine4()

        customData = getCustomData()
        maxResponsesPerAgent = getMaxResponsesPerAgent()
        currentAgentResponsesCount = getCurrentAgentResponsesCount()

        // userLocation may be null. It is passed to the job together with the unit choice.
        setDistance(userLocation, isUsingMiles)

        optionalBriefIds = getOptionalBriefs()
        // Each raw filter is converted with JobFilter.valueFor, and list order is kept.
        filters = getFilters().map { JobFilter.valueFor(it) }
        // Trait ids are converted one at a time, keeping order and duplicates.
        traitIds = getTraitIds().map { traitId -> traitId.toLong() }
        requiredBriefIds = getRequiredBriefs()
    }
}

/**
 * Maps a [SerializedJobDisplayGroup] to a [JobDisplayGroup].
 */
internal fun SerializedJobDisplayGroup.toJobDisplayGroup(): JobDisplayGroup {
    return JobDisplayGroup().apply {
        // The label makes these getters read the serialized source, not same-named members of the
        // object being built inside apply.
        groupId = this@toJobDisplayGroup.getId()
        title = this@toJobDisplayGroup.getName()
        description = this@toJobDisplayGroup.getDescription()
        // A missing sort order becomes 0.
        sortOrder = (this@toJobDisplayGroup.getSortOrder() ?: 0).toLong()
    }
}

/**
 * Maps a [SerializedObjective] to an [Objective].
 */
internal fun SerializedObjective.toObjective(): Objective {
    return Objective(
        0L,
        getId(),
        getDescription(),
        getAddress1(),
        getAddress2(),
        getCity(),
        getState(),
        getPostalCode(),
        getCountry(),
        1,
        null
    )
}

/**
 * Maps a [SerializedJobTrait] to a [JobTrait].
 */
internal fun SerializedJobTrait.toJobTrait(): JobTrait {
    return JobTrait().apply {
        traitId = this@toJobTrait.getId()
        color = this@toJobTrait.getColor()
        label = this@toJobTrait.getLabel()
        shortLabel = this@toJobTrait.getShortLabel()
        description = this@toJobTrait.getDescription()
    }
}
