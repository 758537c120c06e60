/*
 * Small composable pieces for reservation rows. One is a warning badge that pairs the shared
 * warning icon with a trailing spacer. The others are white text labels for retry and cancel, read
 * from string resources. None takes parameters, so each call renders the same content.
 */
package net.brivovex.modules.job.reserved.components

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
 * The low storage badge at the start of an active row.
 */
@Composable
fun ActiveWorkListItemWarningBadge() {
    // Emits two sibling nodes with no wrapping layout, so the caller's parent arranges them. In a
    // Row, the icon column (50.dp) plus the spacer (10.dp) take 60.dp.
    ActiveWorkListItemWarning()
    Spacer(modifier = Modifier.padding(end = 10.dp))
}

@Composable
internal fun ReservationRetryLabel() {
    // The 8.dp vertical padding, used by all three labels, adds 16.dp to the text's height.
    Text(
            text = stringResource(R.string.retry),
            modifier = Modifier.padding(vertical = 8.dp),
            color = colorResource(R.color.fauicomponents_white)
        )
}

@Composable
internal fun ReservationCancelLabel() {
    Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier.padding(vertical = 8.dp),
            color = colorResource(R.color.fauicomponents_white)
        )
}

/**
 * Same content as the active item's badge, on a pending row.
 */
@Composable
fun LowStorageWarning() {
    ActiveWorkListItemWarning()
    Spacer(modifier = Modifier.padding(end = 10.dp))
}

@Composable
internal fun SubmissionRetryLabel() {
    Text(
            text = stringResource(R.string.retry),
            modifier = Modifier.padding(vertical = 8.dp),
            color = colorResource(R.color.fauicomponents_white)
        )
}
