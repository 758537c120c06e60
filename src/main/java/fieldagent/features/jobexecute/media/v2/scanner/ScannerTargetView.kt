/*
 * Draws a scanner overlay: a dimmed area around a clear target rectangle outlined by a rounded
 * white border. calculateTargetRect derives the rectangle from the view size and the screen
 * orientation, and as a companion function it works without a view instance. onMeasure and
 * onSizeChanged refresh targetRect, and onDraw reads it.
 */
package fieldagent.features.jobexecute.media.v2.scanner

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import fieldagent.features.jobexecute.R
import kotlin.math.roundToInt

class ScannerTargetView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    private lateinit var backgroundPaint: Paint
    private lateinit var targetBorderPaint: Paint

    /**
     * Set only through updateTargetRect; because it is lateinit, reading it before onMeasure or
     * onSizeChanged has run throws.
     */
    lateinit var targetRect: Rect

    companion object {
        private const val BACKGROUND_ALPHA = 0.4f
        private const val LANDSCAPE_WIDTH_HEIGHT_RATIO = 2f
        private const val LANDSCAPE_HEIGHT_RATIO = 0.4f
        private const val PORTRAIT_WIDTH_RATIO = 0.75f
        private const val PORTRAIT_WIDTH_HEIGHT_RATIO = 0.6f
        /**
         * Pixels taken off the view size when a computed target side exceeds it, so a view 300
         * wide gives a target 250 wide.
         */
        private const val MIN_DIMENSION_DIFF = 50

        /**
         * Portrait example: width 1000 and height 2000 give a 750×450 target, which yields
         * Rect(125, 516, 875, 966) because 1550 / 3 = 516. Landscape example: width 2000 and
         * height 1000 give 800×400, which yields Rect(600, 150, 1400, 550).
         */
        fun calculateTargetRect(resources: Resources, width: Int, height: Int): Rect {
            val size = Point(width, height)
            val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

            var targetRectHeight: Int
            var targetRectWidth: Int

            if (isPortrait) {
                targetRectWidth = (width * PORTRAIT_WIDTH_RATIO).toInt()
                targetRectHeight = (targetRectWidth * PORTRAIT_WIDTH_HEIGHT_RATIO).toInt()
            } else {
                targetRectHeight = (height * LANDSCAPE_HEIGHT_RATIO).toInt()
                targetRectWidth = (targetRectHeight * LANDSCAPE_WIDTH_HEIGHT_RATIO).toInt()
            }

            // Clamping runs after the ratio step, so a clamped side no longer keeps the aspect
            // ratio.
            targetRectWidth = if (targetRectWidth > width) width - MIN_DIMENSION_DIFF else targetRectWidth
            targetRectHeight = if (targetRectHeight > height) height - MIN_DIMENSION_DIFF else targetRectHeight

            // The free vertical space is divided by 3 in portrait and by 4 in landscape to place the target
            val textSizeMultiplier = if (isPortrait) 3 else 4

            // Centred horizontally; the target sits above the vertical centre because only a third
            // or a quarter of the free height goes above it.
            val leftX = (size.x - targetRectWidth) / 2
            val topY = ((size.y - targetRectHeight) / textSizeMultiplier)
            val rightX = leftX + targetRectWidth
            val bottomY = topY + targetRectHeight
            return Rect(leftX, topY, rightX, bottomY)
        }
    }

    init {
        initBackgroundPaint()
        initTargetBorderPaint()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateTargetRect()
    }

    private fun initBackgroundPaint() {
        backgroundPaint = Paint()
        backgroundPaint.color = ResourcesCompat.getColor(
            resources,
            R.color.fauicomponents_black,
            context.theme
        )
        // 0.4 × 255 = 102, so the black overlay is about 40 percent opaque.
        backgroundPaint.alpha = (BACKGROUND_ALPHA * 255).roundToInt()
    }

    private fun initTargetBorderPaint() {
        targetBorderPaint = Paint()
        targetBorderPaint.color = ResourcesCompat.getColor(
            resources,
            R.color.fauicomponents_white,
            context.theme
        )
        targetBorderPaint.style = Paint.Style.STROKE
        targetBorderPaint.strokeWidth = 25f
        targetBorderPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawTargetBorder(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        val width = canvas.width
        val height = canvas.height

        // The four rects tile the whole canvas except the target: the top and bottom bands span
        // the full width, and the left and right bands cover only the target's rows.
        canvas.drawRect(0f, 0f, width.toFloat(), targetRect.top.toFloat(), backgroundPaint) // Draw top rect
        canvas.drawRect(
            0f,
            targetRect.top.toFloat(),
            targetRect.left.toFloat(),
            targetRect.bottom.toFloat() + 1,
            backgroundPaint
        ) // Draw left rect
        // The +1 offsets start the right and bottom bands one pixel past the target's right and
        // bottom edges.
        canvas.drawRect(
            targetRect.right.toFloat() + 1,
            targetRect.top.toFloat(),
            width.toFloat(),
            targetRect.bottom.toFloat() + 1,
            backgroundPaint
        ) // Draw right rect
        canvas.drawRect(0f, targetRect.bottom.toFloat() + 1, width.toFloat(), height.toFloat(), backgroundPaint) // Draw bottom rect
    }

    private fun drawTargetBorder(canvas: Canvas) {
        val rect = RectF(targetRect)
        canvas.drawRoundRect(rect, 25f, 25f, targetBorderPaint)
    }

    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        updateTargetRect()
    }

    /**
     * The defaults read the view's current size, and calculateTargetRect takes width before
     * height, so the order is swapped back in the call.
     */
    private fun updateTargetRect(height: Int = getHeight(), width: Int = getWidth()) {
        targetRect = calculateTargetRect(resources, width, height)
    }
}
