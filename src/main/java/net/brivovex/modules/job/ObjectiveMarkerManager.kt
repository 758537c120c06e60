/*
 * Draws one marker per Objective on a Google map, labelled with its job count, and tracks which
 * marker is selected so that marker can get the large icon and show its info window. setMarkers
 * rebuilds everything: it clears the map and the id-to-marker table, optionally draws a
 * search-radius circle, and wires map and marker click listeners. Those listeners call
 * selectObjective or deselectObjective and then notify the optional listeners. Selection state
 * lives in lastSelectedMarker, which both methods update, and objectives are matched to markers by
 * id.
 */
package net.brivovex.modules.job

import android.graphics.Color
import android.location.Location
import android.view.LayoutInflater
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.ui.IconGenerator
import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.Objective

class ObjectiveMarkerManager(
        private val map: GoogleMap?,
        private val onMarkerSelectedListener: OnMarkerSelectedListener? = null,
        private val onMarkerDeselectedListener: OnMarkerDeselectedListener? = null
) : MarkerManager(map) {

    companion object {
        const val equatorCircumferenceMeters = 4.0075017e7
    }

    private val markerCollection: Collection
    /**
     * Keyed by objective id, so a later objective with the same id replaces the earlier entry.
     */
    private val markers: HashMap<Long, Marker>

    private var resultsCircle: Circle? = null
    /**
     * The marker currently drawn with the large icon, or null when nothing is selected.
     */
    private var lastSelectedMarker: Marker? = null

    init {
        markerCollection = newCollection()
        markers = HashMap()
    }

    fun setMarkers(objectives: List<Objective>, lastSearchLatLng: LatLng?, searchRadius: Int?) {
        // map.clear() also removes the old circle, so resultsCircle is nulled here rather than
        // removed.
        map?.clear()
        markers.clear()
        markerCollection.clear()
        lastSelectedMarker = null
        resultsCircle = null

        if (searchRadius != null) {
            setResultsCircle(lastSearchLatLng, searchRadius)
        }

        // Tapping empty map space deselects the current marker; the cast relies on every marker
        // getting an Objective tag below.
        map?.setOnMapClickListener {
            lastSelectedMarker?.let {
                deselectObjective(it.tag as Objective)
                onMarkerDeselectedListener?.onMarkerDeselected(it.tag as Objective)
            }
        }

        objectives.forEach { objective ->
            val markerOptions = getObjectiveMarkerOptions(objective)
            markerCollection.addMarker(markerOptions).let {
                it.tag = objective
                markers[objective.id] = it
            }
        }

        // Returning true consumes the click, so the map's default marker handling is skipped and
        // selectObjective shows the info window instead.
        markerCollection.setOnMarkerClickListener { marker ->
            (marker?.tag as? Objective)?.let { objective ->
                selectObjective(objective)
                onMarkerSelectedListener?.onMarkerSelected(objective)
            }
            lastSelectedMarker = marker
            true
        }
    }

    fun selectObjective(objective: Objective) {
        // Shrinks the previous marker first so only one marker is large at a time.
        lastSelectedMarker?.let {
            deselectObjective(it.tag as Objective)
        }

        // An id not among the current markers leaves nothing selected and sets lastSelectedMarker
        // to null.
        val marker = markers[objective.id]
        marker?.setIcon(getSelectedMarkerIcon(objective))
        marker?.showInfoWindow()

        lastSelectedMarker = marker
    }

    fun deselectObjective(objective: Objective) {
        lastSelectedMarker = null

        val marker = markers[objective.id]
        marker?.setIcon(getMarkerIcon(objective))
        marker?.hideInfoWindow()
    }

    /**
     * The anchor puts the map point centred horizontally and three quarters of the way down the
     * icon.
     */
    private fun getObjectiveMarkerOptions(objective: Objective): MarkerOptions = MarkerOptions()
            .position(objective.latLng)
            .icon(getMarkerIcon(objective))
            .anchor(0.5f, 0.75f)

    /**
     * Inflates the layout on each call and renders the job count as the label, so an objective
     * with 3 jobs gets an icon reading "3".
     */
    private fun getMarkerIcon(objective: Objective, layoutId: Int = R.layout.fauicomponents_view_map_marker): BitmapDescriptor {
        val inflater = LayoutInflater.from(FieldAgentContext.context)
        val view = inflater.inflate(layoutId, null, false)

        return IconGenerator(FieldAgentContext.context)
                .apply {
                    setContentView(view)
                    setBackground(null)
                }.makeIcon(objective.jobs.size.toString())
                .let {
                    BitmapDescriptorFactory.fromBitmap(it)
                }
    }

    private fun getSelectedMarkerIcon(objective: Objective): BitmapDescriptor = getMarkerIcon(objective, R.layout.fauicomponents_view_map_marker_large)

    fun setResultsCircle(lastSearchLatLng: LatLng?, searchRadius: Int) {
        // The radius is converted to meters by Country; with a null center the previous circle is
        // kept.
        val searchRadiusMeters = Country.convertSearchRadiusToMeters(searchRadius)

        lastSearchLatLng?.let { latLng ->
            resultsCircle?.remove()
            resultsCircle = map?.addCircle(CircleOptions()
                .center(latLng)
                .radius(searchRadiusMeters.toDouble())
                .strokeWidth(0F).fillColor(Color.argb(15, 0, 0, 255)))
        }
    }

    fun isWithinResultsCircle(latLng: LatLng) : Boolean {
        resultsCircle?.let {
            val distance = FloatArray(1)
            Location.distanceBetween(it.center.latitude, it.center.longitude, latLng.latitude, latLng.longitude, distance)

            // Only the inner 75% counts: with a 1000 m radius, a point 800 m away returns false;
            // with no circle the result is always false.
            val radiusWithPadding = it.radius * 0.75

            return distance[0] <= radiusWithPadding
        }

        return false
    }

    interface OnMarkerSelectedListener {
        fun onMarkerSelected(objective: Objective)
    }

    interface OnMarkerDeselectedListener {
        fun onMarkerDeselected(objective: Objective)
    }
}
