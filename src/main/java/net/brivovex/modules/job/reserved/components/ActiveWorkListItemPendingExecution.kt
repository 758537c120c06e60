/*
 * Renders a tappable card for a reserved job awaiting execution: a header row with an optional
 * low-storage warning, the name lines and a countdown with optional distance, then the window in
 * which the job must be completed. All displayed values come from the item config. The only local
 * state is a remembered distance flag and the click interaction source. Taps hand the item to
 * onClick, and the countdown reports expiry of this same item through onTimeout.
 */
package net.brivovex.modules.job.reserved.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig
import fieldagent.libraries.uicomponents.job.rememberCountdownTimer
import net.brivovex.R

/**
The [ActiveWorkListItemConfig] of the work that is already reserved and waiting for execution.
Displayed within the active work list.
 */

@Composable
fun ActiveWorkListItemPendingExecution(item: ActiveWorkListItemConfig,
                                       onClick: (work: ActiveWorkListItemConfig) -> Unit,
                                       onTimeout: (work: ActiveWorkListItemConfig) -> Unit)
{
    // The countdown is built from the expiry timestamp in milliseconds, and its callback closes
    // over this item so onTimeout receives the card that expired.
    val timerText = rememberCountdownTimer(item.expireDateTimeMillis, { onTimeout(item) })
    // Keyed on item.isDistanceVisible, so the state is rebuilt with the new value whenever the
    // config flag changes between recompositions.
    val showDistance = remember(item.isDistanceVisible) {mutableStateOf(item.isDistanceVisible)}

    // The ripple uses a darker grey than the background, and its interaction source is remembered
    // so press state survives recomposition.
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(colorResource(id = R.color.fauicomponents_grey_5))
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(id = R.color.fauicomponents_grey_3))
            ) { onClick(item) }
            .padding(30.dp)) {

        // Unweighted children (warning, spacer) are measured first, and the two weighted columns
        // split the remaining width 70/30.
        Row(horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top)  {

            // Animates in or out when the storage flag toggles instead of popping, which shifts
            // the name lines sideways.
            AnimatedVisibility(visible = item.lowStorageWarningVisibility,
                content = { LowStorageWarning() })

            ActiveWorkListItemNameLines(nameLine1 = item.nameLine1,
                nameLine2 = item.nameLine2,
                nameLine3 = item.nameLine3,
                nameLine4 = item.nameLine4,
                modifier = Modifier.weight(0.7f))

            // Horizontal padding on each side gives a 20dp gap between names and countdown.
            Spacer(modifier = Modifier.padding(horizontal = 10.dp))

            Column(modifier = Modifier.weight(0.3f),
                horizontalAlignment = Alignment.CenterHorizontally) {

                // The label and timer text are joined with a single space.
                Text(text = "${stringResource(R.string.my_jobs_starts_in_label)} $timerText",
                    color = colorResource(id = R.color.fauicomponents_green_primary),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center)

                // When false, the column holds only the countdown text.
                if (showDistance.value)
                   ActiveWorkListItemDistance(distanceText = item.distanceText)
                }
            }
            // This spacer and the following text sit in the outer column below the row, not inside
            // it.
            Spacer(modifier = Modifier.padding(top = 20.dp))

            // The start and stop time strings fill the format arguments of the resource in that
            // order.
            Text(text = stringResource(
                id = R.string.fauicomponents_complete_between,
                item.executeStartTimeString, item.executeStopTimeString),
                color = colorResource(id = R.color.fauicomponents_blue_primary),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                textAlign = TextAlign.Center)
        }
}
