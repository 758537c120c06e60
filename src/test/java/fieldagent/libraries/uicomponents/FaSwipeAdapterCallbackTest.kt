/*
 * Drives a swipe callback's drawing through a canvas that records what is painted. A leftward drag
 * (negative dX) should paint only the start-side action and a rightward one only the end-side
 * action. The default swipe flags should include a direction only when that direction has at least
 * one action. Each case builds a fresh callback and a laid-out 1000 by 120 row, then paints one
 * frame through onChildDraw in the swipe action state.
 */
package fieldagent.libraries.uicomponents

import android.app.Application
import org.robolectric.annotation.Config
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A library test: a plain Application, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaSwipeAdapterCallbackTest {

    /** Keeps what the callback paints: the background colours and the label texts. */
    private class RecordingCanvas : Canvas() {
        /**
         * Colours of drawRect calls, in call order; other draw calls on this canvas are not
         * recorded.
         */
        val colors = mutableListOf<Int>()
        val texts = mutableListOf<String>()
        override fun drawRect(r: Rect, paint: Paint) { colors += paint.color }
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val reserve = FaSwipeAdapterConfig("Quick reserve", Color.WHITE, 30f, 16f, Color.GREEN)
    private val hide = FaSwipeAdapterConfig("Hide job", Color.WHITE, 30f, 16f, Color.GRAY)

    /**
     * The anonymous subclass allows no drag and only the swipe directions the default flags give,
     * and onSwiped does nothing because only drawing is checked.
     */
    private fun callback(start: List<FaSwipeAdapterConfig>, end: List<FaSwipeAdapterConfig>) =
        object : FaSwipeAdapterCallback(Color.BLUE, swipeStartConfigs = start, swipeEndConfigs = end) {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
                makeMovementFlags(0, getDefaultSwipeFlags())
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }

    private fun paintSwipe(callback: FaSwipeAdapterCallback, dX: Float): RecordingCanvas {
        // The row is laid out by hand so the callback has real bounds to paint the background and
        // label within.
        val row = View(context).apply { layout(0, 0, 1000, 120) }
        val holder = object : RecyclerView.ViewHolder(row) {}
        return RecordingCanvas().also {
            callback.onChildDraw(it, RecyclerView(context), holder, dX, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, false)
        }
    }

    @Test
    fun eachSwipeDirectionShowsItsOwnActionAndOnlyDirectionsWithActionsSwipe() {
        val both = callback(listOf(reserve), listOf(hide))
        assertEquals(ItemTouchHelper.START or ItemTouchHelper.END, both.getDefaultSwipeFlags())

        // Negative dX moves the row toward the start, so only the start list's green background
        // and its text must appear, and nothing from the end list.
        val towardStart = paintSwipe(both, -300f)
        assertEquals(listOf(Color.GREEN), towardStart.colors)
        assertEquals(listOf("Quick reserve"), towardStart.texts)

        val towardEnd = paintSwipe(both, 300f)
        assertEquals(listOf(Color.GRAY), towardEnd.colors)
        assertEquals(listOf("Hide job"), towardEnd.texts)

        // With no start actions only END remains; with no actions at all the flags are 0 and the
        // row can't be swiped.
        assertEquals(ItemTouchHelper.END, callback(emptyList(), listOf(hide)).getDefaultSwipeFlags())
        assertEquals(0, callback(emptyList(), emptyList()).getDefaultSwipeFlags())
    }
}
