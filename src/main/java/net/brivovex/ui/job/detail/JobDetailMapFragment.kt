/*
 * Shows one job's location on a map, found by the job target id passed as a navigation argument.
 * onViewCreated styles the toolbar, loads the job from ObjectBox and finds the child map fragment.
 * Each onResume asks that fragment for the map, and onMapReady turns on the my-location layer when
 * permitted, then pins the job and centres the camera on it. The jobShown flag, reset with every
 * new view, keeps repeated onMapReady calls from adding the marker again.
 */
package net.brivovex.ui.job.detail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import io.objectbox.kotlin.boxFor
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.ui.R

class JobDetailMapFragment : DefaultFragment(), OnMapReadyCallback {
    private val args by navArgs<JobDetailMapFragmentArgs>()
    private lateinit var map: SupportMapFragment
    /**
     * Stays null when no stored job matches the id, in which case the map shows no marker.
     */
    private var job: Job? = null
    private var jobShown = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.faui_fragment_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.mapToolbar).apply {
            visibility = View.VISIBLE
            ThemeManager.changeTheme(
                activity, ThemeManager.Theme.Default, this
            )
        }

        // findFirst returns null when nothing matches, and a missing argument gives an id of 0.
        job = Job.jobQueryBuilder(ObjectBox.get().boxFor<Job>()).equal(Job_.jobTargetId, args.jobTargetId)
            .build().findFirst()

        // The cast throws if the layout's map id holds any other fragment type.
        map = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Fields outlive the view, so this reset lets a recreated view place its marker again.
        jobShown = false
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so onMapReady can be called many times for one view.
        map.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        // Permission is requested only when both fine and coarse location are denied; either grant
        // enables the layer.
        if (ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 0)
            // With no grant, the my-location layer stays off until onMapReady runs again.
        } else {
            googleMap.isMyLocationEnabled = true
        }


        // job is a mutable property, so Kotlin cannot smart-cast it and the code below uses !!
        // instead.
        if (job != null && !jobShown) {
            jobShown = true
            val bounds = LatLngBounds.Builder()

            // Reservable jobs get the normal pin, all others the grey one.
            val pin = if (job!!.isReservable) {
                BitmapDescriptorFactory.fromResource(R.drawable.faui_tie_pin)
            } else {
                BitmapDescriptorFactory.fromResource(R.drawable.faui_tie_pin_grey)
            }

            val latlng = LatLng(job!!.latitude, job!!.longitude)
            val options =
                MarkerOptions().position(latlng).title(job!!.nameLine2).snippet(job!!.nameLine1)
                    .icon(pin)

            val marker = googleMap.addMarker(options)
            // addMarker may return null; when it doesn't, the info window opens at once with
            // nameLine2 as title and nameLine1 as snippet.
            marker?.showInfoWindow()
            bounds.include(options.position)

            // Zoom 15 centred on the job; moveCamera jumps there without animating.
            val camPos = CameraPosition.Builder().target(latlng).zoom(15f).build()
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(camPos))
        }
    }
}
