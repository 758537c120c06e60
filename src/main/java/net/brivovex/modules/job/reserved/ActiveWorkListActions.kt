/*
 * Callbacks for row events of the active-work list, each given the ActiveWorkListItemConfig of the
 * affected row; ActiveWorkListPreview implements all eight as no-ops.
 */
package net.brivovex.modules.job.reserved

import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig

interface ActiveWorkListActions {
  fun onSwipe(item: ActiveWorkListItemConfig)
  fun onSwipeReset(item: ActiveWorkListItemConfig)

  fun onClick(item: ActiveWorkListItemConfig)
  fun onSubmit(item: ActiveWorkListItemConfig)
  fun onDelete(item: ActiveWorkListItemConfig)
  fun onCancel(item: ActiveWorkListItemConfig)

  fun onTimeout(item: ActiveWorkListItemConfig)
  fun onRetryReservation(item: ActiveWorkListItemConfig)
}
