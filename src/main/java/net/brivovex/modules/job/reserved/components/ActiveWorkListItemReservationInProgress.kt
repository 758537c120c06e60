/*
 * Draws a job list row while a reservation is in progress: a grey, full-width, padded panel whose
 * top row splits between the item's four name lines and a centred "reserving" label above a
 * spinner. Below that row it shows the shared progress element for the job target. Everything
 * shown comes from the passed config, and the composable keeps no state of its own.
 */
package net.brivovex.modules.job.reserved.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig

import net.brivovex.R
import net.brivovex.core.business.models.v2.WorkTaskType

@Composable
fun ActiveWorkListItemReservationInProgress(item: ActiveWorkListItemConfig) {
    Column(modifier = Modifier
        .background(colorResource(id = R.color.fauicomponents_grey_5))
        .fillMaxWidth()
        .padding(30.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier,horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            // The weights 0.7 and 0.3 split the width left over after the spacer in a 7:3 ratio,
            // so 300dp of free width gives 210dp to the names and 90dp to the status column.
            Column(modifier = Modifier.weight(0.7f),horizontalAlignment = Alignment.Start) {
                ActiveWorkListItemNameLines(
                    item.nameLine1,
                    item.nameLine2,
                    item.nameLine3,
                    item.nameLine4
                )
            }
            // Horizontal padding of 10dp applies to both sides, so the gap between the two columns
            // is 20dp.
            Spacer(modifier = Modifier.padding(horizontal = 10.dp))
            Column(modifier = Modifier.weight(0.3f),horizontalAlignment = Alignment.CenterHorizontally
    ) {
                Text(text = stringResource(id = R.string.reserving), color = colorResource(id = R.color.fauicomponents_blue_primary), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(16.dp))
                CircularProgressIndicator(
                    modifier = Modifier.width(48. dp),
                    color = colorResource(id = R.color.fauicomponents_blue_primary)
                )
            }
        }
        Spacer(modifier = Modifier.padding(top = 20.dp))
        // The reservation task type ties this progress element to the reservation step, and it
        // uses the same blue as the label and spinner.
        ActiveWorkListItemProgress(item.jobTargetId, WorkTaskType.JOB_RESERVATION, colorResource(id = R.color.fauicomponents_blue_primary))
    }
}
