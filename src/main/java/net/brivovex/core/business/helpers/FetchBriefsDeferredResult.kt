/*
 * Suspends until the briefcase repository has fetched all briefs and returns that result
 * unchanged.
 */
package net.brivovex.core.business.helpers

import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.business.repositories.FetchAllBriefsResult

internal suspend fun fetchBriefsDeferredResult(
    briefcaseRepository: BriefcaseRepository
): FetchAllBriefsResult =
    briefcaseRepository.fetchAllBriefs()
