/*
 * Draws a camera zoom control: a row of preset buttons under a label that shows the current zoom
 * and then fades out. ZoomPanel renders each ZoomConfig as a ZoomButton and reports the tapped
 * preset's value through onButtonClick. The caller owns the zoom state and passes currentZoom and
 * snappedZoom back in. A preview shows the panel with five presets.
 */
package fieldagent.features.jobexecute.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.media.v2.camera.ZoomConfig
import fieldagent.libraries.uicomponents.FATheme

@Composable
fun ZoomButton(
    onClick: () -> Unit,
    selected: Boolean,
    text: String
) {
    // Only the resource id is cached, and it is recomputed when selected flips; colorResource
    // below resolves it on each composition.
    val color = remember(selected) {
        if (selected) R.color.fauicomponents_orange_primary else R.color.fauicomponents_grey_2
    }

    // The character offset that ClickableText passes is ignored, so a tap anywhere on the text
    // fires onClick.
    ClickableText(
        text = AnnotatedString(text),
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
        style = TextStyle.Default.copy(colorResource(color)),
        onClick = { onClick() })
}

@Composable
fun ZoomPanel(
    presets: List<ZoomConfig>,
    currentZoom: String,
    snappedZoom: Float,
    onButtonClick: (Float) -> Unit,
) {

    // Starting at 0 keeps the label hidden until the effect first runs; remember keeps the same
    // Animatable across recompositions.
    val alphaAnimation = remember { Animatable(0f) }

    // Show the zoom label fully, then fade it out whenever the zoom changes
    LaunchedEffect(currentZoom) {
        // A new currentZoom key cancels any running fade and restarts it from full opacity. The
        // effect is keyed on the formatted string, so a zoom change that formats the same does not
        // restart it. It also runs on first composition.
        alphaAnimation.snapTo(1f)
        alphaAnimation.animateTo(
            targetValue = 0f,
            animationSpec = tween(3000, easing = FastOutSlowInEasing)
        )
    }

    Column (horizontalAlignment = Alignment.CenterHorizontally){
        // The alpha is read during composition, so the label recomposes on every animation frame.
        Text(
            text = currentZoom,
            color = colorResource(R.color.fauicomponents_orange_primary).copy(alpha = alphaAnimation.value)
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.fauicomponents_grey_1),
                    shape = RoundedCornerShape(20.dp)
                )
                .background(
                    color = colorResource(R.color.fauicomponents_black),
                    shape = RoundedCornerShape(20.dp)
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Selection uses exact Float equality, so a snappedZoom between presets highlights no
            // button.
            presets.forEach { zoomConfig ->
                ZoomButton(
                    onClick = {
                        onButtonClick(zoomConfig.value)
                    },
                    selected = snappedZoom == zoomConfig.value,
                    text = zoomConfig.displayValue
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewZoomPanel() {
    val zoomPresets = listOf(
        ZoomConfig(0.6f),
        ZoomConfig(1f),
        ZoomConfig(2f),
        ZoomConfig(3f),
        ZoomConfig(4f),
    )

    FATheme {
        ZoomPanel(
            presets = zoomPresets,
            currentZoom = "%.2f".format(1.11234f),
            snappedZoom = 1f,
            onButtonClick = {})
    }
}
