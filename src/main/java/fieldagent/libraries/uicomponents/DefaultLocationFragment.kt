/*
 * Fragment base that registers itself with its DefaultLocationActivity host to receive location
 * callbacks, with empty overrides for subclasses to fill in. It registers in onActivityCreated and
 * unregisters in onDestroyView. Updates start in onResume only when
 * automaticallyStartLocationUpdates is true, but onPause stops them every time. Both properties
 * cast the host activity, so they throw if it is any other activity.
 */
package fieldagent.libraries.uicomponents

import android.location.Location
import android.os.Bundle

import fieldagent.libraries.utilities.LocationAssistant

open class DefaultLocationFragment : DefaultFragment(), DefaultLocationActivityListener {

    open var automaticallyStartLocationUpdates = false

    val locationAssistant: LocationAssistant
        get() = (activity as DefaultLocationActivity).locationAssistant

    val currentLocation: Location?
        get() = (activity as DefaultLocationActivity).currentLocation

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Rejecting any other host here means the later casts in the properties and in
        // onDestroyView can assume the type.
        if (activity !is DefaultLocationActivity) {
            throw IllegalStateException("activity must implement DefaultLocationActivity in order to use DefaultLocationFragment")
        } else {
            (activity as DefaultLocationActivity).listeners.add(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (automaticallyStartLocationUpdates) {
            locationAssistant.start()
        }
    }

    override fun onPause() {
        locationAssistant.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        (activity as DefaultLocationActivity).listeners.remove(this)
        super.onDestroyView()
    }

    override fun onLocationUpdated(location: Location) {
    }

    override fun locationPreferencesNotSufficient() {
    }

    override fun onPermissionGranted() {
    }

    override fun onPermissionDenied() {
    }
}
