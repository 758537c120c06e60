/*
 * Holds display switches for a job list; only jobTraitsEnabled lacks a default.
 */
package fieldagent.libraries.uicomponents.job

data class JobListConfig(
    val jobTraitsEnabled: Boolean,
    val showJobGroups: Boolean = true,
    val showAllJobNameLines: Boolean = true,
)
