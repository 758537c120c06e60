/*
 * Renders the active jobs as a scrolling list, or an empty-state view when there are none. Each
 * job becomes a row config, and the row's view type picks which row layout to draw. Active and
 * pending-execution rows sit in a swipe-to-delete container; a row is removed or snapped back when
 * its `jobTargetId` matches the `itemToDelete` or `itemToReset` event passed in. Every user action
 * on a row is forwarded to `listener`, and new delete or reset events come back through the
 * parameters.
 */
package net.brivovex.modules.job.reserved

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import fieldagent.libraries.uicomponents.swipe.SwipeConfig
import fieldagent.libraries.uicomponents.swipe.SwipeToDeleteContainer

import net.brivovex.R
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.resolveActiveWorkViewType
import net.brivovex.core.business.toActiveWorkListItemConfig
import net.brivovex.core.presentation.ActiveWorkJobEvent
import net.brivovex.modules.job.reserved.components.ActiveWorkListItemActive
import net.brivovex.modules.job.reserved.components.ActiveWorkListItemExpired
import net.brivovex.modules.job.reserved.components.ActiveWorkListItemPendingExecution
import net.brivovex.modules.job.reserved.components.ActiveWorkListItemReservationFailed
import net.brivovex.modules.job.reserved.components.ActiveWorkListItemReservationInProgress
import net.brivovex.modules.job.reserved.components.ActiveWorkListItemSubmissionDataCaptured
import net.brivovex.modules.job.reserved.components.ActiveWorkListItemSubmissionInProgress

import okhttp3.internal.immutableListOf

/**
 * A composable function that displays the active work list.
 *
 * @param items a state of active jobs.
 * @param lowStorageHelperEnabled flag indicating if low storage helper is enabled.
 * @param itemToDelete the active work job event item to delete.
 * @param itemToReset the active work job event item to reset.
 * @param listener the listener for active work list actions.
 *
 */
@Composable
fun ActiveWorkList(
    items: State<List<Job>?>,
    lowStorageHelperEnabled: Boolean,
    itemToDelete: ActiveWorkJobEvent? = null,
    itemToReset: ActiveWorkJobEvent? = null,
    listener: ActiveWorkListActions
) {
    // A null state and an empty list take the same path, so the caller never has to supply an
    // empty list itself.
    val jobs = items.value ?: immutableListOf()
    // Built once per composition of the list and shared by every swipeable row, so all rows get
    // the same background colour, label and text colour.
    val swipeConfig = SwipeConfig(
        colorResource(R.color.fauicomponents_red_primary),
        stringResource(R.string.cancel),
        colorResource(R.color.fauicomponents_white)
    )
    // This is composed before the early return, so the placeholder can animate out when jobs
    // arrive and animate in when the list empties.
    AnimatedVisibility(jobs.isEmpty(), content = {
        ActiveWorkListEmpty()
    })
    // Returning here drops the list from composition, so `listState` is forgotten while the list
    // is empty and the scroll position starts fresh when jobs come back.
    if (jobs.isEmpty()) return
    val listState = rememberLazyListState()

    LazyColumn(
        Modifier.statusBarsPadding(),
        state = listState,
    ) {
        // Rows are keyed by `jobTargetId`, so a row keeps its swipe state when the list reorders;
        // `LazyColumn` requires each key to be unique. `contentType` lets rows of the same view
        // type reuse each other's compositions.
        items(jobs.size, key = { jobs[it].jobTargetId }, contentType = {
            jobs[it].resolveActiveWorkViewType()
        }) { index ->
            val item = remember(jobs[index], lowStorageHelperEnabled) {
                // Rebuilt only when this row's job or the low-storage flag changes, not on every
                // recomposition.
                jobs[index].toActiveWorkListItemConfig(lowStorageHelperEnabled)
            }

            // The branch uses the config's view type, while `contentType` above calls
            // `resolveActiveWorkViewType` on the job. Any type not listed draws nothing, but its
            // row still gets a divider.
            when (item.viewType) {
                ActiveWorkViewType.Active -> {
                    // True only when a delete event exists and targets this row; for example, an
                    // event and a row that both have id 42 give true.
                    val isDeleted =
                        itemToDelete != null && item.jobTargetId == itemToDelete.jobTargetId
                    val isReset =
                        itemToReset != null && item.jobTargetId == itemToReset.jobTargetId

                    // The container is told to finish a removal or undo a swipe through
                    // `shouldRemove` and `shouldReset`. The swipe gestures themselves are reported
                    // via `onSwipe`, `onDelete` and `onSwipeReset`.
                    SwipeToDeleteContainer(
                        item = item,
                        onSwipe = listener::onSwipe,
                        onDelete = listener::onDelete,
                        onReset = listener::onSwipeReset,
                        shouldRemove = isDeleted,
                        shouldReset = isReset,
                        swipeConfig = swipeConfig
                    ) {
                        ActiveWorkListItemActive(
                            item = item,
                            onClick = listener::onClick,
                            onTimeout = listener::onTimeout
                        )
                    }
                }

                // Expired rows can only be clicked; they have no swipe container.
                ActiveWorkViewType.Expired -> ActiveWorkListItemExpired(
                    item,
                    listener::onClick
                )

                // Uses the same delete and reset matching as Active rows, so both kinds react to
                // one event the same way.
                ActiveWorkViewType.PendingExecution -> {
                    val isDeleted =
                        itemToDelete != null && item.jobTargetId == itemToDelete.jobTargetId
                    val isReset =
                        itemToReset != null && item.jobTargetId == itemToReset.jobTargetId
                    SwipeToDeleteContainer(
                        item = item,
                        onSwipe = listener::onSwipe,
                        onDelete = listener::onDelete,
                        onReset = listener::onSwipeReset,
                        shouldRemove = isDeleted,
                        shouldReset = isReset,
                        swipeConfig = swipeConfig
                    ) {
                        ActiveWorkListItemPendingExecution(
                            item = item,
                            onClick = listener::onClick,
                            onTimeout = listener::onTimeout
                        )
                    }
                }

                // In-progress rows get no listener callbacks, so they take no user actions.
                ActiveWorkViewType.ReservationInProgress -> {
                    ActiveWorkListItemReservationInProgress(
                        item = item
                    )
                }

                ActiveWorkViewType.SubmissionInProgress -> {
                    ActiveWorkListItemSubmissionInProgress(item = item)
                }

                // Retry and failed reservations share one layout that offers retry and cancel.
                ActiveWorkViewType.ReservationRetry,
                ActiveWorkViewType.ReservationFailed -> {
                    ActiveWorkListItemReservationFailed(
                        item = item,
                        onRetryReservation = listener::onRetryReservation,
                        onCancel = listener::onCancel
                    )
                }

                // Submission success and failure share one layout that offers open and submit.
                ActiveWorkViewType.SubmissionSuccess,
                ActiveWorkViewType.SubmissionFailed -> {
                    ActiveWorkListItemSubmissionDataCaptured(
                        item = item,
                        onClick = listener::onClick,
                        onSubmit = listener::onSubmit
                    )
                }

                else -> {}
            }
            // Draws dividers only between rows: with 3 jobs, indices 0 and 1 get one and index 2
            // does not.
            if (index < jobs.lastIndex) {
                Divider(
                    color = colorResource(id = R.color.fauicomponents_grey_4),
                    thickness = 1.dp
                )
            }
        }
    }
}
