/*
 * Reports when the soft keyboard shows or hides in an activity. It watches the content view's
 * global layouts and reads IME visibility from the root window insets. Registrations are kept by
 * listener, and a listener has to be removed to unregister its layout listener and release the
 * view it holds.
 */
package fieldagent.libraries.uicomponents

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Tells listeners when the soft keyboard shows or hides in an activity. */
object KeyboardHelper {
    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    /**
     * Each value keeps the root view and its layout listener, so removal unregisters from the same
     * ViewTreeObserver.
     */
    private val watchers = mutableMapOf<SoftKeyboardToggleListener, Pair<View, ViewTreeObserver.OnGlobalLayoutListener>>()

    /**
     * When the view has no root insets, as happens before it is attached, the keyboard counts as
     * hidden.
     */
    private fun isKeyboardVisible(view: View) =
        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true

    fun addKeyboardToggleListener(activity: Activity, listener: SoftKeyboardToggleListener) {
        // Registering a listener again drops its earlier watcher first, so a listener is never
        // notified twice.
        removeKeyboardToggleListener(listener)
        val root: View = activity.findViewById(android.R.id.content)
        // The starting state is captured now, so only later changes are reported: with the
        // keyboard already open, the first call comes when it closes.
        var wasVisible = isKeyboardVisible(root)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = isKeyboardVisible(root)
            if (visible != wasVisible) {
                wasVisible = visible
                listener.onToggleSoftKeyboard(visible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        watchers[listener] = root to layoutListener
    }

    fun removeKeyboardToggleListener(listener: SoftKeyboardToggleListener) {
        watchers.remove(listener)?.let { (root, layoutListener) ->
            root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }
}
