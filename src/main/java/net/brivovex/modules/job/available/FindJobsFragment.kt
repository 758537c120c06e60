/*
 * Runs the job search screen: a two-tab pager (list and map) whose tab choice is stored in
 * UserPreferences, plus a shared overlay that reports location lookup, job fetching and job
 * reservation. State flows through the activity-scoped JobsViewModel and the global
 * FetchJobsHelper: observers set up in onViewCreated turn their LiveData into loading overlays,
 * dialogs and snackbars. Searches start from resume (when FetchJobsHelper.shouldFetchJobs is set),
 * swipe refresh, the refresh button, a granted permission or a chosen map point. Each search goes
 * through viewModel.fetchJobs, with LocationPermissionHelper asking for location permission when
 * it is missing.
 */
package net.brivovex.modules.job.available

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.LocationPermissionHelper
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import fieldagent.libraries.uicomponents.showLoading
import net.brivovex.R
import net.brivovex.core.AccountManager
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.models.v2.OnReservedJobsCountChangedListener
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.repositories.JobSearchType
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.core.helpers.FindJobsPreference
import net.brivovex.core.helpers.UserPreferences
import net.brivovex.databinding.FragmentFindJobsBinding
import net.brivovex.helpers.DeepLinkHelper
import net.brivovex.modules.terms.AcceptTermsActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

class FindJobsFragment : DefaultFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws because of the non-null assertion.
     */
    private var _binding: FragmentFindJobsBinding? = null
    private val binding get() = _binding!!
    private val args: FindJobsFragmentArgs by navArgs()
    /**
     * Scoped to the host activity, so fragments in the same activity share this instance and its
     * filters, reserved jobs and fetch state.
     */
    internal val viewModel: JobsViewModel by activityViewModels()
    internal val locationPermissionHelper = LocationPermissionHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Registered once per fragment instance in onCreate, before any search can ask for
        // permissions.
        locationPermissionHelper.registerLocationPermissionsCallback(this)

        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Runs on every resume, including the return from the options screen, so
                    // pending filter edits are applied before a possible search.
                    viewModel.commitFilterChanges()
                    notifyReservedJobsCountChanged(JobRepository().getReservedJobs().size)

                    if (FetchJobsHelper.shouldFetchJobs && !DeepLinkHelper.hasDeepLink && !DeepLinkHelper.hasPendingDeepLink) {
                        // The flag is cleared before the search starts, so a second resume does
                        // not fetch again. While a deep link is pending or held, the flag is left
                        // set.
                        FetchJobsHelper.shouldFetchJobs = false
                        startJobSearch()
                    }
                }
                else -> { /* Intentionally empty. */ }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFindJobsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar.root as Toolbar
        ThemeManager.changeTheme(activity as Activity, ThemeManager.Theme.Light, toolbar)

        viewModel.findJobsListSwipeRefresh.observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh) {
                startJobSearch()
                // Reports the refresh as handled so the true value is not acted on again when the
                // observer re-attaches after the view is recreated.
                viewModel.onFindJobsListSwipeRefreshHandled()
            }
        }

        // In non-dashboard mode the navigation icon becomes a search icon, and the home button
        // opens the search screen (see onOptionsItemSelected).
        if (!args.isDashboardEnabled) {
            this.setSearchIcon(toolbar)
        }

        binding.refreshButton.setOnClickListener {
            this.refreshJobsWithAnimation(it)
        }

        this.setupTabs()

        viewModel.reservedJobs.observe(viewLifecycleOwner) {
            notifyReservedJobsCountChanged(it.size)
        }

        viewModel.fetchJobsProgress.observe(viewLifecycleOwner) { progressCount ->
            if (progressCount != null && progressCount > 0) {
                binding.progressBarContainer.setProgressLabelText(getString(R.string.processing_found_jobs).format(progressCount))
            }
        }

        viewModel.isFetchingLocation.observe(viewLifecycleOwner) {
            if (it) {
                showLoading(this, getString(R.string.getting_your_location), binding.progressBarContainer)
            } else {
                // When location lookup ends while a fetch is still running, the overlay switches
                // to the finding-jobs text instead of closing in the middle of the fetch.
                if (FetchJobsHelper.isFetchingJobs.value == true) {
                    showLoading(this, getString(R.string.finding_jobs_msg), binding.progressBarContainer)
                } else {
                    hideLoading(this, binding.progressBarContainer)
                }
            }
        }

        FetchJobsHelper.isFetchingJobs.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(this, getString(R.string.finding_jobs_msg), binding.progressBarContainer)
            } else {
                hideLoading(this, binding.progressBarContainer)
                // Once a fetch ends, the app message and the terms screen are checked, in that
                // order.
                showLatestMessageIfNeeded()
                showTermsIfNeeded()
            }
        }

        viewModel.isAcceptingJob.observe(viewLifecycleOwner) {
            if (it) {
                showLoading(this, getString(R.string.faui_reserving_job), binding.progressBarContainer)
            } else {
                hideLoading(this, binding.progressBarContainer)
            }
        }

        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            alert?.run {
                AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    .setTitle(title)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonText ?: requireContext().getString(R.string.close), null)
                    .setOnDismissListener { viewModel.onAlertDismissed() }
                    .show()
            }
        }

        viewModel.snackbar.observe(viewLifecycleOwner) { message ->
            message?.run {
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
                    .addCallback(object: BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            viewModel.onSnackbarDismissed()
                        }
                    })
                    .show()
            }
        }
    }

    private fun setupTabs() {
        // Must run before the pager is set up, so a deep-linked display group is stored in the
        // view model before any search.
        checkForJobDisplayGroupIdFromDeepLink()

        binding.viewPager.swipeEnabled = false
        binding.viewPager.adapter = FindJobsPagerAdapter(childFragmentManager)
        binding.tabs.setupWithViewPager(binding.viewPager)
        addTabMargins(binding.tabs)

        if (args.isDashboardEnabled) {
            binding.tabs.safelyUpdateVisibility(false)

            // Dashboard mode hides the tabs and forces the stored preference from the arguments:
            // shouldShowMaps true gives position 1 (map), false gives 0 (list).
            updateTabPreference(
                if (args.shouldShowMaps) 1
                else 0
            )
        }

        // ListViewTab maps to tab 0 and every other preference to tab 1, the reverse of
        // updateTabPreference.
        val defaultTabId = if (UserPreferences.findJobsTabPreference == FindJobsPreference.ListViewTab) 0 else 1
        binding.tabs.selectTab(binding.tabs.getTabAt(defaultTabId))

        // Added after the initial selectTab, so selecting the default tab neither rewrites the
        // preference nor logs a change.
        binding.tabs.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { /* Intentionally empty. */ }
            override fun onTabUnselected(tab: TabLayout.Tab) { /* Intentionally empty. */ }
            override fun onTabSelected(tab: TabLayout.Tab) { updateTabPreference(tab.position)}
        })
    }

    /**
     * Any position other than 0, null included, is stored as MapViewTab. The new and previous
     * values are logged even when they are the same.
     */
    private fun updateTabPreference(tabPosition: Int?) {
        val currentPreference = UserPreferences.findJobsTabPreference
        val newPreference = when(tabPosition) {
            0 -> FindJobsPreference.ListViewTab
            else -> FindJobsPreference.MapViewTab
        }
        UserPreferences.findJobsTabPreference = newPreference

        FieldAgentEventLogger.logUserChangedJobSearchPreference(newPreference.jobPreferenceLogValue, currentPreference.jobPreferenceLogValue)
    }

    private fun checkForJobDisplayGroupIdFromDeepLink() {
        //If we have a JobDisplayGroupId when we land here, that means the app was opened with a deep link.
        //So we will want to tell the FetchJobsHelper about it.
        if (args.jobDisplayGroupId != -1L) {
            FetchJobsHelper.shouldFetchJobs = true
            viewModel.displayPreference = AccountManager.DisplayPreference.Grouped
            viewModel.jobDisplayGroupIdFromDeepLink = args.jobDisplayGroupId

            //Since we set our preference of the Display Group, we don't need it as an argument anymore, so clear.
            requireArguments().clear()
        }
    }

    private fun notifyReservedJobsCountChanged(count: Int) {
        // Does nothing when the fragment is detached or the activity does not implement the
        // listener.
        val listener = activity as? OnReservedJobsCountChangedListener
        listener?.onReservedJobsCountChanged(count)
    }

    /**
     * Stores a retry in onLocationPermissionsGranted and then tries the fetch at once. If
     * permission is missing, onMissingPermission asks for it, and a later grant runs the stored
     * retry. Each call replaces the stored retry, so the most recent search type is the one
     * retried.
     */
    private fun startJobSearch() {
        FieldAgentEventLogger.logRefreshedJobs()

        locationPermissionHelper.onLocationPermissionsGranted = {
            viewModel.fetchJobs(
                FetchJobsHelper.jobSearchType,
                null,
                onMissingPermission = {
                    locationPermissionHelper.requestLocationPermissions(requireContext())
                }, onUnsatisfiedSettings = locationPermissionHelper.resolvableApiExceptionMethod
            )
        }

        viewModel.fetchJobs(
            FetchJobsHelper.jobSearchType,
            null,
            onMissingPermission = {
                locationPermissionHelper.requestLocationPermissions(requireContext())
            }, onUnsatisfiedSettings = locationPermissionHelper.resolvableApiExceptionMethod
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fauicomponents_menu_job_options, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is handled only in non-dashboard mode, where it carries the search icon;
        // in dashboard mode it goes to the superclass.
        if (item.itemId == android.R.id.home && !args.isDashboardEnabled) {
            // Cleared before leaving, so the map camera keeps its position when the user comes
            // back.
            viewModel.shouldMoveMapCamera = false
            val action = FindJobsFragmentDirections.showSearchFragment()
            findNavController().navigateWithAnimation(action)

            return true
        }
        else if (item.itemId == R.id.find_jobs_options_action) {
            viewModel.shouldMoveMapCamera = false
            // The current tab preference is passed on, so the options screen knows whether the
            // list or the map is showing.
            val action = FindJobsFragmentDirections.actionShowOptions(UserPreferences.findJobsTabPreference)
            findNavController().navigateWithAnimation(action)

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun refreshJobsWithAnimation(view: View) {
        // The rotation only animates the button; the search starts at once and does not wait for
        // it.
        val rotate = AnimationUtils.loadAnimation(context, R.anim.refresh) as RotateAnimation
        view.startAnimation(rotate)

        startJobSearch()
    }

    private fun setSearchIcon(toolbar: Toolbar) {
        // If the drawable cannot be loaded, the toolbar is left unchanged.
        ResourcesCompat.getDrawable(resources, R.drawable.fauicomponents_ic_material_search, requireContext().theme)?.let { drawable ->
            drawable.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.fauicomponents_black,
                    requireContext().theme
                ), PorterDuff.Mode.SRC_ATOP
            )

            toolbar.navigationIcon = drawable
            toolbar.contentDescription = getString(R.string.job_filter)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first grant result is checked. An empty result array, which can happen when
            // the request is interrupted, is treated as a denial and shows the snackbar.
            1 -> { // Permission results.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startJobSearch()
                } else {
                    Snackbar.make(requireView(), R.string.needs_location_permission, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it reads binding, so it must be
     * called while the view exists.
     */
    fun startJobSearchForMapPosition(latLng: LatLng) {
        context?.run {
            binding.progressBarContainer.setProgressLabelText(getString(R.string.finding_jobs_msg))

            // Builds a Location from the map point and passes it to LocationHelper before
            // fetching, so the MapTarget search uses the chosen point instead of the device
            // location.
            Location("passive").run {
                latitude = latLng.latitude
                longitude = latLng.longitude

                LocationHelper.updateLocation(this)
            }

            // Like startJobSearch, but the stored retry and the immediate fetch both use
            // MapTarget, replacing any retry stored earlier.
            locationPermissionHelper.onLocationPermissionsGranted = {
                viewModel.fetchJobs(
                    JobSearchType.MapTarget,
                    null,
                    onMissingPermission = {
                        locationPermissionHelper.requestLocationPermissions(requireContext())
                    },
                    onUnsatisfiedSettings = locationPermissionHelper.resolvableApiExceptionMethod
                )
            }

            viewModel.fetchJobs(
                JobSearchType.MapTarget,
                null,
                onMissingPermission = {
                    locationPermissionHelper.requestLocationPermissions(requireContext())
                },
                onUnsatisfiedSettings = locationPermissionHelper.resolvableApiExceptionMethod
            )
        }
    }

    private fun showTermsIfNeeded() {
        // isAdded is checked because this runs from a LiveData callback and the Activity-based
        // Intent needs an attached fragment.
        if (!UserInformation.hasAcceptedTerms() && isAdded) {
            val intent = Intent(activity, AcceptTermsActivity::class.java).apply {
                // Passes requireResponse set to true to the terms screen.
                putExtra("requireResponse", true)
            }

            startActivity(intent)
        }
    }

    private fun showLatestMessageIfNeeded() {
        // The dialog is shown only while the fragment is resumed, so a fetch that ends in the
        // background leaves shouldShowAppMessage set for a later fetch.
        val shouldShow = activity != null && isAdded && isResumed
        val thisFragment = this@FindJobsFragment

        if (thisFragment.findNavController().currentDestination?.id != R.id.latest_message_dialog_fragment &&
            shouldShow && UserInformationV2.shouldShowAppMessage
        ) {
            // Cleared before navigating, so a second fetch end cannot open the dialog again.
            UserInformationV2.shouldShowAppMessage = false
            val action = FindJobsFragmentDirections.showLatestMessageDialogFragment()
            thisFragment.findNavController().navigateWithAnimation(action)

            // On returning to this screen, the search icon is set again in non-dashboard mode. The
            // listener is removed on that return or when this view is destroyed.
            val navController = thisFragment.findNavController()
            val listener = object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                    if (destination.id == R.id.find_jobs_fragment) {
                        controller.removeOnDestinationChangedListener(this)
                        if (!args.isDashboardEnabled) {
                            thisFragment.binding.toolbar.root.let {
                                thisFragment.setSearchIcon(it)
                            }
                        }
                    }
                }
            }
            navController.addOnDestinationChangedListener(listener)
            // Tied to the view lifecycle because the listener reads binding, which is null after
            // onDestroyView.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navController.removeOnDestinationChangedListener(listener)
                }
            })
        }
    }

    /**
     * Tab 0 gets an end margin and tab 1 a start margin, so the gap between them is twice the
     * dimension. For example, a 8px dimension gives a 16px gap and no extra space at the outer
     * edges.
     */
    private fun addTabMargins(tabLayout: TabLayout) {
        val margin = resources.getDimensionPixelSize(R.dimen.find_jobs_tab_margin)

        tabLayout.getTabAt(0)?.view?.let { tabView ->
            with(tabView.layoutParams as ViewGroup.MarginLayoutParams) {
                setMargins(0, 0, margin, 0)
                // The changed params are set again so the tab view applies the new margins in its
                // next layout.
                tabView.layoutParams = this
            }
        }

        tabLayout.getTabAt(1)?.view?.let { tabView ->
            with(tabView.layoutParams as ViewGroup.MarginLayoutParams) {
                setMargins(margin, 0, 0, 0)
                tabView.layoutParams = this
            }
        }
    }
}
