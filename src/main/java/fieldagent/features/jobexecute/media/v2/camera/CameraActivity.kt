/*
 * Hosts the camera navigation graph. On creation it allows sensor-driven rotation and inflates its
 * layout. It then sets the graph on the nav host, passing the launching intent's extras as the
 * start destination's arguments. Back presses are ignored while the camera fragment is current and
 * handled normally elsewhere. Volume-down presses become a LocalBroadcastManager broadcast
 * carrying the key code and are reported as handled.
 */
package fieldagent.features.jobexecute.media.v2.camera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteActivityCameraBinding

class CameraActivity : AppCompatActivity() {

    /**
     * The lookup is lazy because nav_host_fragment exists only after setContentView. The first
     * read in onCreate comes after that call.
     */
    private val navController by lazy {
        findNavController(R.id.nav_host_fragment)
    }

    private lateinit var binding: FajobexecuteActivityCameraBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        binding = FajobexecuteActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extras such as max_images_allowed and max_image_size reach the start fragment here. Null
        // extras leave its arguments at their defaults.
        navController.setGraph(R.navigation.fajobexecute_nav_graph_camera, intent.extras)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (findNavController(R.id.nav_host_fragment).currentDestination?.id) {
            R.id.fajobexecute_camera_fragment -> {
                // Back press is ignored on the camera screen
            }
            else -> super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        // Only volume-down is intercepted. Volume-up and every other key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(DOWN_KEY_EVENT_ACTION).apply {
                putExtra(DOWN_KEY_EVENT_EXTRA, keyCode)
            })
            handled = true
        }
        // When the press was handled, the short-circuit skips super.onKeyDown, so the system does
        // not also act on volume-down.
        return handled || super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * These key strings match the argument names CameraFragmentArgs reads, so extras set with
         * them become fragment arguments.
         */
        const val MAX_IMAGES_ALLOWED = "max_images_allowed"
        const val MAX_IMAGE_SIZE = "max_image_size"
        const val CAPTURED_IMAGES = "captured_images"

        const val DOWN_KEY_EVENT_ACTION = "down_key_event_action"
        const val DOWN_KEY_EVENT_EXTRA = "down_key_event_extra"
    }
}
