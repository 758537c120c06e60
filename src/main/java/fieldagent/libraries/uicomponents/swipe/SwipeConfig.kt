/*
 * Immutable settings describing how a swipe action looks and animates.
 */
package fieldagent.libraries.uicomponents.swipe

import androidx.compose.ui.graphics.Color

data class SwipeConfig(
    val backgroundColor: Color,
    val actionText: String,
    val actionTextColor: Color,
    val animationDuration: Long = 500
)
