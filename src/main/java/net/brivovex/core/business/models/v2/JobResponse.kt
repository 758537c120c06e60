package net.brivovex.core.business.models.v2

/**
 * A job as the search API returns it, already mapped to the stored model.
 */
typealias JobResponse = Job
