/*
 * Runs fused-location updates for one context. start checks the permission, then the location
 * settings, then requests updates, which are delivered on the main looper. Each obstacle is passed
 * to the Listener: a missing or permanently declined permission, a rationale to show, settings to
 * change, mock locations and errors. The host has to forward permission and activity results to
 * onPermissionsUpdated and onActivityResult, using the companion's request codes, and call stop to
 * end updates. Calls share the pending settings resolution and the updating flag.
 */
package fieldagent.libraries.utilities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

/**
 * Gets location updates from the fused location client for an activity, and asks its [Listener]
 * whenever the permission or the location settings stand in the way.
 */
class LocationAssistant(
    private val context: Context,
    private val listener: Listener,
    accuracy: Accuracy,
    updateInterval: Long,
    private val allowMockLocations: Boolean,
) {
    enum class Accuracy { HIGH, MEDIUM, LOW, PASSIVE }

    enum class ErrorType { SETTINGS, RETRIEVAL }

    interface Listener {
        fun onNeedLocationPermission()
        fun onExplainLocationPermission()
        /**
         * Each pair of click listeners opens the matching settings screen, one for a view button
         * and one for a dialog button, so the host can wire whichever control it shows.
         */
        fun onLocationPermissionPermanentlyDeclined(fromView: View.OnClickListener, fromDialog: DialogInterface.OnClickListener)
        fun onNeedLocationSettingsChange()
        fun onFallBackToSystemSettings(fromView: View.OnClickListener, fromDialog: DialogInterface.OnClickListener)
        fun onNewLocationAvailable(location: Location)
        fun onMockLocationsDetected(fromView: View.OnClickListener, fromDialog: DialogInterface.OnClickListener)
        fun onError(type: ErrorType, message: String)
    }

    private val client = LocationServices.getFusedLocationProviderClient(context)
    /**
     * The interval is in milliseconds, as LocationRequest.Builder takes it.
     */
    private val request = LocationRequest.Builder(
        when (accuracy) {
            Accuracy.HIGH -> Priority.PRIORITY_HIGH_ACCURACY
            Accuracy.MEDIUM -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
            Accuracy.LOW -> Priority.PRIORITY_LOW_POWER
            Accuracy.PASSIVE -> Priority.PRIORITY_PASSIVE
        }, updateInterval
    ).build()
    /**
     * Set when the settings check fails with a resolvable error; changeLocationSettings later uses
     * it to show the system's dialog.
     */
    private var settingsResolution: ResolvableApiException? = null
    /**
     * Keeps the callback from being registered twice, and lets stop skip removal when nothing is
     * registered.
     */
    private var updating = false

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Only the newest location of a batch is reported; a result without one is dropped.
            val location = result.lastLocation ?: return
            // Location.isMock exists from Android 12 (S); older versions use isFromMockProvider.
            val mock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider
            // When mocks are not allowed, a mock location is withheld and the listener is offered
            // developer settings instead; updates keep running.
            if (mock && !allowMockLocations) {
                listener.onMockLocationsDetected({ openSettings(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS) },
                    { _, _ -> openSettings(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS) })
            } else {
                listener.onNewLocationAvailable(location)
            }
        }
    }

    /**
     * Either the fine or the coarse grant is enough.
     */
    private val hasPermission: Boolean
        get() = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Starts the updates once the permission is granted and the settings allow them.
     */
    fun start() {
        if (!hasPermission) {
            listener.onNeedLocationPermission()
            return
        }
        // The settings are checked against the same request, so they have to support its priority;
        // success goes straight to requestUpdates.
        LocationServices.getSettingsClient(context)
            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
            .addOnSuccessListener { requestUpdates() }
            .addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    settingsResolution = e
                    listener.onNeedLocationSettingsChange()
                } else {
                    // A failure that no dialog can resolve is reported as a SETTINGS error, with
                    // an empty message when the exception has none.
                    listener.onError(ErrorType.SETTINGS, e.message ?: "")
                }
            }
    }

    fun stop() {
        if (updating) client.removeLocationUpdates(callback)
        updating = false
    }

    @Suppress("MissingPermission")
    private fun requestUpdates() {
        // onActivityResult reaches this without going through start, so the permission is checked
        // here too.
        if (updating || !hasPermission) return
        // Set before the task completes, so a second call in the meantime returns early; a failure
        // resets it so that a later start can retry.
        updating = true
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
            .addOnFailureListener { e ->
                updating = false
                listener.onError(ErrorType.RETRIEVAL, e.message ?: "")
            }
    }

    /**
     * Explains the permission first when the system says the user should be told why.
     */
    fun requestAndPossiblyExplainLocationPermission() {
        val activity = context as? Activity
        // The rationale check needs an Activity; with any other context this goes straight to the
        // request, which then does nothing.
        if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            listener.onExplainLocationPermission()
        } else {
            requestLocationPermission()
        }
    }

    fun requestLocationPermission() {
        (context as? Activity)?.let {
            // Asking for both fine and coarse lets the user grant either; the answer comes back
            // through onPermissionsUpdated.
            ActivityCompat.requestPermissions(it,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION_PERMISSION)
        }
    }

    /**
     * Shows the system's dialog that turns the needed location settings on.
     */
    fun changeLocationSettings() {
        val activity = context as? Activity
        val resolution = settingsResolution
        // Without an Activity, or without a stored resolution (for example, when no settings check
        // has failed yet), the user is sent to the system location settings.
        if (activity == null || resolution == null) {
            fallBackToSystemSettings()
            return
        }
        try {
            resolution.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
        } catch (e: IntentSender.SendIntentException) {
            fallBackToSystemSettings()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode != REQUEST_CHECK_SETTINGS) return
        // RESULT_OK means the user accepted the change; any other result, such as a cancel, falls
        // back to the system location settings.
        if (resultCode == Activity.RESULT_OK) requestUpdates() else fallBackToSystemSettings()
    }

    fun onPermissionsUpdated(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) return
        // A single grant is enough: coarse granted and fine denied still calls start, which checks
        // the settings again.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            start()
        } else if ((context as? Activity)?.let {
                !ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.ACCESS_FINE_LOCATION)
            } == true) {
            val appSettings = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            listener.onLocationPermissionPermanentlyDeclined({ openSettings(appSettings) }, { _, _ -> openSettings(appSettings) })
        }
    }

    private fun fallBackToSystemSettings() {
        val action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        listener.onFallBackToSystemSettings({ openSettings(action) }, { _, _ -> openSettings(action) })
    }

    private fun openSettings(action: String) {
        val intent = Intent(action)
        // The app-details screen needs a package URI to open this app's own page.
        if (action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS) intent.data = Uri.fromParts("package", context.packageName, null)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /**
         * The host compares its requestCode against these values, so its own codes must not reuse
         * 1 or 2.
         */
        const val REQUEST_LOCATION_PERMISSION = 1
        const val REQUEST_CHECK_SETTINGS = 2
    }
}
