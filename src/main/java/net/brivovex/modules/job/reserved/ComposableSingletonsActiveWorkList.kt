package net.brivovex.modules.job.reserved

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.brivovex.R

/**
 * Empty-state message content used by [ActiveWorkList] when there are no jobs to show.
 *
 * The AnimatedVisibilityScope receiver makes this usable only as AnimatedVisibility content.
 * String and colour are read from resources during composition, so they follow the current
 * locale and configuration.
 */
@Composable
fun AnimatedVisibilityScope.ActiveWorkListEmpty() {
      val customCaptionRes = R.string.no_jobs_found_msg
      val text = stringResource(id = customCaptionRes)
      Text(
        text,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 60.dp),
        color = colorResource(id = R.color.fauicomponents_black),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
      )
}
