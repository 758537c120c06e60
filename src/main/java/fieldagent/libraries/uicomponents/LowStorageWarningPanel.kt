/*
 * Draws a full-width yellow banner with a black warning icon and the caller's message centred in
 * one row, and previews it with the low-storage text filled in with the photos-or-videos text.
 */
package fieldagent.libraries.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LowStorageWarningPanel(message: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any padding it adds sits outside the
    // yellow background, while the 10dp padding added here sits inside it.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(colorResource(R.color.fauicomponents_yellow_primary))
            .fillMaxWidth()
            .padding(10.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.fauicomponents_warning_filled),
            contentDescription = "Warning",
            tint = colorResource(R.color.fauicomponents_black)
        )
        // An empty Spacer with 5dp padding on every side is 10dp square, which leaves a 10dp gap
        // between the icon and the text.
        Spacer(modifier = Modifier.padding(5.dp))
        Text(message, color = colorResource(R.color.fauicomponents_black))
    }
}

@Composable
@Preview
fun LowStorageWarningPanelPreview() {
    // The first string resource is used as the format pattern and the second as its only argument.
    val message = String.format(stringResource(R.string.fauicomponents_low_storage_warning), stringResource(R.string.fauicomponents_photos_or_videos))

    LowStorageWarningPanel(message)
}
