/*
 * Shows the current job's location on a map with a custom marker and, when permission allows, the
 * device's own location. onCreateView inflates the binding, and onViewCreated finds the child map
 * fragment so that onResume can ask it for the map. onMapReady then enables the my-location layer
 * or requests location permission, and places the job marker and camera. The job comes from a view
 * model scoped to the hosting activity, so a null job leaves an empty map.
 */
package fieldagent.features.jobexecute.info

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentMapBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.utilities.FieldAgentContext

class JobInfoMapFragment : DefaultFragment(), OnMapReadyCallback {
  private var _binding: FajobexecuteFragmentMapBinding? = null
  /**
   * Throws if read before onCreateView has set _binding.
   */
  private val binding get() = _binding!!
  /**
   * Scoped to the activity, so any fragment of the same activity that asks for JobExecuteViewModel
   * gets this instance.
   */
  private val viewModel by activityViewModels<JobExecuteViewModel>()
  private lateinit var map: SupportMapFragment

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FajobexecuteFragmentMapBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    val toolbar = binding.mapToolbar.root
    toolbar.visibility = View.VISIBLE
    ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, toolbar)

    // The cast assumes the layout's R.id.map child is a SupportMapFragment. The map itself is only
    // requested in onResume.
    map =
      childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
  }

  override fun onResume() {
    super.onResume()
    // Because the map is requested on every resume, onMapReady checks permission again each time
    // the screen comes back.
    map.getMapAsync(this)
  }

  override fun onMapReady(googleMap: GoogleMap) {
    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

    // Either fine or coarse permission is enough to turn on the location layer. A request is made
    // only when both are missing.
    if (ActivityCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.ACCESS_FINE_LOCATION
      ) != PackageManager.PERMISSION_GRANTED &&
      ActivityCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      // Only fine location is asked for, with request code 0.
      ActivityCompat.requestPermissions(
        requireActivity(),
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
        0
      )
      // The my-location layer stays off until the map is set up again on the next resume, once
      // the permission dialog has closed. The job is still shown.
    } else {
      googleMap.isMyLocationEnabled = true
    }

    viewModel.job?.let {
      val boundsBuilder = LatLngBounds.Builder()

      // The marker's title is nameLine2 and its snippet is nameLine1.
      val latlng = LatLng(it.latitude, it.longitude)
      val markerOptions = MarkerOptions()
        .position(latlng)
        .title(it.nameLine2)
        .snippet(it.nameLine1)
        .icon(getMarkerIcon())
      // The info window opens at once, so the title and snippet are visible without a tap.
      googleMap.addMarker(markerOptions)?.apply {
        showInfoWindow()
      }
      boundsBuilder.include(markerOptions.position)

      // Centres directly on the job at zoom level 15.
      googleMap.moveCamera(
        CameraUpdateFactory.newCameraPosition(
          CameraPosition.Builder()
            .target(latlng)
            .zoom(15f)
            .build()
        )
      )
    }
  }

  private fun getMarkerIcon(): BitmapDescriptor {
    // Uses the app-wide FieldAgentContext context, not the fragment's, for both the generator and
    // the inflater.
    val iconGenerator = IconGenerator(FieldAgentContext.context)
    iconGenerator.setContentView(LayoutInflater.from(FieldAgentContext.context).inflate(R.layout.fauicomponents_view_map_marker, null, false))
    // With no background, only the marker layout's own drawing makes up the icon.
    iconGenerator.setBackground(null)

    // makeIcon renders the layout with "1" as its text and returns it as a bitmap for the marker.
    return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon("1"))
  }
}
