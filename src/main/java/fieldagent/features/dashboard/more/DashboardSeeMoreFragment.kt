/*
 * Shows a job list for a dashboard "see more" screen, built either from one job display group or
 * from a list of job target ids passed in the navigation args. The fragment observes the
 * activity-scoped DashboardViewModel for alerts, snackbars, loading flags and the active jobs
 * list, and turns them into dialogs, a snackbar, a progress overlay and RecyclerView content. Row
 * taps and swipes lead to deep-link navigation, to hiding a job, or to a confirmation dialog whose
 * Continue button runs acceptJob. acceptJob uses the cached location or fetches one first, asking
 * for permissions if needed. A toolbar popup stores a sort preference and asks the view model to
 * rebuild the list.
 */
package fieldagent.features.dashboard.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import fieldagent.features.dashboard.DashboardViewModel
import fieldagent.features.dashboard.R
import fieldagent.features.dashboard.SeeMoreHeaderDescription
import fieldagent.features.dashboard.databinding.FadashboardFragmentJobCategoryDetailBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.FATheme
import fieldagent.libraries.uicomponents.LocationPermissionHelper
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.job.JobListConfig
import fieldagent.libraries.uicomponents.showLoading

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.getJobInfoViewConfig
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.helpers.UserAlertType
import net.brivovex.core.helpers.UserPreferences
import net.brivovex.core.job.JobRecyclerViewAdapter

import net.brivovex.core.job.createJobListItemSwipeCallback

class DashboardSeeMoreFragment : DefaultFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding exists only while the
     * fragment has a view.
     */
    private var _binding: FadashboardFragmentJobCategoryDetailBinding? = null
    /**
     * Throws if read outside the view lifecycle, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so alert, snackbar and job list state is shared with other fragments
     * of the same activity, not owned by this one.
     */
    private val viewModel: DashboardViewModel by activityViewModels()
    /**
     * args.config supplies the title, an optional jobDisplayGroupId, jobTargetIds and an optional
     * imageId.
     */
    private val args: DashboardSeeMoreFragmentArgs by navArgs()

    /**
     * Assigned inside the coroutine launched in onViewCreated; the swipe callback, the jobs
     * observer and the reserve dialog all use it.
     */
    lateinit var jobRecyclerViewAdapter: JobRecyclerViewAdapter

    /**
     * Holds the permission callback; acceptJob replaces its onLocationPermissionsGranted on every
     * accept attempt that needs a location fetch.
     */
    val locationPermissionHelper = LocationPermissionHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the options menu methods below are not called.
        setHasOptionsMenu(true)
        // Done once per fragment instance, before acceptJob can request permissions through this
        // helper.
        locationPermissionHelper.registerLocationPermissionsCallback(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FadashboardFragmentJobCategoryDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view hierarchy be released while the fragment instance lives on, for example on
        // the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = args.config.title
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.toolbar.root)
    
        viewModel.alert.observe(viewLifecycleOwner) {
            if (it != null) {
                // Success, already-taken and invalid-job alerts are cleared as soon as they are
                // shown; any other type is cleared only when its dialog is dismissed. When the
                // fragment is not added the builder is null, so nothing is shown. In the first two
                // branches onAlertDismissed still runs, but in the last one it never runs.
                when (it.alertType) {
                    UserAlertType.AcceptJobSuccessful -> {
                        // The success builder is a suspend function, so runBlocking runs it to
                        // completion on the observer's thread before show.
                        runBlocking { createReservationSuccessfulAlert(it.title, it.message)?.show() }
                        viewModel.onAlertDismissed()
                    }
                    UserAlertType.AcceptJobAlreadyTaken, UserAlertType.InvalidJob -> {
                        createErrorAlert(it.title, it.message)?.show()
                        viewModel.onAlertDismissed()
                    }
                    else -> {
                        createErrorAlert(it.title, it.message)?.apply {
                            setOnDismissListener { viewModel.onAlertDismissed() }
                        }?.show()
                    }
                }
            }
        }

        // Each non-null message becomes a short snackbar, and the value is reset through
        // onSnackbarDismissed once the snackbar hides, whether by timeout, swipe or being
        // replaced.
        viewModel.snackbar.observe(viewLifecycleOwner) {
            if (it != null) {
                Snackbar
                    .make(requireView(), it, Snackbar.LENGTH_SHORT)
                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            viewModel.onSnackbarDismissed()
                        }
                    })
                    .show()
            }
        }

        // Reserving and location fetching share one progress container, each with its own message.
        viewModel.acceptingJob.observe(viewLifecycleOwner) {
            if (it) {
                showLoading(this, getString(R.string.fadashboard_reserving_job), binding.progressBarContainer)
            } else {
                hideLoading(this, binding.progressBarContainer)
            }
        }

        viewModel.isFetchingLocation.observe(viewLifecycleOwner) {
            if (it) {
                showLoading(this, getString(R.string.fadashboard_getting_your_location), binding.progressBarContainer)
            } else {
                hideLoading(this, binding.progressBarContainer)
            }
        }

        // The flag check runs inside a coroutine; the JOB_TRAITS value is passed to the adapter
        // through JobListConfig.
        lifecycleScope.launch {

            val isJobTraitsFlagEnabled = FeatureFlag.JOB_TRAITS.isEnabled()
            val config = JobListConfig(
                isJobTraitsFlagEnabled
            )

            jobRecyclerViewAdapter = JobRecyclerViewAdapter(config, object : JobRecyclerViewAdapter.JobRecyclerViewAdapterListener {

                override fun onListItemClicked(job: Job) {
                    // A grouped row looks up the full job by jobTargetId and opens the job group
                    // screen, doing nothing if the view model returns null. Any other row
                    // deep-links to job detail with only the "jt" parameter.
                    if (job.isGrouped) {
                        viewModel.getJob(job.jobTargetId)?.let(::navigateToJobGroupFragment)
                    } else {
                        DeepLinkNavHelper.navigate(DeepLinkDestination.JobDetail, mapOf("jt" to job.jobTargetId))
                    }
                }

            }, true)
        }

        // The four callbacks are passed by position. The first logs the select-location click and
        // opens the job group. The second and fourth hide the job using this screen's group id and
        // target ids. The third opens the reserve confirmation dialog.
        val swipeCallback = createJobListItemSwipeCallback(
            requireContext(),
            jobRecyclerViewAdapter,
            { job, _ ->
                FieldAgentEventLogger.logUserClickedSelectLocation(job, this::class.simpleName)
                navigateToJobGroupFragment(job)
            },
            { job, _ ->
                viewModel.hideJob(
                    job,
                    jobDisplayGroupId = args.config.jobDisplayGroupId,
                    jtIds = args.config.jobTargetIds,
                )
            },
            { job, viewHolder -> runBlocking { displaySwipeToReserveAlert(job, jobRecyclerViewAdapter, viewHolder) } },
            { job, _ ->
                viewModel.hideJob(
                    job,
                    jobDisplayGroupId = args.config.jobDisplayGroupId,
                    jtIds = args.config.jobTargetIds,
                )
            },
        )

        // Without attaching the helper, swipes on the list do nothing.
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.jobCategoryDetailRecyclerView)

        binding.jobCategoryDetailRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        // Every list the view model publishes replaces the adapter contents, including the list
        // produced by the configure calls just below.
        viewModel.jobCategoryDetailActiveJobs.observe(viewLifecycleOwner) { jobs ->
            jobRecyclerViewAdapter.submitList(jobs)
        }

        // args.config.jobDisplayGroupId cannot be smart-cast after the null check, so the
        // assertion repeats that check.
        if (args.config.jobDisplayGroupId != null) {
            configureJobCategoryView(args.config.jobDisplayGroupId!!)
        } else {
            configureJobListView()
        }

        // The layout manager and adapter are set last, after the observers and the initial list
        // request.
        binding.jobCategoryDetailRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.jobCategoryDetailRecyclerView.adapter = jobRecyclerViewAdapter

    }

    /**
     * Builds the deep link with "jg" set to the job group's target id and "jt" set to the job's
     * own target id. Both the row click for grouped jobs and the first swipe callback use it.
     */
    private fun navigateToJobGroupFragment(job: Job) {
        val params = mapOf(
            "jg" to job.jobGroup.targetId,
            "jt" to job.jobTargetId
        )
        DeepLinkNavHelper.navigate(DeepLinkDestination.JobGroup, params)
    }

    /**
     * Builds a non-cancelable confirmation whose message is the template formatted with
     * timeAllowed. timeAllowed comes from the job's info view config for the current JOB_TRAITS
     * flag. Continue logs the click and calls acceptJob, and Cancel only closes the dialog.
     */
    suspend fun displaySwipeToReserveAlert(
        job: Job,
        jobRecyclerViewAdapter: JobRecyclerViewAdapter,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val alertDialogBuilder = AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setTitle(getString(R.string.fadashboard_accept_this_job))
            .setCancelable(false)

        val alertMessageTemplate = getString(R.string.fadashboard_accept_this_job_message)
        val isJobTraitsFlagEnabled = FeatureFlag.JOB_TRAITS.isEnabled()
        val timeAllowed = job.getJobInfoViewConfig(
            isJobTraitsFlagEnabled,
        ).timeAllowed
        // String.format uses the default locale, so any locale-sensitive placeholders in the
        // template follow device settings.
        val alertMessage = String.format(alertMessageTemplate, timeAllowed)

        alertDialogBuilder
            .setMessage(alertMessage)
            .setPositiveButton(getString(R.string.fadashboard_continue)) { _, _ ->
                FieldAgentEventLogger.logUserClickedAcceptThisJobButton(job)
                acceptJob(job)
            }
            .setNegativeButton(getString(R.string.fadashboard_cancel), null)
            // Redraw the swiped row once the dialog goes away
            .setOnDismissListener { jobRecyclerViewAdapter.notifyItemChanged(viewHolder.absoluteAdapterPosition) }
            .create()
            .show()
    }

    /**
     * Only acts when the view model knows the group. If it returns null, the header keeps its
     * layout visibility and no list update is requested here.
     */
    private fun configureJobCategoryView(jobCategoryId: Long) {
        val jobCategory = viewModel.getJobDisplayGroup(jobCategoryId)

        if (jobCategory != null) {
            binding.jobCategoryDetailListHeader.root.visibility = View.VISIBLE

            binding.jobCategoryDetailListHeader.composeJobCategoryDetailDescription.setContent {
                FATheme {
                    SeeMoreHeaderDescription (
                        text = jobCategory.description.orEmpty()
                    )
                }
            }

            // The header image changes only when the args carry an imageId; otherwise the layout's
            // drawable stays.
            args.config.imageId?.let { imageId ->
                binding.jobCategoryDetailListHeader.jobCategoryDetailImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), imageId)
                )
            }

            // The group id alone selects the jobs here; the target id list is empty.
            viewModel.updateSeeMoreActiveJobsList(jobCategoryId, emptyList())
        }
    }

    private fun configureJobListView() {
        // Without a group there is no description or image, so the whole header is removed from
        // layout.
        binding.jobCategoryDetailListHeader.root.visibility = View.GONE

        viewModel.updateSeeMoreActiveJobsList(null, args.config.jobTargetIds)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(fieldagent.libraries.uicomponents.R.menu.fauicomponents_menu_swap_vertical, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The resource id is used with its spelling exactly as declared, for both the menu check
        // and the anchor lookup.
        if (item.itemId == R.id.fauicomponents_swap_verical_action) {
            // The popup is anchored to the toolbar action's view, found in this fragment's view
            // tree.
            val popupMenu =
                requireView().findViewById<View>(R.id.fauicomponents_swap_verical_action).let {
                    PopupMenu(requireContext(), it)
                }

            popupMenu.menuInflater.inflate(
                R.menu.fadashboard_category_detail_menu_options,
                popupMenu.menu
            )

            // Checks the entry for the stored preference and keeps that item so it can be
            // unchecked when another is chosen. Because the when is used as an expression, it must
            // cover every preference value.
            val selectedSortOption =
                when (UserPreferences.dashboardJobCategoryDetailSortPreference) {
                    UserPreferences.DashboardJobCategoryDetailSortPreference.Bounty -> changeMenuItemChecked(
                        popupMenu.menu,
                        R.id.fadashboard_menu_bounty,
                        true
                    )
                    UserPreferences.DashboardJobCategoryDetailSortPreference.Distance -> changeMenuItemChecked(
                        popupMenu.menu,
                        R.id.fadashboard_menu_distance,
                        true
                    )
                    UserPreferences.DashboardJobCategoryDetailSortPreference.Name -> changeMenuItemChecked(
                        popupMenu.menu,
                        R.id.fadashboard_menu_name,
                        true
                    )
                }

            // A tap maps the item id to a preference, and an unknown id keeps the stored one. For
            // example, with Distance stored, tapping Name unchecks Distance, checks Name, saves
            // Name, rebuilds the list and returns true. Tapping Distance while Distance is stored
            // returns false and triggers no rebuild.
            popupMenu.setOnMenuItemClickListener {
                val newSelectedSortOption = when (it.itemId) {
                    R.id.fadashboard_menu_bounty -> UserPreferences.DashboardJobCategoryDetailSortPreference.Bounty
                    R.id.fadashboard_menu_distance -> UserPreferences.DashboardJobCategoryDetailSortPreference.Distance
                    R.id.fadashboard_menu_name -> UserPreferences.DashboardJobCategoryDetailSortPreference.Name
                    else -> UserPreferences.dashboardJobCategoryDetailSortPreference
                }

                selectedSortOption.isChecked = false
                changeMenuItemChecked(popupMenu.menu, it.itemId, true)

                val isSelectedOptionChanged =
                    newSelectedSortOption != UserPreferences.dashboardJobCategoryDetailSortPreference

                if (isSelectedOptionChanged) {
                    UserPreferences.dashboardJobCategoryDetailSortPreference =
                        newSelectedSortOption

                    // Both the group id and the target ids are passed, so the rebuild covers
                    // either screen mode.
                    viewModel.updateSeeMoreActiveJobsList(
                        args.config.jobDisplayGroupId,
                        args.config.jobTargetIds
                    )
                }

                return@setOnMenuItemClickListener isSelectedOptionChanged
            }

            popupMenu.show()

            // True consumes the selection; any other item id returns false so other handlers may
            // process it.
            return true
        }

        return false
    }

    /**
     * Returns the item so the caller can keep it, as the sort menu does with selectedSortOption.
     */
    private fun changeMenuItemChecked(menu: Menu, id: Int, checked: Boolean): MenuItem {
        val selectedOption = menu.findItem(id)
        selectedOption.isChecked = checked

        return selectedOption
    }

    /**
     * Returns null when the fragment is not attached, since requireContext and getString need an
     * attached fragment. Callers use safe calls, so nothing is shown then.
     */
    private fun createErrorAlert(title: String?, message: String?): AlertDialog.Builder? {
        return if (isAdded) {
            AlertDialog.Builder(
                requireContext(),
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
            )
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.fadashboard_ok), null)
        } else {
            null
        }
    }

    /**
     * Close is the negative button. Both positive variants deep-link to the Active destination;
     * the BACKGROUND_RESERVATION flag only changes the button label.
     */
    private suspend fun createReservationSuccessfulAlert(title: String?, message: String?): AlertDialog.Builder? {
        if (!isAdded) return null

        val alertDialogBuilder = AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)

        alertDialogBuilder.setNegativeButton(getString(R.string.fadashboard_close), null)

        val isBackgroundReservationFlagEnabled = FeatureFlag.BACKGROUND_RESERVATION.isEnabled()

        if (isBackgroundReservationFlagEnabled) {
            alertDialogBuilder.setPositiveButton(getString(R.string.fadashboard_active_work)) { _, _ ->
                DeepLinkNavHelper.navigate(DeepLinkDestination.Active)
            }
        } else {
            alertDialogBuilder.setPositiveButton(getString(R.string.fadashboard_complete_job)) { _, _ ->
                DeepLinkNavHelper.navigate(DeepLinkDestination.Active)
            }
        }

        return alertDialogBuilder
    }

    /**
     * The job is accepted immediately only when a cached location exists and LocationHelper
     * reports no fresh fetch is needed. Otherwise the fragment stores a permission-granted
     * callback that repeats the fetch and accept, then fetches right away.
     */
    private fun acceptJob(job: Job) {
        val location = LocationHelper.currentLocation
        // A null cached location forces a fetch even when shouldFetchLocation returns false.
        if (!LocationHelper.shouldFetchLocation(requireContext()) && location != null) {
            viewModel.acceptJobFromJobCategoryDetail(
                job = job,
                location = location,
                jobDisplayGroupId = args.config.jobDisplayGroupId,
                jtIds = args.config.jobTargetIds,
            )
        } else {
            // Fetch the location again once the permissions are granted
            locationPermissionHelper.onLocationPermissionsGranted = {
                viewModel.fetchLocation(
                    context = requireContext(),
                    onMissingPermission = {
                        locationPermissionHelper.requestLocationPermissions(requireContext())
                    },
                    onUnsatisfiedSettings = locationPermissionHelper.resolvableApiExceptionMethod
                ) { locationResult ->
                    viewModel.acceptJobFromJobCategoryDetail(
                        job = job,
                        location = locationResult,
                        jobDisplayGroupId = args.config.jobDisplayGroupId,
                        jtIds = args.config.jobTargetIds,
                    )
                }
            }
            // Both paths end in the same accept call with the fetched location. If permissions are
            // missing, onMissingPermission requests them instead.
            viewModel.fetchLocation(
                context = requireContext(),
                onMissingPermission = {
                    locationPermissionHelper.requestLocationPermissions(requireContext())
                },
                onUnsatisfiedSettings = locationPermissionHelper.resolvableApiExceptionMethod
            ) { locationResult ->
                viewModel.acceptJobFromJobCategoryDetail(
                    job = job,
                    location = locationResult,
                    jobDisplayGroupId = args.config.jobDisplayGroupId,
                    jtIds = args.config.jobTargetIds,
                )
            }
        }
    }
}
