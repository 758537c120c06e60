package net.brivovex

import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import net.brivovex.core.DeepLinkDestination

/**
 * Retrieves the corresponding navigation graph ID for the given deep link destination.
 *
 * @return The navigation graph ID if it exists, otherwise -1 is returned as a fallback
 */
internal fun DeepLinkDestination.navGraphId(): Int {
    // Only the six top-level destinations have a nav graph here; every other destination, such as
    // JobDetail, is absent from the map.
    val navGraphIdMap = mapOf(
        DeepLinkDestination.Search to R.id.nav_graph_search,
        DeepLinkDestination.Active to R.id.nav_graph_active,
        DeepLinkDestination.Earnings to R.id.faearnings_nav_graph,
        DeepLinkDestination.Explore to R.id.faexplore_nav_graph,
        DeepLinkDestination.Account to R.id.faaccount_nav_graph,
        DeepLinkDestination.Dashboard to R.id.fadashboard_nav_graph
    )
    // Missing destinations return -1 rather than null, so callers must check for it before using
    // the ID.
    return navGraphIdMap[this] ?: -1
}

/**
 * Maps the ActiveWorkViewType to its corresponding layout resource ID.
 */
fun ActiveWorkViewType.layoutId(): Int =
    when (this) {
        // The when is an expression with no else branch, so a new view type fails to compile until
        // it is mapped; some types share one layout.
        ActiveWorkViewType.Expired -> R.layout.list_item_expired_job
        ActiveWorkViewType.Active -> R.layout.list_item_active_job
        ActiveWorkViewType.PendingExecution -> R.layout.list_item_pending_execution_job
        ActiveWorkViewType.SubmissionInProgress -> R.layout.list_item_submitting_in_progress_job
        ActiveWorkViewType.SubmissionSuccess, ActiveWorkViewType.SubmissionFailed -> R.layout.list_item_data_captured_job
        ActiveWorkViewType.ReservationInProgress -> R.layout.list_item_reservation_in_progress
        ActiveWorkViewType.ReservationRetry, ActiveWorkViewType.ReservationFailed -> R.layout.list_item_reservation_failure
    }
