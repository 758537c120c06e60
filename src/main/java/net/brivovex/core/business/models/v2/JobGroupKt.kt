/*
 * Derives reservation limits and job availability for a JobGroup from its jobs relation and
 * counters.
 */
@file:JvmName("JobGroupKt")

package net.brivovex.core.business.models.v2

import net.brivovex.core.business.helpers.JobWindowHelper

val JobGroup.hasSingleBounty: Boolean
    get() { return this.jobs.all { it.bounty == this.upToBounty } }

/**
 * A zero maximum means unlimited, so max 0 gives false, while max 3 with current 3 gives true.
 */
fun JobGroup.isRestricted(): Boolean  {
    return maxReservations != 0 && currentReservations >= maxReservations
}

val JobGroup.hasAvailableJobs: Boolean
    get() { return availableJobCount > 0 }

val JobGroup.availableJobCount: Int
    get() { return jobs.toList().count { it.isAvailable } }

val JobGroup.acceptedJobCount: Int
    get() { return jobs.toList().count { it.isAccepted } }

/**
 * Throws when the group has no jobs.
 */
val JobGroup.jobWindow: JobWindowHelper
    get() { return jobs.first().jobWindow }

val JobGroup.hasReimbursement: Boolean
    get() { return jobs.first().hasReimbursement }
