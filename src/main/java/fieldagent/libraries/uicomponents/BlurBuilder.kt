/*
 * Produces a blurred, downscaled copy of a bitmap using the RenderScript Gaussian blur intrinsic.
 * Each side is first scaled by 0.4, so 1000×500 becomes 400×200 before blurring. Every call
 * creates and destroys its own RenderScript context, script and allocations, so no state is kept
 * between calls.
 */
package fieldagent.libraries.uicomponents

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class BlurBuilder {

    private val BITMAP_SCALE = 0.4f
    private val BLUR_RADIUS = 7.5f

    fun blur(context: Context?, image: Bitmap): Bitmap {
        val width = Math.round(image.width * BITMAP_SCALE)
        val height = Math.round(image.height * BITMAP_SCALE)

        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        // The output starts as a copy of the scaled input and is then overwritten with the blur
        // result.
        val outputBitmap = Bitmap.createBitmap(inputBitmap)

        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        theIntrinsic.setRadius(BLUR_RADIUS)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        return outputBitmap
    }
}
