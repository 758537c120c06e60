package net.brivovex.core.business.repositories

import io.objectbox.Box

import net.brivovex.core.business.models.v2.JobTrait
import net.brivovex.core.business.models.v2.JobTrait_

/**
 * Matches each incoming trait to a stored one by traitId, so put() updates existing objects rather
 * than adding duplicates.
 */
suspend fun upsertJobTraits(
    jobTraits: List<JobTrait>,
    jobTraitBox: Box<JobTrait>,
    purgeMissingTraits: Boolean
) {
    // We'll first need to discover all locally-saved JobTraits that already match the traits being upserted
    for (newTrait in jobTraits) {
        // Attempt to find an existing JobTrait matching the current trait
        val builder = jobTraitBox.query()
        builder.equal(JobTrait_.traitId, newTrait.traitId)
        val query = builder.build()
        // ObjectBox returns 0 when nothing matches, and an id of 0 makes put() insert a new
        // object.
        val matchingTraitId = query.use { it.findUniqueId() }

        newTrait.id = matchingTraitId
    }

    // Put the upserted JobTraits into the local ObjectBox
    jobTraitBox.put(jobTraits)

    // When purging, any stored trait whose traitId is not in the incoming list is removed.
    if (purgeMissingTraits) {
        // Optionally, we'll then purge JobTrait objects which are not reported in the jobTraits collection
        val traitIds = jobTraits.map {
            it.traitId
        }.toLongArray()

        val builder = jobTraitBox.query()
        builder.notIn(
            JobTrait_.traitId,
            traitIds
        )

        val query = builder.build()

        val purgeIds = query.use { it.findIds() }
        jobTraitBox.removeByIds(purgeIds.toList())
    }
}
