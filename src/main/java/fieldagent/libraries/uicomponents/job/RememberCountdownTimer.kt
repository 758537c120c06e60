/*
 * Produces a formatted countdown string that Compose re-reads whenever it changes, polling
 * elapsedTime against a fixed target until its milliseconds reach zero or below.
 */
package fieldagent.libraries.uicomponents.job

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import fieldagent.libraries.uicomponents.elapsedTime
import kotlinx.coroutines.delay

@Composable
fun rememberCountdownTimer(
    targetTimeMillis: Long,
    onTimeout: (() -> Unit)? = null,
    interval: Long = 500L,
): String {
    var currentTime by remember { mutableStateOf(elapsedTime(targetTimeMillis).format()) }
    // The latest callback is read at timeout, so passing a new lambda does not restart the loop.
    val currentOnTimeout by rememberUpdatedState(onTimeout)
    // Ticks every interval until the target time, then calls onTimeout once.
    LaunchedEffect(targetTimeMillis) {
        do {
            // The delay comes before the first recompute, so the initial value from remember stays
            // shown for one interval.
            delay(interval)
            val newTime = elapsedTime(targetTimeMillis)
            currentTime = newTime.format()
        } while (newTime.milliseconds > 0)
        currentOnTimeout?.invoke()
    }
    return currentTime
}
