/*
 * Draws a 15dp location icon beside the distance text in one row, both tinted grey_3; the active
 * list item shows it under its countdown when distance is enabled.
 */
package net.brivovex.modules.job.reserved.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.brivovex.R

@Composable
fun ActiveWorkListItemDistance(distanceText: String) {
    Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
        // The content description comes from a string resource, so screen readers announce the
        // icon instead of skipping it.
        Icon(
                painter = painterResource(R.drawable.fauicomponents_ic_location),
                contentDescription = stringResource(R.string.faui_location),
                modifier = Modifier.size(15.dp),
                tint = colorResource(R.color.fauicomponents_grey_3))
        // Because the Row uses Alignment.Top, this text lines up with the top of the 15dp icon,
        // and a distance string that wraps grows downward.
        Text(
                text = distanceText,
                color = colorResource(R.color.fauicomponents_grey_3),
                fontSize = 12.sp)
    }
}
