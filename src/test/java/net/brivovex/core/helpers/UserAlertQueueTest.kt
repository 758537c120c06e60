/*
 * Adds two alerts and two snackbars, dismisses once, then adds a third. It checks that observers
 * see each item once, in order, and that an item added while another shows waits for a dismissal.
 * observeForever lets the LiveData deliver without a lifecycle owner, and every step idles the
 * main looper so posted values reach the lists before they are read.
 */
package net.brivovex.core.helpers

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The queue behind every screen's error alerts and snackbars: one shows at a time, in order.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAlertQueueTest {

    /**
     * Runs all work posted to the main looper, which is where queued values reach the observers.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anItemAddedWhileTheLastQueuedOneShowsWaitsForItsDismissal() {
        val queue = UserAlertQueue()
        val alerts = mutableListOf<String?>()
        val snackbars = mutableListOf<String?>()
        // Nulls are recorded too, so any extra or empty emission would break the exact list
        // comparisons below.
        queue.alert.observeForever { alerts += it?.title }
        queue.snackbar.observeForever { snackbars += it }

        for (name in listOf("first", "second")) {
            queue.addToAlertQueue(UserAlert(UserAlertType.Error, name, ""))
            queue.addToSnackbarQueue(name)
            idle()
        }
        // One dismissal of each kind brings "second" into view; "first" isn't shown again.
        queue.onAlertDismissed()
        queue.onSnackbarDismissed()
        idle()
        // "second" shows now; "third" waits for it.
        queue.addToAlertQueue(UserAlert(UserAlertType.Error, "third", ""))
        queue.addToSnackbarQueue("third")
        idle()
        // "third" hasn't been delivered yet: it waits behind "second".
        assertEquals(listOf("first", "second"), alerts)
        assertEquals(listOf("first", "second"), snackbars)

        queue.onAlertDismissed()
        queue.onSnackbarDismissed()
        idle()
        // Only the second dismissal lets "third" through, with each list still free of repeats.
        assertEquals(listOf("first", "second", "third"), alerts)
        assertEquals(listOf("first", "second", "third"), snackbars)
    }
}
