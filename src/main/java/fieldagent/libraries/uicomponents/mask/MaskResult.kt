/*
 * Holds the formatted text and its raw characters, and writes the formatted text into an Editable.
 */
package fieldagent.libraries.uicomponents.mask

import android.text.Editable

internal data class MaskResult(
    val masked: String,
    val unMasked: String,
) {

    internal fun apply(text: Editable) {
        val filters = text.filters
        // Filters are removed for the replace so that no input filter can alter or reject the
        // masked text, then they are restored.
        text.filters = emptyArray()
        text.replace(0, text.length, masked)
        text.filters = filters
    }
}
