/*
 * Shows a job's background task progress as a bar plus a percentage label in one row. The private
 * helper looks up the Job by its target id and reads an integer percent from it. A keyed
 * LaunchedEffect then re-reads that percent every second. The composable turns the resulting 0–1
 * fraction into both the bar's fill and the label's text.
 */
package net.brivovex.modules.job.reserved.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fieldagent.libraries.utilities.FieldAgentContext

import kotlinx.coroutines.delay

import net.brivovex.R
import net.brivovex.core.business.getBackgroundTaskProgress
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.business.models.v2.WorkTaskType

@Composable
fun ActiveWorkListItemProgress(jobTargetId: Long, workTaskType: WorkTaskType, progressColor: Color) {

    val progress = rememberJobBackgroundTaskProgress(jobTargetId, workTaskType)
    // Keyed on progress, so the label is rebuilt only when the fraction changes; 0.427f becomes
    // 42.7, truncated to "42%".
    val progressText = remember(progress) { mutableStateOf("${(100 * progress).toInt()}%") }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 0.85/0.15 weights give the bar most of the row's width and leave the rest for the
        // percentage label.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .weight(0.85f),
            color = progressColor,
            backgroundColor = colorResource(R.color.fauicomponents_grey_3)
        )

        Spacer(
            modifier = Modifier
                .padding(end = 5.dp)
        )

        Text(
            text = progressText.value,
            modifier = Modifier.weight(0.15f),
            color = colorResource(R.color.fauicomponents_grey_3),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun rememberJobBackgroundTaskProgress(jobTargetId: Long, workTaskType: WorkTaskType): Float {

    val job = remember {
        // Runs once, on first composition. findUnique yields null when no Job has this target id,
        // and every progress read below then falls back to 0.
        ObjectBox.get().boxFor(Job::class.java).query().equal(Job_.jobTargetId, jobTargetId).build().findUnique()
    }

    val progress = remember {
        // Progress is held as an integer percent, read once before the first one-second poll.
        mutableIntStateOf(job?.getBackgroundTaskProgress(context = FieldAgentContext.context, workTaskType = workTaskType) ?: 0)
    }

    val refreshIndex = remember { mutableIntStateOf(0) }

    // Re-reads the progress every second; bumping the key relaunches the effect.
    LaunchedEffect(refreshIndex.intValue) {
        // If the composable leaves composition, this suspension is cancelled and polling stops.
        delay(1000)

        progress.intValue = job?.getBackgroundTaskProgress(context = FieldAgentContext.context, workTaskType = workTaskType) ?: 0
        refreshIndex.intValue++
    }

    // Converts the integer percent to the 0–1 range the indicator expects, e.g. 42 becomes 0.42f.
    return progress.intValue / 100f
}
