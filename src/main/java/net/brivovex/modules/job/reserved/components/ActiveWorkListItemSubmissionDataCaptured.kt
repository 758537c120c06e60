/*
 * Renders one list row for an item whose submission has been captured: its name lines, a status
 * control on the right, and a full status bar with a label underneath. The item's viewType drives
 * every part that varies. SubmissionSuccess gives a check icon, a green bar and the completed
 * text. SubmissionFailed gives an orange Submit button, a red bar and the upload failed text.
 * Tapping the row hands the item to onClick, and the button hands it to onSubmit; the caller owns
 * both callbacks and any state change that follows them.
 */
package net.brivovex.modules.job.reserved.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import net.brivovex.R

@Composable
fun ActiveWorkListItemSubmissionDataCaptured(
    item: ActiveWorkListItemConfig,
    onClick: (ActiveWorkListItemConfig) -> Unit,
    onSubmit: (ActiveWorkListItemConfig) -> Unit,
) {
    // Keyed on viewType, so the resource id is recomputed only when the type changes. Any type
    // other than SubmissionSuccess falls to upload_failed, not just SubmissionFailed.
    val statusText = remember(item.viewType) {
        mutableIntStateOf(
            if(item.viewType == ActiveWorkViewType.SubmissionSuccess) R.string.completed
            else R.string.upload_failed
        )
    }

    // Uses the same key and the same two-way test as statusText, so the bar color and the label
    // always match: green goes with completed and red with upload failed.
    val statusBarColor = remember(item.viewType) {
        mutableIntStateOf(
            if(item.viewType == ActiveWorkViewType.SubmissionSuccess) R.color.fauicomponents_green_primary
            else R.color.fauicomponents_red_secondary
        )
    }

    // Remembered so the ripple's interaction state survives recomposition instead of being
    // recreated on every frame.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here. clickable and background come before padding, so the 30dp
    // padded border is both tappable and filled with the grey background.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource,
                indication = ripple(
                    color = colorResource(
                        R.color.fauicomponents_grey_3
                    )
                )
            ) {
                // Passes back the same item object this row was built from, so the caller can tell
                // which row was tapped.
                onClick(item)
            }
            .background(
                colorResource(
                    R.color.fauicomponents_grey_5
                )
            )
            .fillMaxWidth()
            .padding(30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A 0.7 to 0.3 weight split of the width left after the spacer; the bottom row reuses
            // the same ratio for the bar and its label.
            Column(
                modifier = Modifier.weight(0.7f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ActiveWorkListItemNameLines(
                    item.nameLine1, item.nameLine2, item.nameLine3, item.nameLine4
                )
            }
            // Horizontal padding of 10dp on an empty Spacer gives a 20dp gap, 10dp on each side.
            Spacer(modifier = Modifier.padding(horizontal = 10.dp))
            Column(
                modifier = Modifier.weight(0.3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the two submission types draw anything, so every other viewType leaves the
                // right column empty.
                when (item.viewType) {
                    ActiveWorkViewType.SubmissionFailed -> {
                        // The button takes the tap itself, so pressing it calls onSubmit but not
                        // the row's onClick.
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(
                                    R.color.fauicomponents_orange_primary
                                )
                            ),
                            shape = RoundedCornerShape(10.dp),
                            onClick = { onSubmit(item) }
                        ) {
                            Text(
                                text = "Submit",
                                color = Color.White
                            )
                        }
                    }
                    ActiveWorkViewType.SubmissionSuccess -> {
                        Icon(
                            painter = painterResource(R.drawable.fauicomponents_ic_circle_check),
                            contentDescription = "check mark",
                            modifier = Modifier.size(55.dp),
                            tint = colorResource(R.color.fauicomponents_green_primary)
                        )
                    }
                    else -> Unit
                }
            }
        }
        Spacer(modifier = Modifier.padding(top = 20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Progress is fixed at 1f, so the bar is always full; it works as a colored status
            // strip rather than a measure of progress.
            LinearProgressIndicator(
                progress = 1f,
                modifier = Modifier.weight(0.7f),
                color = colorResource(
                    statusBarColor.intValue
                ),
                backgroundColor = colorResource(
                    R.color.fauicomponents_grey_3
                )
            )
            Spacer(modifier = Modifier.padding(end = 10.dp))
            // Reads the remembered resource id, which always matches the bar color chosen above.
            Text(
                text = stringResource(statusText.intValue),
                modifier = Modifier.weight(0.3f),
                color = colorResource(
                    R.color.fauicomponents_grey_3
                ),
                fontSize = 14.sp
            )
        }
    }
}
