package fieldagent.libraries.uicomponents

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Shared close icon, labelled "Back" for accessibility.
 */
internal object `ComposableSingletons$HtmlViewerKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            contentDescription = "Back"
        )
    }
}
