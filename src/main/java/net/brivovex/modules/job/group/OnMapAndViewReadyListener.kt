package net.brivovex.modules.job.group

import com.google.android.gms.maps.GoogleMap

/** The map screens' readiness callbacks. */
class OnMapAndViewReadyListener {
    /** Told once the map is ready to be drawn on. */
    interface OnGlobalLayoutAndMapReadyListener {
        fun onMapReady(googleMap: GoogleMap)
    }
}
