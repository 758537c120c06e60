/*
 * Shows a card for an active work item whose submission is underway: the item's name lines on the
 * left, an orange submitting label with a spinner on the right, and below them the shared progress
 * component for the job-submission task. Everything shown comes from the passed config, and the
 * composable holds no state of its own.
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
fun ActiveWorkListItemSubmissionInProgress(item: ActiveWorkListItemConfig) {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.fauicomponents_grey_5))
            .fillMaxWidth()
            .padding(30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The 0.7 and 0.3 weights split the row's width left after the spacer, so name lines
            // get 70% and the status column 30%.
            Column(
                modifier = Modifier.weight(.7f),
                horizontalAlignment = Alignment.Start
            ) {
                ActiveWorkListItemNameLines(
                    item.nameLine1,
                    item.nameLine2,
                    item.nameLine3,
                    item.nameLine4,
                )
            }
            // Horizontal padding applies on both sides of an empty spacer, so this leaves a 20.dp
            // gap between the columns.
            Spacer(modifier = Modifier.padding(horizontal = 10.dp))

            Column(modifier = Modifier.weight(.3f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(R.string.faui_submitting), color = colorResource(id = R.color.fauicomponents_orange_primary), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(16.dp))
                CircularProgressIndicator(
                    modifier = Modifier.width(48.dp),
                    color = colorResource(id = R.color.fauicomponents_orange_primary))
            }
        }
        // Top padding on an empty spacer gives a 20.dp vertical gap before the progress component.
        Spacer(modifier = Modifier.padding(top = 20.dp))
        // Reusing the orange primary colour ties the progress display to the submitting label and
        // spinner above it.
        ActiveWorkListItemProgress(item.jobTargetId, WorkTaskType.JOB_SUBMISSION, colorResource(id = R.color.fauicomponents_orange_primary))
    }
}
