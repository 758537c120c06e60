package fieldagent.libraries.uicomponents

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.snackbar.Snackbar
import fieldagent.libraries.utilities.checkForDeniedPermissions

/**
 * Helper class for requesting and getting permissions from the user to use location services.
 */
class LocationPermissionHelper {
    // Invoked once location permissions are granted or location settings were resolved
    var onLocationPermissionsGranted: (() -> Unit)? = null
    /**
     * Both launchers stay null until registerLocationPermissionsCallback runs, and until then
     * requests and resolutions are skipped.
     */
    private var requestLocationCallback: ActivityResultLauncher<IntentSenderRequest>? = null
    private var requestLocationPermissionsCallback: ActivityResultLauncher<Array<String>>? = null
    private val requiredLocationPermissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Handles a [ResolvableApiException] from a location settings check
     * by launching [requestLocationCallback] with the exception's resolution as an [IntentSenderRequest].
     */
    val resolvableApiExceptionMethod: (ResolvableApiException) -> Unit = { resolvableApiException: ResolvableApiException ->
        try {
            // This does nothing if no launcher is registered, and any exception from building or
            // launching is swallowed.
            requestLocationCallback?.apply {
                val intentSenderRequest: IntentSenderRequest =
                    IntentSenderRequest.Builder(resolvableApiException.resolution).build()
                launch(intentSenderRequest)
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Registers launcher callbacks for requesting permissions and starting intent for result
     * It Registers [requestLocationPermissionsCallback] and [requestLocationCallback] launchers
     */
    fun registerLocationPermissionsCallback(fragment: Fragment) {
        // The Activity Result API requires this registration before the fragment is started.
        requestLocationPermissionsCallback =
            fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                if (result.any { stateEntry -> !stateEntry.value }) {

                    // A single denial, fine or coarse, shows the usage snackbar and skips the
                    // granted callback.
                    Snackbar.make(
                        fragment.requireView(),
                        fragment.getString(R.string.fauicomponents_location_permission_usage),
                        Snackbar.LENGTH_LONG
                    ).show()

                    return@registerForActivityResult
                }
                onLocationPermissionsGranted?.invoke()
            }

        requestLocationCallback =
            fragment.registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                when (result.resultCode) {
                    // Only RESULT_OK counts as resolved; a cancel or any other code shows the
                    // snackbar.
                    Activity.RESULT_OK -> {
                        onLocationPermissionsGranted?.invoke()
                    }
                    else -> {
                        Snackbar.make(
                            fragment.requireView(),
                            fragment.getString(R.string.fauicomponents_location_permission_usage),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

            }

    }

    /**
     * Removes the location permission granted callback
     */
    fun removeOnLocationPermissionGrantedCallback() {
        onLocationPermissionsGranted = null
    }

    /**
     * Method to request location permission from the user
     * Checks which permissions are denied and requests those.
     * Requests for [Manifest.permission.ACCESS_FINE_LOCATION] and
     * [Manifest.permission.ACCESS_COARSE_LOCATION]
     * @param context - Context that this method makes use of to check for denied permissions.
     * This can be a fragment context or activity context
     */
    fun requestLocationPermissions(context: Context) {
        val deniedPermissions =
            context.checkForDeniedPermissions(requiredLocationPermissions)

        // If nothing is denied the array is empty, and the result then holds no false entry, so
        // onLocationPermissionsGranted still fires.
        requestLocationPermissionsCallback?.launch(deniedPermissions.toTypedArray())
    }
}
