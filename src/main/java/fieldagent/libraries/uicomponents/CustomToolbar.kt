package fieldagent.libraries.uicomponents

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

/**
 * use this as a replacement for the toolbar when using the name in xml
 *
 *  fieldagent.libraries.uicomponents.CustomToolbar
 */
class CustomToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    private var textView: TextView? = null
    /**
     * Read once at construction and never updated afterwards.
     */
    private var screenWidth: Int? = 0
    private val location = IntArray(2)

    init {
        // Initialize the screenWidth with the actual screen width
        screenWidth = getScreenSize().x
    }

    override fun setTitle(title: CharSequence?) {
        // Looked up on every call. If the layout has no toolbar_text child this stays null, and
        // only the default title is set.
        textView = findViewById(R.id.toolbar_text)

        textView?.text = title
        super.setTitle(title)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Center the text in the title view
        textView?.getLocationOnScreen(location)
        // Moves the title so its centre sits at half the screen width. Screen 1080, view width 200
        // at x=100: -100 + 540 - 100 = +340, so the left edge moves to 440.
        textView?.translationX = textView?.translationX!! + (-location[0] + (screenWidth?.div(2) ?: 0) - (textView?.width?.div(2) ?: 0))
    }

    private fun getScreenSize(): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }
}
