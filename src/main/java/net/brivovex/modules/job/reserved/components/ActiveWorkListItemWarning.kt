/*
 * Draws one warning glyph: a filled warning drawable tinted with the components' yellow primary
 * color. The glyph is centered in a Column that reserves space on its end side.
 */
package net.brivovex.modules.job.reserved.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.brivovex.R

@Composable
fun ActiveWorkListItemWarning() {
    // The 10.dp end padding adds to the 40.dp icon, so this column measures 50.dp wide and 40.dp
    // tall.
    Column(
        modifier = Modifier.padding(end = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.fauicomponents_warning_filled),
            contentDescription = "Warning",
            modifier = Modifier.size(40.dp),
            tint = colorResource(R.color.fauicomponents_yellow_primary)
        )
    }
}
