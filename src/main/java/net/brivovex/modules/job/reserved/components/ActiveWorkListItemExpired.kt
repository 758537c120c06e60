/*
 * Renders one expired work item as a full-width grey row. The left part shows the item's name
 * lines through ActiveWorkListItemNameLines, and the right part shows a bold red "expired" label
 * taken from string resources. Tapping anywhere in the row passes the same item back through
 * onClick, with a grey ripple as feedback.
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
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig
import net.brivovex.R

@Composable
fun ActiveWorkListItemExpired(item: ActiveWorkListItemConfig,
                              onClick: (item: ActiveWorkListItemConfig) -> Unit) {

    // Remembered so the same interaction source survives recomposition, letting clickable keep the
    // pressed state that drives the ripple.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // With bounded = false the ripple is not clipped to the row's bounds.
    val rippleIndication = ripple(bounded = false, color = colorResource(id = R.color.fauicomponents_grey_3))

    // Modifier order matters: background comes before padding so the grey also fills the 30 dp
    // inset, and clickable comes before padding so the inset is part of the touch area.
    Row(
        modifier = Modifier
            .background(
                colorResource(id = R.color.fauicomponents_grey_5)
            )
            .fillMaxWidth()
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = rippleIndication
            ) { onClick(item) }
            .padding(30.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Weights 0.7 and 0.3 split the width left over after the spacer; for example, 300 dp
        // remaining gives 210 dp for the names and 90 dp for the label.
        ActiveWorkListItemNameLines(
            nameLine1 = item.nameLine1,
            nameLine2 = item.nameLine2,
            nameLine3 = item.nameLine3,
            nameLine4 = item.nameLine4,
            modifier = Modifier
                .weight(0.7f))

        // Horizontal padding of 10 dp on each side makes this spacer 20 dp wide.
        Spacer(modifier = Modifier.padding(horizontal = 10.dp))

        Column(
            modifier = Modifier.weight(0.3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(id = R.string.expired),
                color = colorResource(id = R.color.fauicomponents_red_primary),
                fontWeight = FontWeight.Bold
            )
        }
    }

}
