package net.brivovex.modules.job.reserved.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.brivovex.R

/**
 * Each lambda is held in an object val, so one instance is created once and reused on every
 * recomposition.
 */
internal object `ComposableSingletons$ActiveWorkListItemActiveKt` {
    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        ActiveWorkListItemWarning()
        // A Spacer with only end padding takes 10dp of width and no height.
        Spacer(modifier = Modifier.padding(end = 10.dp))
    }
}

/**
 * Retry and cancel labels share one style: white text with 8dp vertical padding, drawn inside a
 * row-scoped slot.
 */
internal object `ComposableSingletons$ActiveWorkListItemReservationFailedKt` {
    val lambda_1: @Composable RowScope.() -> Unit = @Composable {
        Text(
                text = stringResource(R.string.retry),
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.fauicomponents_white)
            )
    }

    val lambda_2: @Composable RowScope.() -> Unit = @Composable {
        Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.fauicomponents_white)
            )
    }
}

/**
 * Same content as the active item's lambda, but kept as a separate instance.
 */
internal object `ComposableSingletons$ActiveWorkListItemPendingExecutionKt` {
    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        ActiveWorkListItemWarning()
        Spacer(modifier = Modifier.padding(end = 10.dp))
    }
}

internal object `ComposableSingletons$ActiveWorkListItemSubmissionDataCapturedKt` {
    val lambda_1: @Composable RowScope.() -> Unit = @Composable {
        Text(
                text = stringResource(R.string.retry),
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.fauicomponents_white)
            )
    }
}
