/*
 * Renders a Compose card for a work item whose reservation did not succeed. The card shows the
 * item's name lines, an action button chosen by the item's view type, and a full progress bar
 * beside a failure label. The composable keeps no state of its own. It reads the item config and
 * passes that same item back through the retry or the cancel callback, depending on which button
 * is tapped. At most one of the two buttons appears, so at most one callback can fire for a given
 * view type.
 */
package net.brivovex.modules.job.reserved.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType

import net.brivovex.R

@Composable
fun ActiveWorkListItemReservationFailed(
    item: ActiveWorkListItemConfig,
    onRetryReservation: (item: ActiveWorkListItemConfig) -> Unit,
    onCancel: (item: ActiveWorkListItemConfig) -> Unit
) {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.fauicomponents_grey_5))
            .fillMaxWidth()
            .padding(30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The 0.7 and 0.3 weights split the row width that remains after the unweighted spacer
            // is measured. For example, with 320dp left over, the name column gets 224dp and the
            // button column gets 96dp.
            Column(
                modifier = Modifier.weight(0.7f),
                horizontalAlignment = Alignment.Start
            ) {
                ActiveWorkListItemNameLines(item.nameLine1, item.nameLine2, item.nameLine3, item.nameLine4)
            }
            // Horizontal padding of 10dp is applied on both sides, so this spacer is 20dp wide.
            Spacer(modifier = Modifier.padding(horizontal = 10.dp))
            Column(
                modifier = Modifier.weight(0.3f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // ReservationRetry shows an orange refresh button that calls onRetryReservation,
                // and ReservationFailed shows a red clear button that calls onCancel. Any other
                // view type leaves this column empty, but it still takes its 30% share of the
                // width.
                when (item.viewType) {
                    ActiveWorkViewType.ReservationRetry -> {
                        Button(
                            onClick = { onRetryReservation(item) },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.fauicomponents_orange_primary))
                        ) {
                            // The icon is sized to ButtonDefaults.IconSize, so it matches the
                            // standard size for icons inside a button.
                            Icon(
                                painter = painterResource(R.drawable.ic_refresh),
                                contentDescription = null,
                                modifier = Modifier.size(ButtonDefaults.IconSize),
                                tint = colorResource(id = R.color.white)
                            )
                        }
                    }
                    ActiveWorkViewType.ReservationFailed -> {
                        Button(
                            onClick = { onCancel(item) },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.fauicomponents_red_primary))
                        ) {
                            // No size modifier is set here, unlike the retry icon, so this icon
                            // uses Icon's default size.
                            Icon(
                                imageVector = Icons.Filled.Clear,
                                contentDescription = null,
                                tint = colorResource(id = R.color.white)
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
        // Top padding of 20dp makes this a 20dp vertical gap between the name row and the status
        // row.
        Spacer(modifier = Modifier.padding(top = 20.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Progress is fixed at 1F, so the bar is always drawn completely filled for every
            // item. The bar and the label split the leftover row width 60/40 after the 10dp
            // spacer.
            LinearProgressIndicator(
                progress = 1F,
                modifier = Modifier.weight(0.6f),
                color = colorResource(id = R.color.fauicomponents_blue_primary),
                backgroundColor = colorResource(id = R.color.fauicomponents_grey_3)
            )
            Spacer(modifier = Modifier.padding(end = 10.dp))
            // The label uses grey_3, the same color as the progress bar's track.
            Text(
                text = stringResource(R.string.reservation_failed),
                modifier = Modifier.weight(0.4f),
                color = colorResource(id = R.color.fauicomponents_grey_3),
                fontSize = 14.sp
            )
        }
    }
}
