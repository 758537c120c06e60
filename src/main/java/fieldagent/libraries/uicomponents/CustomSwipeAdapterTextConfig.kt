/*
 * Holds the label text, color, size and margin width for a custom swipe adapter.
 */
package fieldagent.libraries.uicomponents

data class CustomSwipeAdapterTextConfig(
    val text: String,
    val textColor: Int,
    val textSize: Float,
    val marginWidth: Float
)
