/*
 * Shows a low storage warning panel in the job detail screen's Compose content, with message text
 * that LowStorageHelper produces from the fragment's context.
 */
package net.brivovex.ui.job.detail

import androidx.compose.runtime.Composable
import fieldagent.libraries.uicomponents.LowStorageWarningPanel
import net.brivovex.core.business.helpers.LowStorageHelper

internal class JobDetailFragmentLowStorageWarning(
    private val lowStorageHelper: LowStorageHelper,
    private val fragment: JobDetailFragment,
) {
    @Composable
    operator fun invoke() {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must only be composed while it is attached.
        val context = fragment.requireContext()
        LowStorageWarningPanel(lowStorageHelper.getMessage(context))
    }
}

/** The low storage panel's content on the job detail screen. */
@Composable
internal fun JobDetailFragment.lowStorageWarningContent(lowStorageHelper: LowStorageHelper) =
    JobDetailFragmentLowStorageWarning(lowStorageHelper, this)()
