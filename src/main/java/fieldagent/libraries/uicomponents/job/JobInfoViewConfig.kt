/*
 * Bundles the values shown for one job in an immutable data class: preformatted strings, a ticket
 * value, display flags and its trait configs.
 */
package fieldagent.libraries.uicomponents.job

data class JobInfoViewConfig(
    val title: String,
    val store: String,
    val address: String,
    val distanceText: String,
    val bountyText: String,
    val ticketValue: Int,
    val timeAllowed: String,
    val anywhereJob: Boolean,
    val ticketJob: Boolean,
    val shouldShowExecuteWindowBanner: Boolean,
    val executeStartTimeString: String,
    val executeStopTimeString: String,
    val jobTraitConfigs: List<JobTraitConfig>,
)
