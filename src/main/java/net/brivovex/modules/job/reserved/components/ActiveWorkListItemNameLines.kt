/*
 * Stacks up to four text lines top to bottom, left-aligned, inside whatever size and weight the
 * caller's modifier gives the column. The first line is drawn bold with a 2 dp gap below it, and
 * the other lines use regular weight at the same 16 sp size.
 */
package net.brivovex.modules.job.reserved.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.brivovex.R

@Composable
fun ActiveWorkListItemNameLines(nameLine1: String,
                                nameLine2: String,
                                nameLine3: String,
                                nameLine4: String,
                                modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first line has no blank check, so it keeps its bold row and 2 dp gap even when
        // empty.
        Text(
            modifier = Modifier.padding(bottom = 2.dp),
            text = nameLine1,
            color = colorResource(id = R.color.fauicomponents_black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // isNotBlank rejects both "" and whitespace-only text such as "   ", so such a line adds
        // no empty row to the stack.
        if(nameLine2.isNotBlank()) {
            Text(
                text = nameLine2,
                color = colorResource(id = R.color.fauicomponents_black),
                fontSize = 16.sp
            )
        }

        // Same rule as line two: a blank third line is skipped, and the fourth moves up.
        if(nameLine3.isNotBlank()) {
            Text(
                text = nameLine3,
                color = colorResource(id = R.color.fauicomponents_black),
                fontSize = 16.sp
            )
        }

        // The fourth line follows the same blank check.
        if(nameLine4.isNotBlank()) {
            Text(
                text = nameLine4,
                color = colorResource(id = R.color.fauicomponents_black),
                fontSize = 16.sp
            )
        }
    }
}
