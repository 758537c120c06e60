/*
 * Shows job objectives as markers on a Google map, with a draggable bottom sheet that lists them
 * as expandable groups of jobs. The map is loaded only once two flags in MapState are both true:
 * isReady, set when the map arrives, and canBeLoaded, set on resume. Whichever of those comes
 * second calls loadMap. Dragging the sheet updates the map padding, the list height and the
 * overlay alpha. Settled sheet states are saved in UserPreferences and reapplied on the next
 * resume. The activity-scoped JobsViewModel holds the markers, the expanded group and the
 * shouldMoveMapCamera and shouldRestoreBottomSheetState flags that tie navigation and camera moves
 * together.
 */
package net.brivovex.modules.job.group

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.FaSwipeAdapterCallback
import fieldagent.libraries.uicomponents.LocationPermissionHelper
import fieldagent.libraries.uicomponents.job.JobListConfig
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import fieldagent.libraries.utilities.toDp
import net.brivovex.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.helpers.ProfileHelper
import net.brivovex.core.business.models.v2.ExpandableGroup
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Objective
import net.brivovex.core.business.viewmodels.JobListViewType
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.core.helpers.UserPreferences
import net.brivovex.core.job.GroupRecyclerViewAdapter
import net.brivovex.core.job.GroupRecyclerViewAdapterListener
import net.brivovex.databinding.FragmentJobLocationGroupBinding
import net.brivovex.modules.job.ObjectiveMarkerManager
import net.brivovex.modules.job.available.FindJobsFragment
import net.brivovex.modules.job.available.FindJobsFragmentDirections
import net.brivovex.core.job.createExpandableJobListItemSwipeCallback
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Acts as its own map-ready callback, combined layout-and-map listener and marker select/deselect
 * listener, so ObjectiveMarkerManager is built with this fragment passed for both listener roles.
 */
class JobLocationGroupFragment : DefaultFragment(),
                                 OnMapReadyCallback,
                                 OnMapAndViewReadyListener.OnGlobalLayoutAndMapReadyListener,
                                 ObjectiveMarkerManager.OnMarkerSelectedListener,
                                 ObjectiveMarkerManager.OnMarkerDeselectedListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws if any
     * callback reaches it outside that window.
     */
    private var _binding: FragmentJobLocationGroupBinding? = null
    private val binding get() = _binding!!

    private val bottomSheetBinding get() = binding.bottomSheetDialog

    private lateinit var mapFragment: SupportMapFragment
    private var map: GoogleMap? = null
    private var markerManager: ObjectiveMarkerManager? = null
    /**
     * Zoom reused when the camera recenters on a point. It starts at 12 and is updated from each
     * camera-idle event.
     */
    private var lastZoomLevel = 12f
    /**
     * Camera target recorded when the camera last came to rest. adjustMapCenter animates back to
     * it after the sheet changes height.
     */
    private var lastIdleCameraTarget: LatLng? = null
    /**
     * While true, showMapTarget does nothing, so camera moves started in code don't reveal the
     * search target. It is cleared on the next camera-idle event.
     */
    private var pauseMapTargetDuringAnimation = false

    /**
     * Holds the isReady, canBeLoaded and isLoaded flags that decide when loadMap may run.
     */
    private val mapState = MapState()
    /**
     * Scoped to the activity, so this state outlives the fragment's view while the user goes to a
     * job's detail screen and back.
     */
    internal val viewModel: JobsViewModel by activityViewModels()

    internal val locationPermissionHelper = LocationPermissionHelper()

    private lateinit var groupAdapter: GroupRecyclerViewAdapter<Objective>

    /**
     * Assigned in onViewCreated. It is used by the lifecycle observer and marker callbacks, which
     * only run after that point.
     */
    private lateinit var bottomSheetBehavior: JobLocationGroupBottomSheetBehavior<View>

    /**
     * Calculates the height of the bottom sheet that is visibly exposed above the bottom of the view. This is useful
     * for knowing where the top of the sheet is during sheet state change animations.
     */
    private val bottomSheetVisibleHeight get() = bottomSheetBinding.root.height - bottomSheetBinding.root.top

    /**
     * Callback for monitoring events concerning the bottom sheet. It can be changed to expand/collapse/etc by finger
     * and the callback will be notified about changes to the visibility.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // Called on every frame of a drag or settle. It keeps the map padding, the list height and
        // the overlay in step with the sheet's current top edge.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            setMapBottomPadding(map)
            setTableViewHeight()
            adjustMapOverlay()
        }

        // Only the three settled states are saved. Dragging and settling states leave the saved
        // preference untouched. Collapsed and half-expanded also recenter the camera, because the
        // visible map area has changed.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    UserPreferences.locationGroupVisibilityPreference =
                        UserPreferences.LocationGroupPreference.LocationGroupHalfScreen
                    adjustMapCenter()
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    UserPreferences.locationGroupVisibilityPreference =
                        UserPreferences.LocationGroupPreference.LocationGroupHidden
                    adjustMapCenter()
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    UserPreferences.locationGroupVisibilityPreference =
                        UserPreferences.LocationGroupPreference.LocationGroupFullScreen
                }
            }
        }
    }

    /**
     * Registration happens here rather than in onViewCreated, so the helper is ready before any
     * permission request from acceptJob.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup callback for requesting enable location services permission
        locationPermissionHelper.registerLocationPermissionsCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJobLocationGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires the map, bottom sheet, list, button and observers. The flag-driven map loading and the
     * sheet state restore are left to the lifecycle observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the map flags left from a previous view of this same fragment instance, so
        // loadMap can run again for the new map.
        mapState.reset()

        // Set Map onReady callback
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later in onMapReady. Until then map stays null and every map step is
        // skipped through map?.
        mapFragment.getMapAsync(this)

        // Attach bottom sheet behavior to layout
        bottomSheetBehavior = JobLocationGroupBottomSheetBehavior.from(bottomSheetBinding.root)
        bottomSheetBehavior.isFitToContents = false // enable half expanded state

        // Keep a small gap above the bottom sheet when it is fully expanded
        val additionalPeekHeight = 40f
        // Only the expanded state keeps this gap; half-expanded and collapsed states are not
        // affected.
        bottomSheetBehavior.expandedOffset = additionalPeekHeight.toDp(resources)

        // Set map target heights
        val tree = binding.root
        // The sheet's height and top are only meaningful after layout. If the view is already laid
        // out they are read now; otherwise the same two calls wait for the first layout pass.
        if (ViewCompat.isLaidOut(tree) && !tree.isLayoutRequested) {
            setTableViewHeight()
            setMapBottomPadding(map)
        } else {
            tree.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the listener runs only once, not on every later layout
                    // change.
                    v.removeOnLayoutChangeListener(this)
                    setTableViewHeight()
                    setMapBottomPadding(map)
                }

            })
        }

        // Setup recyclerView
        groupAdapter = GroupRecyclerViewAdapter(
            JobListConfig(false, false, false),
            object : GroupRecyclerViewAdapterListener<Objective> {
                // Marks that, on return from the detail screen, the saved sheet state should be
                // reapplied and the camera left where it is.
                override fun onJobClicked(job: Job) {
                    viewModel.shouldRestoreBottomSheetState = true
                    viewModel.shouldMoveMapCamera = false
                    navigateToJobDetail(job)
                }

                override fun onHideJob(job: Job) {
                    viewModel.hideJob(job)
                }

                override fun onQuickReserve(job: Job, viewHolder: RecyclerView.ViewHolder) {
                    FieldAgentEventLogger.logUserClickedQuickReserve(job, JobLocationGroupFragment::class.simpleName)
                    quickReserve(job, viewHolder)
                }

                override fun onSelectLocation(job: Job) {
                    viewModel.shouldRestoreBottomSheetState = true
                    viewModel.shouldMoveMapCamera = false
                    FieldAgentEventLogger.logUserClickedSelectLocation(job, JobLocationGroupFragment::class.simpleName)
                    navigateToJobDetail(job)
                }

                // The expanded state is read before onExpandableGroupClicked toggles it. An
                // expanded group is therefore deselected and a collapsed one is selected. The cast
                // assumes every group in this list is an Objective.
                override fun onToggleGroup(group: ExpandableGroup) {
                    if (viewModel.isGroupExpanded(JobListViewType.Map, group)) {
                        markerManager?.deselectObjective(group as Objective)
                    } else {
                        markerManager?.selectObjective(group as Objective)
                    }
                    viewModel.onExpandableGroupClicked(JobListViewType.Map, group)
                }

                // Runs after each list submission. If the expanded group asked for a scroll, it is
                // brought to the top of the list once. Its flag is then cleared through
                // updateExpandedGroup, so later updates don't scroll again.
                override fun onListUpdated(adapter: GroupRecyclerViewAdapter<Objective>) {
                    viewModel.mapsExpandedGroup?.let {
                        if (it.shouldScrollToPosition) {
                            val position = adapter.getPositionForItemId(it.id)
                            with(bottomSheetBinding.recyclerView.layoutManager as LinearLayoutManager) {
                                // A negative position is raised to 0, so an id the adapter can't
                                // place scrolls to the top instead.
                                scrollToPositionWithOffset(position.coerceAtLeast(0), 0)
                            }
                            viewModel.updateExpandedGroup(JobListViewType.Map, it.id, false)
                        }
                    }
                }

            })
        // A vertical LinearLayoutManager is required here, because onListUpdated casts the layout
        // manager to LinearLayoutManager.
        with(bottomSheetBinding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
        }

        // Attach swipe callbacks to recyclerView
        ItemTouchHelper(createExpandableGroupSwipeCallback())
            .attachToRecyclerView(bottomSheetBinding.recyclerView)

        // Search this area button
        binding.searchThisAreaButton.setOnClickListener {
            // Searches around the current camera center. Nothing happens if the map has not
            // arrived yet.
            map?.let { map ->
                val cameraTargetLatLng = map.cameraPosition.target
                searchAreaForJobs(cameraTargetLatLng)
            }
        }

        // Observers jobs
        viewModel.mapsGroupListItemConfigs.observe(viewLifecycleOwner) {
            // An empty list shows the no-jobs view. Any non-empty list hides it.
            groupAdapter.submitList(it)
            with(bottomSheetBinding.noJobsEmptyView) {
                val hasNoJobsToDisplay = it.isEmpty()
                safelyUpdateVisibility(hasNoJobsToDisplay)
            }
        }

        // Setup bottom sheet callback and map onResume/onPause
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            // Tied to the view lifecycle, so the sheet callback is attached only while the view is
            // resumed, and map loading is allowed only then.
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Added on resume and removed on pause, so preference writes and map
                        // adjustments don't happen while the fragment is in the background.
                        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

                        mapState.canBeLoaded = true
                        // Covers the case where the map became ready while paused. If the map is
                        // not ready yet, onMapReady will load it instead.
                        if (mapState.isReady && !mapState.isLoaded) {
                            loadMap()
                        }

                        // Coming back from a job detail restores the last saved sheet state and
                        // clears the restore flag. Any other resume resets the sheet to
                        // half-expanded and saves that choice.
                        val preference = if (viewModel.shouldRestoreBottomSheetState) {
                            viewModel.bottomSheetStateRestored()
                            bottomSheetUserPreference
                        } else {
                            UserPreferences.locationGroupVisibilityPreference =
                                UserPreferences.LocationGroupPreference.LocationGroupHalfScreen
                            BottomSheetBehavior.STATE_HALF_EXPANDED
                        }
                        bottomSheetBehavior.state = preference
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
                        mapState.canBeLoaded = false
                    }

                    // Resets the flags when the view is destroyed, so a later view must again wait
                    // for both map-ready and resume.
                    Lifecycle.Event.ON_DESTROY -> mapState.reset()

                    else -> Unit // No-Op
                }
            }
        })
    }

    /**
     * Map listeners are removed before the binding is cleared, because the camera listeners call
     * hideMapTarget and showMapTarget, which read the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeMapListeners()
        _binding = null
    }

    // region Map
    override fun onMapReady(googleMap: GoogleMap) {
        // Marks the map ready. It loads now only if the view is already resumed; otherwise the
        // ON_RESUME handler loads it.
        map = googleMap
        mapState.isReady = true

        if (mapState.canBeLoaded) loadMap()
    }

    /**
     * Runs after both flags allow it and marks the map loaded at the end. When shouldMoveMapCamera
     * is set, it moves to the last search point, or falls back to the country's default center and
     * zoom. It then installs the listeners and observers that keep markers and the results circle
     * in sync.
     */
    private fun loadMap() {
        map?.apply {
            if (viewModel.shouldMoveMapCamera) {
                viewModel.lastSearchLatLng.let {
                    if (it != null) {
                        moveCamera(CameraUpdateFactory.newLatLngZoom(it, lastZoomLevel))
                    } else {
                        val mapCenter = Country.getMapCenterLatLng()
                        moveCamera(
                            CameraUpdateFactory
                                .newLatLngZoom(LatLng(mapCenter.latitude, mapCenter.longitude), mapCenter.zoom))
                    }
                }
            }

            setMapBottomPadding(map)
            setOnMarkerClickListener(markerManager)

            val hasFineLocationPermission = ActivityCompat
                .checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            val hasCoarseLocationPermission = ActivityCompat
                .checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

            // Either granted location permission is enough to show the user's own location layer;
            // with neither, the layer stays as it is.
            if (hasFineLocationPermission || hasCoarseLocationPermission) {
                isMyLocationEnabled = true
            }

            mapType = GoogleMap.MAP_TYPE_NORMAL
            // While the user pans, the target and search button are hidden inside the current
            // results circle and shown outside it. showMapTarget still does nothing while a
            // code-started animation is pending.
            setOnCameraMoveListener {
                markerManager?.let {
                    if (it.isWithinResultsCircle(cameraPosition.target)) {
                        hideMapTarget()
                        return@setOnCameraMoveListener
                    }
                }
                showMapTarget()
            }
            // The end of any camera move clears the animation pause and records the resting target
            // and zoom. adjustMapCenter and later recentering rely on these values.
            setOnCameraIdleListener {
                pauseMapTargetDuringAnimation = false
                lastIdleCameraTarget = cameraPosition.target
                lastZoomLevel = cameraPosition.zoom
            }
        }

        // A new manager is created on each load, for the current map, with this fragment as both
        // marker listener.
        markerManager = ObjectiveMarkerManager(map, this, this)

        // Each marker update redraws the markers and results circle. If a group is expanded, its
        // objective is reselected and the camera is refit through updateMap.
        viewModel.markers.observe(viewLifecycleOwner) { objectiveList ->
            // Add all the markers to the map and draw the results circle
            markerManager?.setMarkers(objectiveList, viewModel.lastSearchLatLng, viewModel.searchRadius.value)

            // Is there a job group expanded
            viewModel.mapsExpandedGroup?.let {
                val objective = viewModel.getObjective(it.id)
                objective?.let { markerManager?.selectObjective(it) }
                updateMap(objectiveList)
            }
        }

        // A radius change redraws the circle around the last search point, leaving the markers as
        // they are.
        viewModel.searchRadius.observe(viewLifecycleOwner) {
            markerManager?.setResultsCircle(viewModel.lastSearchLatLng, it)
        }

        // There's no way to tell whether a camera change was initiated by the user or by the map.
        // If we've finished fetching a new set of jobs and the user has dragged the map to where the results circle is
        // but have not yet converged then hide the target.
        mapState.isLoaded = true
        // When a fetch finishes with the camera already inside the new results circle, the target
        // is hidden, since no move event may follow to hide it.
        FetchJobsHelper.isFetchingJobs.observe(viewLifecycleOwner) {
            if (it == false) {
                map?.cameraPosition?.target?.let {
                    if (markerManager?.isWithinResultsCircle(it) == true) {
                        hideMapTarget()
                    }
                }
            }
        }
    }

    /**
     * Clears the three map listeners set in loadMap. The map object itself stays referenced.
     */
    private fun removeMapListeners() {
        map?.apply {
            setOnMarkerClickListener(null)
            setOnCameraMoveListener(null)
            setOnCameraIdleListener(null)
        }
    }

    /**
     * Hides the target and pauses it until the camera rests. It then fits the camera to the
     * objectives, or recenters it when there are none. Camera moves happen only if
     * shouldMoveMapCamera is set. That flag is set back to true at the end whatever the outcome,
     * so skipping the move applies to one call only.
     */
    private fun updateMap(objectives: List<Objective>) {
        map?.let { map ->
            hideMapTarget()
            pauseMapTargetDuringAnimation = true

            val lastSearchLatLng = viewModel.lastSearchLatLng
            if (objectives.isNotEmpty()) {
                val bounds = with(LatLngBounds.Builder()) {
                    objectives.forEach {
                        include(it.latLng)
                    }
                    build()
                }

                viewModel.latLngBounds = bounds

                if (viewModel.shouldMoveMapCamera) {
                    val width = requireView().width
                    val height = requireView().height
                    // Bounds padding is one eighth of the smaller view side. For example, a 1080 ×
                    // 1920 view gets 1080 / 8 = 135 px.
                    val offset = if (width < height) width / 8 else height / 8
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, offset))
                }
            } else if (lastSearchLatLng != null && viewModel.shouldMoveMapCamera) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(lastSearchLatLng, lastZoomLevel))
            } else if (viewModel.shouldMoveMapCamera) {
                val mapCenter = Country.getMapCenterLatLng()
                map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(mapCenter.latitude, mapCenter.longitude), mapCenter.zoom)
                )
            } else {
                // Bounds are cleared only when there are no objectives and the camera was told not
                // to move.
                viewModel.latLngBounds = null
            }
        }

        viewModel.shouldMoveMapCamera = true
    }

    /**
     * Tapping a marker raises the sheet to half height so the list is visible. The group then goes
     * through the same toggle path as a row tap.
     */
    override fun onMarkerSelected(objective: Objective) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        FieldAgentEventLogger.logUserSelectedMarker(objective)
        markerManager?.selectObjective(objective)
        viewModel.onExpandableGroupClicked(JobListViewType.Map, objective)
    }

    /**
     * Deselecting goes through the same onExpandableGroupClicked toggle as selecting, so it
     * collapses the group that selection expanded.
     */
    override fun onMarkerDeselected(objective: Objective) {
        FieldAgentEventLogger.logUserDeselectedMarker(objective)
        markerManager?.deselectObjective(objective)
        viewModel.onExpandableGroupClicked(JobListViewType.Map, objective)
    }
    // endregion

    // region Job Actions
    private fun navigateToJobDetail(job: Job) {
        // Grouped jobs open the job-group screen with both the group's and the job's target ids.
        // Other jobs open the job detail screen with the job's target id alone.
        val action = if (job.isGrouped) {
            FindJobsFragmentDirections.showJobGroupFragment(job.jobGroup.targetId, job.jobTargetId)
        } else {
            FindJobsFragmentDirections.actionShowJobDetail(job.jobTargetId)
        }
        findNavController().navigateWithAnimation(action)
    }

    /**
     * Quick reserve is blocked while required profile questions are unanswered. The dialog offers
     * to open those questions, and the job is not accepted from that path.
     */
    private fun quickReserve(job: Job, viewHolder: RecyclerView.ViewHolder) {
        if (viewModel.hasUnansweredRequiredProfileQuestions) {
            AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                .setMessage(getString(R.string.missing_answer_required_profile_question))
                .setPositiveButton(getString(R.string.complete_questions)) { _, _ ->
                    ProfileHelper.navigateToUnansweredRequiredProfileQuestions()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            acceptJob(job, viewHolder)
        }
    }

    /**
     * Accepts with a fresh location when one should be fetched or none is cached. Otherwise it
     * uses the cached location. Either way acceptJob is asked to hide the job on error.
     */
    private fun acceptJob(
        job: Job,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val previousLocation = LocationHelper.currentLocation
        // Rebinds the swiped row so it redraws while the accept is in progress.
        groupAdapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
        //only fetch location if 1) allowed to and 2) needed. It is needed if fetching manually (only fetch when allowed)
        // or automatically if no location exists (no risk as fetches automatically only if allowed)
        if (LocationHelper.shouldFetchLocation(requireContext()) || previousLocation == null) {
            // Stored before the fetch, so that if the fetch has to request permission, a later
            // grant reruns the same fetch and accept.
            locationPermissionHelper.onLocationPermissionsGranted = {
                viewModel.fetchLocation(requireContext(),
                    onMissingPermission = { locationPermissionHelper.requestLocationPermissions(requireContext()) },
                    onUnsatisfiedSettings = locationPermissionHelper.resolvableApiExceptionMethod,
                    onLocationSuccess = {
                        viewModel.acceptJob(job,
                            location = it,
                            shouldHideOnError = true)
                    }
                )
            }
            viewModel.fetchLocation(requireContext(),
                onMissingPermission = { locationPermissionHelper.requestLocationPermissions(requireContext()) },
                onUnsatisfiedSettings = locationPermissionHelper.resolvableApiExceptionMethod,
                onLocationSuccess = {
                    viewModel.acceptJob(job,
                        location = it,
                        shouldHideOnError = true)
                }
            )
        } else {
            // A cached location exists and no fetch is needed, so the job is accepted right away
            // with it.
            viewModel.acceptJob(job,
                location = previousLocation,
                shouldHideOnError = true)
        }
    }
    // endregion

    // region View helpers
    /**
     * Adjusts the 'opacity' of the map overlay appropriately based on the visibility state of the RecyclerView
     */
    fun adjustMapOverlay() {
        // Alpha follows 0.65 − 2.5·(top ÷ half height)², clamped at 0. With top equal to 0.2 of
        // the view height, the ratio is 0.4 and alpha is 0.65 − 0.4 = 0.25. Alpha already reaches
        // 0 at about a quarter of the height. Below half height, the overlay is visible and still
        // catches touches even at zero alpha.
        view?.let { view ->
            val top = view.height - bottomSheetVisibleHeight
            val alpha = ((-2.5f * (top.toFloat() / (view.height / 2f)).pow(2)) + 0.65f).takeIf { it > 0 }
                ?: 0f
            binding.mapOverlay.alpha = alpha

            // Using "gone" to deactivate views/touch events
            val newVisibility = if (top < view.height / 2) View.VISIBLE else View.GONE
            if (binding.mapOverlay.visibility != newVisibility) {
                binding.mapOverlay.visibility = newVisibility
            }
        }
    }

    /**
     * Adjusts recycler view height based on the visible map height
     */
    fun setTableViewHeight() {
        // The list gets the sheet's visible height minus 29f.toDp(resources), so its height tracks
        // the sheet during drags.
        val mapListToolbarHeight = 29f
        val layoutParams = bottomSheetBinding.recyclerView.layoutParams
        layoutParams.height = bottomSheetVisibleHeight - mapListToolbarHeight.toDp(resources)
        bottomSheetBinding.recyclerView.layoutParams = layoutParams
    }

    /**
     * Maps the saved preference onto a sheet state. The when covers all three preference values.
     */
    private val bottomSheetUserPreference: Int
        get() {
            return when (UserPreferences.locationGroupVisibilityPreference) {
                UserPreferences.LocationGroupPreference.LocationGroupFullScreen -> BottomSheetBehavior.STATE_EXPANDED
                UserPreferences.LocationGroupPreference.LocationGroupHalfScreen -> BottomSheetBehavior.STATE_HALF_EXPANDED
                UserPreferences.LocationGroupPreference.LocationGroupHidden -> BottomSheetBehavior.STATE_COLLAPSED
            }
        }

    // region Map Target
    private fun setMapBottomPadding(map: GoogleMap?) {
        // Before the first layout, the bottom sheet's peek height will be its collapsed height which will be larger than
        // its half-screen height. Later, the peek height will be exactly equal to its half-screen height so increase the
        // height enough to avoid premature popping of the section of the circle that will be covered
        val cutoffHeight = view?.let { it.height / 2 + 10 } ?: bottomSheetBehavior.peekHeight
        // Padding and target are updated only while the sheet's visible part is at or below the
        // cutoff. For example, a 1800 px view gives a cutoff of 910 px. Above that, the padding
        // set on the last qualifying call stays in place.
        if (bottomSheetVisibleHeight <= cutoffHeight && map != null) {
            // Bottom padding includes the sheet's visible height, so the map centers its camera in
            // the area above the sheet.
            map.setPadding(20, 20, 20, bottomSheetVisibleHeight + 20)
            updateTargetSizeAndPosition()
        }
    }

    /**
     * Move the map target to the center of the visible section of the map
     */
    private fun adjustMapCenter() {
        // Animates back to the last resting target only when the camera has moved off it. The
        // target stays paused until that animation settles.
        map?.let { map ->
            lastIdleCameraTarget?.let { location ->
                if (map.cameraPosition.target != location) {
                    pauseMapTargetDuringAnimation = true
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, lastZoomLevel))
                }
            }
        }
    }

    /**
     * Stores the target and allows the camera to move when the results come in. The search itself
     * runs in the parent, which this cast requires to be a FindJobsFragment.
     */
    private fun searchAreaForJobs(target: LatLng) {
        viewModel.lastCameraTarget = target
        viewModel.shouldMoveMapCamera = true
        (parentFragment as FindJobsFragment).startJobSearchForMapPosition(target)
    }

    private fun showMapTarget() {
        // Only acts when not paused and the button isn't already visible, so repeated move events
        // don't keep resizing the target.
        if (!pauseMapTargetDuringAnimation && this.binding.searchThisAreaButton.visibility != View.VISIBLE) {
            updateTargetSizeAndPosition()
            this.binding.searchThisAreaButton.visibility = View.VISIBLE
            this.binding.mapTargetContainer.visibility = View.VISIBLE
        }
    }

    private fun hideMapTarget() {
        // The button's visibility stands for both views, so they are hidden together and only
        // once.
        if (this.binding.searchThisAreaButton.visibility != View.GONE) {
            this.binding.searchThisAreaButton.visibility = View.GONE
            this.binding.mapTargetContainer.visibility = View.GONE
        }
    }

    /**
     * Sizes the target circle for the current center and zoom, then fits its container to the map
     * area above the sheet.
     */
    private fun updateTargetSizeAndPosition() {
        map?.let {
            val mapTarget = it.cameraPosition.target
            setMapTargetCircleSize(mapTarget, it.cameraPosition.zoom)
            setMapTargetContainerHeight()
        }
    }

    /**
     * Set the height of the map container to be just above the visible map height. This is where the map target
     * is positioned.
     */
    private fun setMapTargetContainerHeight() {
        // The container spans from the top of the view down to the sheet's top edge, so the target
        // sits in the visible part of the map.
        binding.mapTargetContainer.updateLayoutParams {
            height = requireView().height - bottomSheetVisibleHeight
        }
    }

    private fun setMapTargetCircleSize(location: LatLng, zoom: Float) {
        // A missing radius is treated as 0 before conversion.
        val searchRadius = viewModel.searchRadius.value ?: 0
        val radius = Country.convertSearchRadiusToMeters(searchRadius)
        // Diameter in pixels is twice the radius in meters times pixels per meter, rounded.
        val diameter = (radius * 2 * getPixelsPerMeter(location.latitude, zoom)).roundToInt()

        with(binding.mapTargetCircle) {
            updateLayoutParams<ViewGroup.LayoutParams> {
                width = diameter
                height = diameter
            }
        }
    }

    /**
     * Uses the Google convention that the number of pixels per meter is (256 * 2^zoomLevel) / (earth circumference),
     * scaled by the screen density and the latitude.
     */
    private fun getPixelsPerMeter(lat: Double, zoom: Float): Double {
        // Density in dpi ÷ 160 scales the 256-unit tile. For example, 320 dpi gives 2, so the tile
        // is 512.
        val boundaryDpi = resources.displayMetrics.densityDpi.toDouble() / 160
        val tileSize = 256 * boundaryDpi
        val zoomScale = 2f.pow(zoom)
        // Equals tileSize · 2^zoom ÷ (cos(lat) · 4.0075017E7). With 512, zoom 12 and lat 0, that
        // is 512 · 4096 ÷ 4.0075017E7 ≈ 0.052 pixels per meter.
        return tileSize / (cos(Math.toRadians(lat)) * 4.0075017E7 / zoomScale)
    }
    // endregion

    /**
     * Create the [FaSwipeAdapterCallback] object to add swipe interactions to the table of job groups
     */
    private fun createExpandableGroupSwipeCallback(): FaSwipeAdapterCallback {
        // Each swipe action looks up its job or objective by the row's id and does nothing if the
        // lookup returns null. Job swipes go to the adapter's listener.
        return createExpandableJobListItemSwipeCallback(
            onJobGroupSwipeStart = { position, _ ->
                viewModel.getJob(position)?.let { job ->
                    groupAdapter.listener.onSelectLocation(job)
                }
            },
            onJobGroupSwipeEnd = { position, _ ->
                viewModel.getJob(position)?.let { job ->
                    groupAdapter.listener.onHideJob(job)
                }
            },
            onJobSwipeStart = { position, viewHolder ->
                viewModel.getJob(position)?.let { job ->
                    groupAdapter.listener.onQuickReserve(job, viewHolder)
                }
            },
            onJobSwipeEnd = { position, _ ->
                viewModel.getJob(position)?.let { job ->
                    groupAdapter.listener.onHideJob(job)
                }
            },
            onExpandableGroupSwipe = { position, _ ->
                viewModel.getObjective(position)?.let { objective ->
                    viewModel.hideObjective((objective))
                }
            }
        )
    }
}
