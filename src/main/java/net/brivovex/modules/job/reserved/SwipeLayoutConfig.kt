/*
 * Groups the three views bindSwipeLayout wires: front, swipe container, cancel area.
 */
package net.brivovex.modules.job.reserved

import android.view.View

import com.chauthai.swipereveallayout.SwipeRevealLayout

data class SwipeLayoutConfig(
  val frontLayout: View,
  val swipeLayout: SwipeRevealLayout,
  val cancelJobLayout: View,
)
