/*
 * Draws the Material close icon, with the content description "Back" for accessibility services.
 */
package fieldagent.libraries.uicomponents

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

@Composable
fun closeButtonIcon() {
    Icon(
        Icons.Default.Close,
        contentDescription = "Back"
    )
}
