/*
 * Identifies the staff-only toggles; it has one value, for including draft jobs.
 */
package net.brivovex.modules.job.available

enum class StaffOption {
    IncludeDraftJobs
}
