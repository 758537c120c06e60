/*
 * Zero-argument action that asks the fragment's location permission helper to request permissions.
 */
package net.brivovex.ui.job.detail

/**
 * Helper for requesting location permissions
 */
internal class LocationPermissionRequest(
    private val fragment: JobDetailFragment
) : () -> Unit {
    
    override fun invoke() {
        // requireContext throws if the fragment is detached when this runs.
        fragment.locationPermissionHelper.requestLocationPermissions(fragment.requireContext())
    }
}
