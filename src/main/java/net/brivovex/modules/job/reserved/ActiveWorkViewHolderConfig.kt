/*
 * Bundles what an ActiveWorkArrayAdapter view holder needs to bind one row.
 */
package net.brivovex.modules.job.reserved

import android.content.Context

import com.chauthai.swipereveallayout.ViewBinderHelper

import fieldagent.libraries.uicomponents.job.ActiveWorkViewType

import net.brivovex.core.business.models.v2.Job

/**
 * The submission failed and success rows leave viewBinderHelper null.
 */
data class ActiveWorkViewHolderConfig(
  val context: Context,
  val type: ActiveWorkViewType,
  val job: Job,
  val listener: ActiveWorkActionListener?,
  val viewBinderHelper: ViewBinderHelper? = null,
)
