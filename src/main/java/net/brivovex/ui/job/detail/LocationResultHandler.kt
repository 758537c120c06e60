package net.brivovex.ui.job.detail

import android.location.Location

/**
 * Forwards the location result to [onSuccess]
 */
internal class LocationResultHandler(
    private val onSuccess: ((Location) -> Unit)?
) : (Location) -> Unit {
    
    /**
     * With a null onSuccess this does nothing and the location is dropped.
     */
    override fun invoke(loc: Location) {
        onSuccess?.invoke(loc)
    }
}
