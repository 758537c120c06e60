/*
 * An EditText that reads two styled attributes when it is built: one turns the cursor on or off,
 * and the other turns on forced caret placement. When forcing is on, any selection away from the
 * end is replaced by a caret at the end of the text.
 */
package fieldagent.libraries.uicomponents

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * [showCursor]: Controls if cursor is Visible or not
 * [forceCursorToEnd]: Force Cursor to end if user taps in between (text)
 */
class CustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var shouldForceCursorToEnd = false

    init {
        // The finally block recycles the typed array even if a read throws. The defaults are a
        // visible cursor and no forcing.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.fauicomponents_CustomEditText, 0, 0)
        try {
            isCursorVisible = attributes.getBoolean(R.styleable.fauicomponents_CustomEditText_fauicomponents_showCursor, true)
            shouldForceCursorToEnd = attributes.getBoolean(R.styleable.fauicomponents_CustomEditText_fauicomponents_forceCursorToEnd, false)
        } finally {
            attributes.recycle()
        }
    }

    override fun onSelectionChanged(
        selStart: Int,
        selEnd: Int,
    ) {
        val text = text
        // With text "abc" and a tap at index 1, selStart is 1, so setSelection(3, 3) runs. That
        // call reaches onSelectionChanged again with 3 and 3, which goes to super and ends the
        // loop.
        if (shouldForceCursorToEnd && text != null && (selStart != text.length || selEnd != text.length)) {
            setSelection(text.length, text.length)
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }
}
