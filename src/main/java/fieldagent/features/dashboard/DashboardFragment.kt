/*
 * Builds the dashboard screen as one RecyclerView whose ConcatAdapter stacks a two-button module,
 * a job-category list module and, when the slider feature flag is on, two slider modules. The
 * activity-scoped view model's LiveData feeds each module, and an empty list removes that module.
 * Job fetches start on resume, when the shared FetchJobsHelper flag asks for one, or on
 * pull-to-refresh, and they go through the location permission helper. Clicks from the adapters
 * come back through the listener interfaces and lead to deep links or nav-graph actions. The
 * adapters are built in onViewCreated before the flag collector first calls setAdapters.
 */
package fieldagent.features.dashboard

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fieldagent.features.dashboard.button.ButtonModuleConfig
import fieldagent.features.dashboard.button.ButtonModuleListItemConfig
import fieldagent.features.dashboard.button.DashboardButtonAdapter
import fieldagent.features.dashboard.categories.DashboardJobCategoryAdapter
import fieldagent.features.dashboard.categories.ListModuleConfig
import fieldagent.features.dashboard.databinding.FadashboardFragmentDashboardBinding
import fieldagent.features.dashboard.helpers.getSliderModuleListItemConfig
import fieldagent.features.dashboard.more.SeeMoreConfig
import fieldagent.features.dashboard.slider.DashboardSliderAdapter
import fieldagent.features.dashboard.slider.SliderModuleConfig
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabledFlow
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.LocationPermissionHelper
import fieldagent.libraries.uicomponents.ThemeManager
import kotlinx.coroutines.launch
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.helpers.UserPreferences

class DashboardFragment : DefaultFragment(), DashboardAdapterClickListener, SeeMoreClickListener {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var _binding: FadashboardFragmentDashboardBinding? = null
    /**
     * Throws (requireNotNull) if read while no view exists, for example from a callback that
     * arrives after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Shared with the host activity, so its data outlives this fragment's view and is shared with
     * other fragments in the same activity.
     */
    private val viewModel: DashboardViewModel by activityViewModels()
    private val maxDisplayGroupSize: Int = 5

    /**
     * These four adapters are rebuilt on every onViewCreated and must exist before setAdapters
     * runs.
     */
    private lateinit var listAdapter: DashboardJobCategoryAdapter
    private lateinit var sliderTenMinutesOrLessAdapter: DashboardSliderAdapter
    private lateinit var sliderExpiringJobsAdapter: DashboardSliderAdapter
    private lateinit var buttonAdapter: DashboardButtonAdapter

    internal val locationPermissionHelper = LocationPermissionHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
        // Fragment lifecycle dispatches ON_CREATE after onCreate returns, so this observer still
        // receives it and registers the permission callback while the fragment is being created.
        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        locationPermissionHelper.registerLocationPermissionsCallback(this)
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        // The flag is shared and consumed once: it is cleared before fetching, so
                        // only the first resume after it is set does a full fetch, and later
                        // resumes fall through to updateDashboard.
                        if (FetchJobsHelper.shouldFetchJobs) {
                            FetchJobsHelper.shouldFetchJobs = false
                            fetchJobs()
                        } else {
                            viewModel.updateDashboard()
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        _binding = FadashboardFragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapters, which keep this fragment as their listener, before the binding is
        // dropped.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.fadashboard_dashboard)
        binding.toolbar.root.apply {
            ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, this)
            // Puts a tinted search icon in the toolbar's navigation slot and gives it a content
            // description for accessibility.
            navigationIcon = getSearchIcon()
            setNavigationContentDescription(R.string.fadashboard_search)
        }
        // One button module holds two buttons, job list and map, each with its own label,
        // background, icon and deep-link destination.
        buttonAdapter = DashboardButtonAdapter(
            listener = this,
            _buttonModuleConfig = listOf(
                ButtonModuleConfig(
                    button1 = ButtonModuleListItemConfig(
                        getString(R.string.fadashboard_job_list),
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.fadashboard_button_background_job_list
                        ),
                        ContextCompat.getDrawable(requireContext(), R.drawable.fauicomponents_ic_menu),
                        DeepLinkDestination.DashboardSearch,
                    ),
                    button2 = ButtonModuleListItemConfig(
                        getString(R.string.fadashboard_map),
                        ContextCompat.getDrawable(requireContext(), R.drawable.fadashboard_button_background_map),
                        ContextCompat.getDrawable(requireContext(), R.drawable.fauicomponents_ic_location),
                        DeepLinkDestination.DashboardMaps,
                    )
                )
            )
        )
        // Each adapter gets this fragment both as its see-more listener and as its element-click
        // listener.
        listAdapter = DashboardJobCategoryAdapter(seeMoreListener = this, listener = this)
        sliderTenMinutesOrLessAdapter = DashboardSliderAdapter(seeMoreListener = this, listener = this)
        sliderExpiringJobsAdapter = DashboardSliderAdapter(seeMoreListener = this, listener = this)

        with(viewModel) {

            jobDisplayGroupsWithAvailableActiveWork.observe(viewLifecycleOwner) {
                // An empty list gives null, and listOfNotNull(null) gives an empty list. The
                // module then disappears instead of showing a title with no rows.
                val listModule = if (it.isNotEmpty()) {
                    ListModuleConfig(
                        title = getString(R.string.fadashboard_explore_jobs_near_you),
                        jobDisplayGroups = it
                    )
                } else {
                    null
                }
                listAdapter.listModuleConfigs = listOfNotNull(listModule)
            }

            jobsWithLessThanTenMinCompletionTime.observe(viewLifecycleOwner) {
                val sliderModule = if (it.isNotEmpty()) {
                    SliderModuleConfig(
                        title = getString(R.string.fadashboard_quick_jobs),
                        configs = it.map { it.getSliderModuleListItemConfig() }
                    )
                } else {
                    null
                }
                sliderTenMinutesOrLessAdapter.sliderModuleConfigs = listOfNotNull(sliderModule)
            }

            jobsExpiringWithinTwoDays.observe(viewLifecycleOwner) {
                // Same pattern as the quick-jobs slider: no expiring jobs gives no module.
                val sliderModule = if (it.isNotEmpty()) {
                    SliderModuleConfig(
                        title = getString(R.string.fadashboard_jobs_closing_soon),
                        configs = it.map { it.getSliderModuleListItemConfig() }
                    )
                } else {
                    null
                }
                sliderExpiringJobsAdapter.sliderModuleConfigs = listOfNotNull(sliderModule)
            }
        }

        // Collection runs only while the view is at least STARTED. It is cancelled on stop and
        // restarts on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                FeatureFlag.SLIDER_MODULE.isEnabledFlow().collect {
                    // Each emitted flag value rebuilds the whole adapter chain and layout manager.
                    setAdapters(it)
                }
            }
        }

        with(FetchJobsHelper) {
            isFetchingJobs.observe(
                viewLifecycleOwner,
                Observer {
                    // The spinner follows the shared fetching state, so it also shows for fetches
                    // started on resume and not only for pulls.
                    binding.pullRefresh.isRefreshing = it
                }
            )
        }

        binding.pullRefresh.setColorSchemeResources(R.color.fauicomponents_orange_primary)
        // Pull-to-refresh uses the default requestPermission = true, so settings problems can be
        // resolved.
        binding.pullRefresh.setOnRefreshListener {
            fetchJobs()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu resource comes from the uicomponents library, so its item ids are qualified
        // with that package below.
        inflater.inflate(fieldagent.libraries.uicomponents.R.menu.fauicomponents_menu_job_options, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // A tap on the toolbar navigation item opens the job filter.
            android.R.id.home -> {
                DeepLinkNavHelper.navigate(DeepLinkDestination.JobFilter)
                true
            }

            fieldagent.libraries.uicomponents.R.id.find_jobs_options_action -> {
                // Passes the user's saved find-jobs tab preference as the "filter-mode" query
                // parameter.
                DeepLinkNavHelper.navigate(
                    DeepLinkDestination.JobOptions,
                    mapOf(
                        "filter-mode" to
                            UserPreferences.findJobsTabPreference
                    )
                )
                true
            }

            else -> false
        }
    }

    /**
     * Display order follows the list: buttons, category list, then quick jobs and jobs closing
     * soon. With the flag off, only the first two adapters are added.
     */
    private fun setAdapters(sliderModuleEnabled: Boolean) {
        val adapters = mutableListOf<RecyclerView.Adapter<*>>()
        adapters.add(buttonAdapter)
        adapters.add(listAdapter)
        if (sliderModuleEnabled) {
            adapters.add(sliderTenMinutesOrLessAdapter)
            adapters.add(sliderExpiringJobsAdapter)
        }
        val adapter = ConcatAdapter(adapters)

        binding.recyclerView.apply {
            // A new LinearLayoutManager is set on every call, so the list starts again from its
            // first item.
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    /**
     * Returns null if the drawable cannot be loaded; the ?.apply skips tinting in that case.
     */
    private fun getSearchIcon(): Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.fauicomponents_ic_material_search, requireContext().theme)
            ?.apply {
                // SRC_ATOP tints the icon black while keeping its transparent areas.
                colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.fauicomponents_black,
                        requireContext().theme
                    ),
                    BlendModeCompat.SRC_ATOP
                )
            }

    override fun onElementClicked(
        deepLinkDestination: DeepLinkDestination,
        queryParams: Map<String, Any>
    ) {
        // Passes the adapter's destination and query parameters on unchanged.
        DeepLinkNavHelper.navigate(deepLinkDestination, queryParams)
    }

    override fun onJobDisplayGroupClicked(seeMoreConfig: SeeMoreConfig?) {
        // A null config is ignored, and the tap does nothing.
        seeMoreConfig?.let {
            findNavController().navigate(
                DashboardFragmentDirections.navigateToSeeMoreFragment(seeMoreConfig)
            )
        }
    }

    override fun onJobCategorySeeMoreClicked() {
        findNavController().navigate(DashboardFragmentDirections.navigateToJobCategorySeeMoreFragment())
    }

    override fun onSliderSeeMoreClicked(seeMoreConfig: SeeMoreConfig) {
        findNavController().navigate(DashboardFragmentDirections.navigateToSeeMoreFragment(seeMoreConfig))
    }

    /**
     * Stores the same fetch as onLocationPermissionsGranted, so it can be repeated with identical
     * arguments, and then tries the fetch at once. With requestPermission false,
     * onUnsatisfiedSettings is null and no settings resolution is offered. Every call in this
     * class uses the default true.
     */
    private fun fetchJobs(requestPermission: Boolean = true) {
        with(locationPermissionHelper) {
            onLocationPermissionsGranted = { viewModel.fetchJobs(
                FetchJobsHelper.jobSearchType,
                onMissingPermission = {
                    locationPermissionHelper.requestLocationPermissions(requireContext())
                },
                onUnsatisfiedSettings = if (requestPermission) {
                    // The helper's handler for resolvable location-settings exceptions is used
                    // only when requestPermission is true.
                    locationPermissionHelper.resolvableApiExceptionMethod
                } else null
            ) }
            // The immediate attempt. If permission is missing, onMissingPermission asks the helper
            // to request it.
            viewModel.fetchJobs(
                FetchJobsHelper.jobSearchType,
                onMissingPermission = {
                    locationPermissionHelper.requestLocationPermissions(requireContext())
                },
                onUnsatisfiedSettings = if (requestPermission) {
                    locationPermissionHelper.resolvableApiExceptionMethod
                } else null
            )
        }
    }
}
