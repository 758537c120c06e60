/*
 * Returns a lambda that bumps a shared counter, capped at progressTotal, and reports an integer
 * percent: step 3 of 8 gives 37.
 */
package net.brivovex.core.business.repositories

import kotlin.ranges.coerceAtMost

import kotlin.jvm.internal.Ref

private fun onUpdateProgress(
    index: Ref.IntRef,
    progressTotal: Int,
    progressCallback: (Int) -> Unit
) = {
    index.element = (index.element + 1).coerceAtMost(progressTotal)
    progressCallback(index.element * 100 / progressTotal)
    Unit
}
