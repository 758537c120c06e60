/*
 * Wraps an item in a swipe row that accepts only right-to-left swipes and turns the caller's
 * answer into a delete or a snap-back. A finished swipe calls onSwipe, and the caller replies
 * through shouldRemove or shouldReset, which seed local flags. The remove flag hides the row with
 * a shrink-and-fade exit and then calls onDelete. The reset flag animates the row back and then
 * calls onReset. SwipeBackground draws the action label behind the dragged row.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package fieldagent.libraries.uicomponents.swipe

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

@Composable
fun <T> SwipeToDeleteContainer(
    item: T,
    onSwipe: (T) -> Unit,
    onDelete: (T) -> Unit,
    onReset: (T) -> Unit,
    shouldRemove: Boolean = false,
    shouldReset: Boolean = false,
    swipeConfig: SwipeConfig,
    content: @Composable (T) -> Unit
) {
    // Keyed on the parameter, so each new value from the caller replaces the flag, and the effects
    // below can clear it locally.
    val reset = remember(shouldReset) { mutableStateOf(shouldReset) }
    val remove = remember(shouldRemove) { mutableStateOf(shouldRemove) }
    // Only a full right-to-left dismiss is reported through onSwipe and accepted; any other target
    // is refused.
    val dismissState = rememberDismissState(
        confirmStateChange = {
            if (it == DismissValue.DismissedToStart) {
                onSwipe(item)
                true
            } else false
        }
    )

    // Waits the same length as the exit tween, so onDelete runs once the row has collapsed; a
    // pending reset takes precedence and skips the delete.
    LaunchedEffect(remove.value) {
        if (remove.value && !reset.value) {
            delay(swipeConfig.animationDuration)
            onDelete(item)
            remove.value = false
        }
    }

    // Clearing the flag after onReset lets the next true value from the caller start a new run.
    LaunchedEffect(reset.value) {
        if (reset.value) {
            try {
                dismissState.reset()
            } catch (_: CancellationException) {
                // The reset is still reported when the animation is interrupted.
            }
            onReset(item)
            reset.value = false
        }
    }

    AnimatedVisibility(
        visible = remove.value.not(),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = swipeConfig.animationDuration.toInt()),
            shrinkTowards = Alignment.Top
        ) + fadeOut()
    ) {
        // With a threshold of 0.4, a release past 160 px on a 400 px row settles as dismissed.
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(DismissDirection.EndToStart),
            dismissThresholds = { FractionalThreshold(0.4f) },
            background = {
                SwipeBackground(dismissState, swipeConfig)
            },
            dismissContent = {
                content(item)
            }
        )
    }
}

@Composable
fun SwipeBackground(
    swipeDismissState: DismissState,
    config: SwipeConfig
) {
    // At rest dismissDirection is null, so the colour shows only while the row is dragged
    // right-to-left.
    val color = if (swipeDismissState.dismissDirection == DismissDirection.EndToStart) {
        config.backgroundColor
    } else Color.Transparent

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .padding(16.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Text(
            text = config.actionText,
            color = config.actionTextColor,
            fontWeight = FontWeight.Bold
        )
    }
}
