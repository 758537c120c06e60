/*
 * Location callback that forwards each location to an optional success handler. With a null
 * handler, the location is dropped.
 */
package net.brivovex.ui.job.detail

import android.location.Location

/**
 * Callback for location result
 */
internal class LocationResultCallback(
    private val onSuccess: ((Location) -> Unit)?
) : (Location) -> Unit {
    
    override fun invoke(loc: Location) {
        onSuccess?.invoke(loc)
    }
}
