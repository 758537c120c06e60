/*
 * Holds label text, colors, size, padding and background for drawing on swiped items, and builds a
 * bold anti-aliased paint plus the label's measured bounds once at construction.
 */
package fieldagent.libraries.uicomponents

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

// Config class used for drawing text on swiped items
data class FaSwipeAdapterConfig(
    val label: String,
    val labelColor: Int,
    val labelSize: Float,
    val padding: Float,
    val backgroundColor: Int
) {
    val textBounds = Rect()
    val textPaint = Paint()

    init {
        textPaint.apply {
            color = labelColor
            typeface = Typeface.DEFAULT_BOLD
            textSize = this@FaSwipeAdapterConfig.labelSize
            isAntiAlias = true
        }
        // Bounds are measured only here, so a copy() with a new label measures again.
        textPaint.getTextBounds(label, 0, label.length, textBounds)
    }
}
