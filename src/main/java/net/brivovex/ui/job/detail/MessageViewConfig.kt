/*
 * Turns two display flags into View visibility constants, using GONE so that hidden views also
 * give up their layout space.
 */
package net.brivovex.ui.job.detail

import android.view.View

data class MessageViewConfig(val message: String?, val showAcceptButton: Boolean, val showMessageView: Boolean) {
    val acceptButtonVisibility: Int
        @Visibility get() = getVisibility(showAcceptButton)
    val messageViewVisibility: Int
        @Visibility get() = getVisibility(showMessageView)

    @Visibility
    private fun getVisibility(show: Boolean): Int {
        return if (show) View.VISIBLE else View.GONE
    }
}
