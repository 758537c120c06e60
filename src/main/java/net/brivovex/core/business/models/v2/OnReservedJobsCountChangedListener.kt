/*
 * Callback that receives the new number of reserved jobs.
 */
package net.brivovex.core.business.models.v2

interface OnReservedJobsCountChangedListener {
    fun onReservedJobsCountChanged(reservedCount: Int)
}
