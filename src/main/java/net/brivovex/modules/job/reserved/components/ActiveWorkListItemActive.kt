/*
 * Renders one active work list entry as a clickable grey row. The row holds an optional animated
 * warning badge, four name lines, and a right-hand column showing a countdown string and, when
 * enabled, a distance line. The countdown text comes from rememberCountdownTimer using the item's
 * expiry time. Both the timer's timeout callback and a row click hand this same item back to the
 * caller.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig
import fieldagent.libraries.uicomponents.job.rememberCountdownTimer

import net.brivovex.R

@Composable
fun ActiveWorkListItemActive(
        item: ActiveWorkListItemConfig,
        onClick: (ActiveWorkListItemConfig) -> Unit,
        onTimeout: (ActiveWorkListItemConfig) -> Unit,
) {
    // The lambda wraps onTimeout so that, when the timer reports expiry, the caller is given this
    // item.
    val timeLeft: String =
            rememberCountdownTimer(
                    targetTimeMillis = item.expireDateTimeMillis,
                    onTimeout = { onTimeout(item) })
    // Keyed on item.isDistanceVisible, so a change in that flag rebuilds the state with the new
    // value; otherwise it keeps its value across recompositions.
    val isDistanceTextVisible: MutableState<Boolean> =
            remember(item.isDistanceVisible) { mutableStateOf(item.isDistanceVisible) }

    // Modifier order matters here: the background is drawn first, and clickable sits outside the
    // padding, so the whole padded area responds to taps and shows the grey_3 ripple.
    Row(
            modifier =
                    Modifier.background(color = colorResource(R.color.fauicomponents_grey_5))
                            .fillMaxWidth()
                            .clickable(
                                    indication =
                                            ripple(
                                                    color =
                                                            colorResource(
                                                                    R.color.fauicomponents_grey_3)),
                                    interactionSource = remember { MutableInteractionSource() },
                                    onClick = { onClick(item) })
                            .padding(30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {

        // Warning badge
        AnimatedVisibility(visible = item.lowStorageWarningVisibility) {
            ActiveWorkListItemWarningBadge()
        }

        // In a Row, unweighted children such as the badge and spacer are measured first, and the
        // remaining width is split 0.7/0.3 between the name lines and the right column; with 300dp
        // left over, the names get 210dp and the column 90dp.
        ActiveWorkListItemNameLines(
                item.nameLine1,
                item.nameLine2,
                item.nameLine3,
                item.nameLine4,
                modifier = Modifier.weight(0.7F))
        // A Spacer with no size but 10dp horizontal padding on each side takes up 20dp of width.
        Spacer(modifier = Modifier.padding(horizontal = 10.dp))
        Column(
                modifier = Modifier.weight(0.3F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                    text = timeLeft,
                    color = colorResource(R.color.fauicomponents_green_primary),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
            )
            if (isDistanceTextVisible.value) {
                ActiveWorkListItemDistance(item.distanceText)
            }
        }
    }
}
