package net.brivovex.core.business.repositories

import io.objectbox.Box
import io.objectbox.kotlin.query

import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobTrait
import net.brivovex.core.business.models.v2.JobTrait_

/**
 * Updates the [Job.traits] of the [Job]s whose linked traits don't all match [Job.traitIds], using the [JobTrait]s from the database.
 */
fun linkJobTraitsToJobs(jobs: List<Job>?, jobBox: Box<Job>, jobTraitBox: Box<JobTrait>) {
    (jobs?.filter { it.traitIds.isNotEmpty() && !it.traits.hasAll { traits -> it.traitIds.contains(traits.traitId) } }
        ?: jobBox.query { filter { it.traitIds.isNotEmpty() && !it.traits.hasAll { traits -> it.traitIds.contains(traits.traitId) } } }.find()).onEach { job ->
        job.traits.clear()
        // Rebuilds traits from the box; ids with no stored JobTrait are left out. A null jobs list
        // scans every stored Job.
        job.traits.addAll(jobTraitBox.query { `in`(JobTrait_.traitId, job.traitIds.toLongArray()) }.find())
    }
            .also { jobBox.put(it) }
}
