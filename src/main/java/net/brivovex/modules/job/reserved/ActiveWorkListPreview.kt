/*
 * Renders ActiveWorkList in the Compose preview pane with an empty job list, low-storage warnings
 * off and a listener whose every callback does nothing.
 */
package net.brivovex.modules.job.reserved

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import fieldagent.libraries.uicomponents.FATheme
import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig

import net.brivovex.core.business.models.v2.Job

@Preview
@Composable
private fun ActiveWorkListPreview() {
  // derivedStateOf over a constant empty list gives ActiveWorkList a State holding a List<Job>
  // with nothing to track; remember keeps that same State across recompositions.
  val testItems = remember { derivedStateOf<List<Job>> { listOf() } }
  FATheme {
    ActiveWorkList(
      testItems,
      lowStorageHelperEnabled = false,
      listener =
        object : ActiveWorkListActions {
          override fun onSwipe(item: ActiveWorkListItemConfig) {}

          override fun onSwipeReset(item: ActiveWorkListItemConfig) {}

          override fun onClick(item: ActiveWorkListItemConfig) {}

          override fun onSubmit(item: ActiveWorkListItemConfig) {}

          override fun onDelete(item: ActiveWorkListItemConfig) {}

          override fun onCancel(item: ActiveWorkListItemConfig) {}

          override fun onTimeout(item: ActiveWorkListItemConfig) {}

          override fun onRetryReservation(item: ActiveWorkListItemConfig) {}
        },
    )
  }
}
