/*
 * Snackbar callback that tells the fragment's job detail view model whenever the snackbar is
 * dismissed.
 */
package net.brivovex.ui.job.detail

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Callback for snackbar dismissal
 */
internal class JobDetailSnackbarCallback(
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
        fragment.jobDetailViewModel.onSnackbarDismissed()
    }
}
