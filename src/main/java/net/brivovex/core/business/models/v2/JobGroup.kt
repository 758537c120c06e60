package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import net.brivovex.core.business.isVisible

@Entity
data class JobGroup(
        @Id var id: Long = 0,
        var jobId: Long = 0,
        var title: String? = null,
        var timeAllowed: Long = 0,
        var maxReservations: Int = 0,
        var currentReservations: Int = 0,
        var minDistance: Double = 0.0,
        var upToBounty: Double = 0.0
) {
    @Transient @JvmField var __boxStore: BoxStore? = null

    @JvmField var jobs: ToMany<Job> = ToMany(this, JobGroup_.jobs)

    /**
     * No reservations remain once the current count reaches or passes the maximum. With max 5 and
     * current 3 this gives 2, and with current 6 it gives 0. It is worked out on each read, so it
     * follows incrementReservations and decrementReservations.
     */
    val reservationsRemaining get() = if (currentReservations < maxReservations) maxReservations - currentReservations else 0

    fun visibleJobs(): List<Job> {
        // Drop cached relation entries so the jobs are reloaded from the store
        jobs.reset()
        return jobs.toMutableList().filter { it.isVisible() || it.isAccepted || it.isReserving }.sortedBy { it.distance }
    }

    /**
     * An empty list leaves both values at 0.0.
     */
    fun setGroupValues(jobs: List<Job>) {
        minDistance = jobs.minByOrNull { it.distance }?.distance ?: 0.0
        upToBounty = jobs.maxByOrNull { it.bounty }?.bounty ?: 0.0
    }

    /**
     * Accepted jobs stay visible.
     */
    fun hideJobs() {
        for (job in jobs) {
            if(!job.isAccepted)
                job.hide(false)
        }
    }

    /**
     * Refreshes the group's minimum distance and top bounty before counting.
     */
    fun incrementReservations() {
        setGroupValues(jobs)
        currentReservations += 1
    }

    fun decrementReservations() {
        setGroupValues(jobs)
        // The count never drops below zero.
        if (currentReservations > 0) currentReservations -= 1
    }
}
