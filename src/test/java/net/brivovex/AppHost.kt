package net.brivovex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import net.brivovex.testing.AppTestBase
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start command (README): boots the app under Robolectric as a phone would, against the
 * stand-in server, then prints the visible screen's texts and writes a PNG of it. Not a test: the
 * build's test run leaves it out; `-Dtest=AppHost` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost : AppTestBase() {

    @Test
    fun boot() {
        val activity = launchApp().get()
        waitUntil("the first screen") {
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.isNotEmpty() == true
        }
        val root = activity.window.decorView
        println("Visible texts:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("host.png", "target/app-screen.png"))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
