/*
 * ItemTouchHelper callback that paints a coloured background, an optional icon and a text label
 * behind a RecyclerView row while it is swiped. Subclasses supply the movement flags, and
 * getDefaultSwipeFlags works out the swipe directions from which config lists are non-empty. On
 * each frame, onChildDraw chooses the start or end config by the sign of dX, fills the exposed
 * strip, draws the icon and label, and then lets the base class move the row. Dragging is refused,
 * and a row counts as swiped once it has moved 40% of its width.
 */
package fieldagent.libraries.uicomponents

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

abstract class FaSwipeAdapterCallback(
    private val defaultBackgroundColor: Int,
    private val drawable: Drawable? = null,
    private val swipeStartConfigs: List<FaSwipeAdapterConfig> = emptyList(),
    private val swipeEndConfigs: List<FaSwipeAdapterConfig> = emptyList()
) : ItemTouchHelper.Callback() {

    private val clearPaint: Paint = Paint()
    private val background: ColorDrawable = ColorDrawable()

    /**
     * For example, start configs only gives START, both lists non-empty gives START or END, and
     * neither gives 0, which turns swiping off.
     */
    fun getDefaultSwipeFlags(): Int {
        return when {
            swipeStartConfigs.isNotEmpty() && swipeEndConfigs.isNotEmpty() -> (ItemTouchHelper.START or ItemTouchHelper.END)
            swipeStartConfigs.isNotEmpty() -> ItemTouchHelper.START
            swipeEndConfigs.isNotEmpty() -> ItemTouchHelper.END
            else -> 0
        }
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.4F
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val itemView = viewHolder.itemView
        // A row at rest, with no offset and no active touch, takes the clearCanvas branch instead
        // of being painted.
        val isIdle = dX == 0f && !isCurrentlyActive
        val swipeStartConfig = getSwipeStartConfig(recyclerView, viewHolder)
        val swipeEndConfig = getSwipeEndConfig(recyclerView, viewHolder)

        if (isIdle) {
            clearCanvas(
                canvas,
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
        } else {
            // Negative dX means the row moves left and positive dX means it moves right; a zero
            // offset with an active touch falls through to the default colour.
            val swipeToStart = dX < 0
            val swipeToEnd = dX > 0

            background.setColor(
                when {
                    // When there is no config for the direction, defaultBackgroundColor is used.
                    swipeToStart -> swipeStartConfig?.backgroundColor ?: defaultBackgroundColor
                    swipeToEnd -> swipeEndConfig?.backgroundColor ?: defaultBackgroundColor
                    else -> defaultBackgroundColor
                }
            )
            // The background covers only the exposed strip. A start swipe with dX -120 on a row
            // whose right edge is 1080 spans 960 to 1080, and an end swipe with dX 120 from left
            // edge 0 spans 0 to 120.
            background.setBounds(
                (if (swipeToStart) itemView.right + dX.toInt() else itemView.left).toInt(),
                itemView.top,
                (if (swipeToStart) itemView.right else itemView.left + dX.toInt()),
                itemView.bottom
            )
            background.draw(canvas)

            // The icon is always placed at the row's right edge, whatever the swipe direction.
            drawable?.let {
                drawDrawable(it, itemView, canvas)
            }

            when {
                // The start label is right-aligned, inset by its textBounds.right plus padding
                // from the row's right edge. Its baseline sits at the row's vertical middle.
                swipeToStart && swipeStartConfig != null -> canvas.drawText(
                    swipeStartConfig.label,
                    itemView.right - swipeStartConfig.textBounds.right - swipeStartConfig.padding.toFloat(),
                    (itemView.y + (itemView.height / 2)),
                    swipeStartConfig.textPaint
                )

                // The end label starts padding units from x 0, the canvas's left edge, not from
                // itemView.left.
                swipeToEnd && swipeEndConfig != null -> canvas.drawText(
                    swipeEndConfig.label,
                    (0 + swipeEndConfig.padding).toFloat(),
                    (itemView.y + (itemView.height / 2)),
                    swipeEndConfig.textPaint
                )
            }

            // Called last, after the background, icon and label are painted; the base
            // implementation is what moves the row view by dX and dY.
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    private fun drawDrawable(drawable: Drawable, itemView: View, canvas: Canvas) {
        val intrinsicHeight = drawable.intrinsicHeight
        val intrinsicWidth = drawable.intrinsicWidth
        // The icon is centred vertically and inset from the right edge by the same margin it has
        // above it. A 100-high row with a 48-high icon gives a margin of 26, so with right 1080
        // and width 48 the icon spans 1006 to 1054.
        val top = itemView.top + (itemView.height - intrinsicHeight) / 2
        val left = itemView.right -
                (itemView.height - intrinsicHeight) / 2 -
                intrinsicWidth
        val right = itemView.right -
                (itemView.height - intrinsicHeight) / 2
        val bottom = top + intrinsicHeight
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }

    private fun clearCanvas(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        canvas.drawRect(left, top, right, bottom, clearPaint)
    }

    /**
     * Override this to choose a config per row. The default ignores both arguments and returns the
     * first start config, or null when the list is empty.
     */
    open fun getSwipeStartConfig(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): FaSwipeAdapterConfig? {
        return this.swipeStartConfigs.firstOrNull()
    }

    /**
     * Works like getSwipeStartConfig, but for the end-swipe list.
     */
    open fun getSwipeEndConfig(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,): FaSwipeAdapterConfig? {
        return this.swipeEndConfigs.firstOrNull()
    }
}
