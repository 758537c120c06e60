/*
 * Callbacks that DefaultLocationActivity sends to registered fragments for location updates,
 * permission results and location failures.
 */
package fieldagent.libraries.uicomponents

import android.location.Location

interface DefaultLocationActivityListener {

    fun onLocationUpdated(location: Location)

    fun locationPreferencesNotSufficient()

    fun onPermissionGranted()

    fun onPermissionDenied()
}
