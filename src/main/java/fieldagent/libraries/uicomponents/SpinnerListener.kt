/*
 * Passes on only the spinner selections that follow a finger lift. onTouch sets a flag, and
 * onItemSelected forwards to onItemSelectedByUser once and then clears the flag. The same instance
 * has to be set as both the spinner's touch listener and its item-selected listener.
 */
package fieldagent.libraries.uicomponents

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import fieldagent.libraries.utilities.hideKeyboard

open class SpinnerListener: AdapterView.OnItemSelectedListener, View.OnTouchListener {

    var userSelection = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            userSelection = true
            v.hideKeyboard()
            // Returns whatever performClick returns, so the view's own click handling still runs
            // after the keyboard is hidden.
            return v.performClick()
        }
        return false
    }

    @Deprecated("use onItemSelectedByUser instead")
    override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
        // Any selection that arrives while the flag is false is dropped without a callback.
        if (userSelection) {
            onItemSelectedByUser(parentView, selectedItemView, position, id)
            userSelection = false
        }
    }

    open fun onItemSelectedByUser(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {}

    override fun onNothingSelected(parentView: AdapterView<*>?) {}
}
