/*
 * Activity base that owns a LocationAssistant and passes its callbacks on to registered
 * DefaultLocationActivityListener objects. Each permission, settings, mock-location or error
 * callback first tells every listener that location preferences are not sufficient, then shows a
 * dialog or a toast. A new location is stored in currentLocation and pushed to the listeners.
 * Activity and permission results are forwarded to the assistant, and a permission result for
 * request code 1 also reports grant or denial to the listeners.
 */
package fieldagent.libraries.uicomponents

import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker

import fieldagent.libraries.utilities.LocationAssistant

open class DefaultLocationActivity : AppCompatActivity(), LocationAssistant.Listener {

    /**
     * Holds the last location the assistant delivered and stays null until the first update;
     * DefaultLocationFragment reads it through the activity.
     */
    var currentLocation: Location? = null
    /**
     * Fragments add and remove themselves here, and every notification below walks this list in
     * insertion order.
     */
    var listeners = mutableListOf<DefaultLocationActivityListener>()
    lateinit var locationAssistant: LocationAssistant

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here because the property is lateinit, so reading locationAssistant before
        // onCreate throws UninitializedPropertyAccessException.
        locationAssistant =
            LocationAssistant(
                this,
                this,
                LocationAssistant.Accuracy.HIGH,
                5000L,
                false
            )
    }

    override fun onNeedLocationPermission() {
        locationPreferencesNotSufficient()
        locationAssistant.requestAndPossiblyExplainLocationPermission()
    }

    /**
     * The dialog cannot be cancelled. OK asks the assistant to request the permission, Cancel only
     * shows the settings-off toast, and both dismiss the dialog.
     */
    override fun onExplainLocationPermission() {
        locationPreferencesNotSufficient()
        AlertDialog.Builder(this, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setCancelable(false)
            .setMessage(R.string.fauicomponents_location_permission_usage)
            .setPositiveButton(R.string.fauicomponents_ok) { di, _ ->
                locationAssistant.requestLocationPermission()
                di.dismiss()
            }
            .setNegativeButton(R.string.fauicomponents_cancel) { di, _ ->
                Toast.makeText(
                    this,
                    R.string.fauicomponents_location_settings_off,
                    Toast.LENGTH_LONG
                ).show()
                di.dismiss()
            }
            .show()
    }

    /**
     * Both click listeners are ignored, so the user only sees a toast and nothing is retried.
     */
    override fun onLocationPermissionPermanentlyDeclined(
        fromView: View.OnClickListener,
        fromDialog: DialogInterface.OnClickListener,
    ) {
        locationPreferencesNotSufficient()
        Toast.makeText(
            this,
            R.string.fauicomponents_location_settings_off,
            Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * OK hands off to the assistant's settings-change flow, while Cancel only shows a toast.
     */
    override fun onNeedLocationSettingsChange() {
        locationPreferencesNotSufficient()
        AlertDialog.Builder(this, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setCancelable(false)
            .setMessage(R.string.fauicomponents_location_settings_off)
            .setNegativeButton(R.string.fauicomponents_cancel) { di, _ ->
                Toast.makeText(
                    this,
                    R.string.fauicomponents_location_settings_off,
                    Toast.LENGTH_LONG
                ).show()
                di.dismiss()
            }
            .setPositiveButton(R.string.fauicomponents_ok) { di, _ ->
                locationAssistant.changeLocationSettings()
                di.dismiss()
            }
            .show()
    }

    /**
     * Unlike the other dialogs, OK runs the fromDialog listener supplied by the assistant, so that
     * listener decides what happens next.
     */
    override fun onFallBackToSystemSettings(
        fromView: View.OnClickListener,
        fromDialog: DialogInterface.OnClickListener,
    ) {
        locationPreferencesNotSufficient()
        AlertDialog.Builder(this, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setCancelable(false)
            .setMessage(R.string.fauicomponents_location_settings_off)
            .setNegativeButton(R.string.fauicomponents_cancel) { di, _ ->
                Toast.makeText(
                    this,
                    R.string.fauicomponents_location_settings_off,
                    Toast.LENGTH_LONG
                ).show()
                di.dismiss()
            }
            .setPositiveButton(R.string.fauicomponents_ok, fromDialog)
            .show()
    }

    /**
     * This is the only place currentLocation is updated, and listeners receive the new value
     * straight away.
     */
    override fun onNewLocationAvailable(location: Location) {
        currentLocation = location
        onLocationUpdated()
    }

    override fun onMockLocationsDetected(
        fromView: View.OnClickListener,
        fromDialog: DialogInterface.OnClickListener,
    ) {
        locationPreferencesNotSufficient()
        Toast.makeText(
            this,
            R.string.fauicomponents_location_settings_error,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The error type is ignored, and the raw message is shown as is in a toast.
     */
    override fun onError(type: LocationAssistant.ErrorType, message: String) {
        locationPreferencesNotSufficient()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun locationPreferencesNotSufficient() {
        listeners.forEach {
            it.locationPreferencesNotSufficient()
        }
    }

    /**
     * currentLocation is a mutable property, so Kotlin cannot smart-cast it after the null check;
     * that is why the call inside the loop uses !!.
     */
    private fun onLocationUpdated() {
        if (currentLocation != null) {
            listeners.forEach {
                it.onLocationUpdated(currentLocation!!)
            }
        }
    }

    /**
     * Every result is forwarded to the assistant unfiltered; the Intent data is not passed on.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        locationAssistant.onActivityResult(requestCode, resultCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The assistant sees the result before the listeners, so its own permission state is
        // updated first.
        locationAssistant.onPermissionsUpdated(requestCode, grantResults)

        // Only request code 1 reaches the listeners. An empty grantResults array, which Android
        // delivers when the request is interrupted, counts as denial, and only the first result
        // decides.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
            }
        }
    }

    private fun onPermissionGranted() {
        listeners.forEach {
            it.onPermissionGranted()
        }
    }

    private fun onPermissionDenied() {
        listeners.forEach {
            it.onPermissionDenied()
        }
    }
}
