package fieldagent.libraries.uicomponents.job

import android.app.Application
import org.robolectric.annotation.Config
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A library test: a plain Application, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RememberCountdownTimerTest {

    @Test
    fun theCountdownStopsAtZeroAndCallsItsTimeout() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A first composition loads Compose, so that the countdown below starts on time.
        activity.setContent { rememberCountdownTimer(0) }
        shadowOf(Looper.getMainLooper()).idle()
        var shown = ""
        var timeouts = 0
        val target = System.currentTimeMillis() + 2_000
        activity.setContent {
            shown = rememberCountdownTimer(target, onTimeout = { timeouts++ }, interval = 100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, timeouts)
        assertTrue(shown, shown.startsWith("0m 1s") || shown.startsWith("0m 2s"))

        // The ticks wait on the looper's clock and read the remaining time from the real one, so
        // both move on.
        var rounds = 0
        while (rounds++ < 400 && timeouts == 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals("0m 0s", shown)
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertEquals("the timeout comes once, after $rounds rounds", 1, timeouts)
    }
}
