/*
 * Renders a full-width 14sp description line for a see-more header, padded 15dp at start and
 * bottom, and previews it inside FATheme.
 */
package fieldagent.features.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fieldagent.libraries.uicomponents.FATheme

@Composable
fun SeeMoreHeaderDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 0.dp, end = 0.dp, bottom = 15.dp),
        color = colorResource(id = R.color.fauicomponents_black),
        fontSize = 14.sp
    )
}

@Preview
@Composable
fun SeeMoreHeaderPreview() {
    FATheme {
        SeeMoreHeaderDescription("Sample description from compose!")
    }
}
