/*
 * Gesture listener base that claims every gesture: each Boolean callback returns true, so the
 * detector treats down, scroll, fling, single tap and double tap as consumed, while a long press
 * does nothing.
 */
package fieldagent.libraries.uicomponents

import android.view.GestureDetector
import android.view.MotionEvent

open class DefaultGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float): Boolean {
        return true
    }

    /**
     * Returning true from onDown is what lets GestureDetector go on to report scroll, fling and
     * tap events for the same touch sequence.
     */
    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        event1: MotionEvent?,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }
}
