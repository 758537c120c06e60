/*
 * Snackbar callback that tells the fragment's jobs view model whenever the snackbar is dismissed.
 */
package net.brivovex.ui.job.detail

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Callback class for job snackbar dismissal
 */
internal class JobsSnackbarCallback(
    private val fragment: JobDetailFragment
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    
    /**
     * Every dismiss event is handled the same way, and neither the snackbar nor the event code is
     * read.
     */
    override fun onDismissed(
        transientBottomBar: Snackbar?,
        @BaseTransientBottomBar.BaseCallback.DismissEvent event: Int
    ) {
        fragment.jobsViewModel.onSnackbarDismissed()
    }
}
