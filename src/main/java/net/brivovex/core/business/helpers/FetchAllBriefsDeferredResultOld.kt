/*
 * Suspends on BriefcaseRepository.fetchAllBriefs and returns its result unchanged, adding nothing
 * around the call.
 */
package net.brivovex.core.business.helpers

import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.business.repositories.FetchAllBriefsResult

suspend fun fetchAllBriefsDeferredResultOld(briefcaseRepository: BriefcaseRepository): FetchAllBriefsResult {
    return briefcaseRepository.fetchAllBriefs()
}
