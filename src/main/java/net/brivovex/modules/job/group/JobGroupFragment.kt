/*
 * Shows the jobs of one job restriction group as a list. From the list the user can swipe a row to
 * quick-reserve it, tap a row to open its details, or share the group through a short link. State
 * lives in the activity-scoped JobsViewModel. onViewCreated loads the group by the id in the
 * navigation args and then observes the view model's LiveData to rebuild the list, show loading
 * overlays, alerts and snackbars, and forward the reserved-job count. onResume starts a
 * main-thread loop that refreshes the time-allowed label every second, and onPause stops it. Each
 * group update also checks whether the screen should close itself.
 */
package net.brivovex.modules.job.group

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import fieldagent.libraries.analytics.FieldAgentDynamicLink
import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.FaSwipeAdapterCallback
import fieldagent.libraries.uicomponents.FaSwipeAdapterConfig
import fieldagent.libraries.uicomponents.LocationPermissionHelper
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.dpToPx
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.uicomponents.showLoading
import kotlinx.coroutines.launch
import net.brivovex.R
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.getJobInfoViewConfig
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobGroup
import net.brivovex.core.business.models.v2.OnReservedJobsCountChangedListener
import net.brivovex.core.business.models.v2.acceptedJobCount
import net.brivovex.core.business.models.v2.availableJobCount
import net.brivovex.core.business.models.v2.hasAvailableJobs
import net.brivovex.core.business.models.v2.isRestricted
import net.brivovex.core.business.models.v2.jobWindow
import net.brivovex.core.business.shareLink
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.databinding.FragmentJobGroupBinding

class JobGroupFragment : DefaultFragment(), JobGroupArrayAdapter.JobGroupAdapterListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding is not kept after the
     * view is gone.
     */
    private var _binding: FragmentJobGroupBinding? = null
    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Supplies jobGroupId, which picks the group, and jobTargetId, which picks an optional row to
     * scroll to.
     */
    private val args: JobGroupFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so its state outlives this fragment; onDestroy clears the group for
     * that reason.
     */
    internal val viewModel: JobsViewModel by activityViewModels()
    private lateinit var jobGroupArrayAdapter: JobGroupArrayAdapter

    /**
     * Stays null until generateShareLink gets a successful result; the share menu action reads it.
     */
    private var shortLink: Uri? = null

    /**
     * Read afresh on every access, so it is null before the group is loaded or when the id matches
     * no group.
     */
    private val jobGroup: JobGroup?
        get() = viewModel.jobRestrictionGroup.value
    /**
     * Bound to the main looper, so the refresh runnable runs on the UI thread and can touch the
     * binding.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Interval in milliseconds between time-allowed refreshes.
     */
    private val delay = 1000L

    val locationPermissionHelper = LocationPermissionHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this call the share menu from onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true)
        locationPermissionHelper.registerLocationPermissionsCallback(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentJobGroupBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.toolbar.root)
        // The null check just below reads jobGroup right after this call, and a missing group logs
        // the event and shows the not-found alert.
        viewModel.updateJobRestrictionGroup(args.jobGroupId)
        jobGroup?.let { group ->
            FieldAgentEventLogger.logUserViewedJobGroup(group)
        } ?: run {
            FieldAgentEventLogger.logMissingJobGroup(args.jobGroupId)
            showJobGroupNotFoundAlert()
        }
        // This fragment is the adapter's listener, so a row tap ends up in showJobDetails and a
        // tap on a reserved job ends up in clickReservedJob.
        jobGroupArrayAdapter = JobGroupArrayAdapter(requireContext(), this)
        val swipeAdapterCallback = object : FaSwipeAdapterCallback(
            defaultBackgroundColor = ContextCompat.getColor(requireContext(), R.color.fauicomponents_blue_primary),
            swipeEndConfigs = listOf(
                FaSwipeAdapterConfig(
                            label = requireContext().getString(R.string.quick_reserve),
                            labelColor = ContextCompat.getColor(requireContext(), R.color.fauicomponents_white),
                            padding = 16.dpToPx(requireContext()),
                            labelSize = 30.dpToPx(requireContext()),
                            backgroundColor = ContextCompat.getColor(requireContext(), R.color.fauicomponents_green_primary)
                )
            )
        ) {
            // Only an END swipe is handled, and it quick-reserves the job at the swiped row's
            // adapter position.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val item = jobGroupArrayAdapter.getItem(viewHolder.absoluteAdapterPosition)

                when (direction) {
                    ItemTouchHelper.END -> {
                        quickReserve(item)
                    }
                }
            }

            // Returning 0 turns off both drag and swipe for the row. A row can be swiped only when
            // the group has at least one reservation left and the job is neither accepted nor
            // being reserved, so with reservationsRemaining of 0 no row can be swiped.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val group = jobGroup
                if (group != null && group.reservationsRemaining >= 1) {
                    val item = jobGroupArrayAdapter.getItem(viewHolder.absoluteAdapterPosition)
                    if (!item.isAccepted && !item.isReserving) {
                        return makeMovementFlags(0, getDefaultSwipeFlags())
                    }
                }
                return 0
            }
        }

        binding.jobGroupList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = jobGroupArrayAdapter
            // Connects the swipe callback to the list so the flags above and onSwiped take effect.
            ItemTouchHelper(swipeAdapterCallback).attachToRecyclerView(binding.jobGroupList)
        }

        binding.jobGroupList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        // Fills the header from the group's first job, passing whether the JOB_TRAITS feature flag
        // is enabled.
        lifecycleScope.launch {
            jobGroup?.let { group ->
                binding.jobInfoView.setGroupedConfig(
                    group.jobs.first().getJobInfoViewConfig(FeatureFlag.JOB_TRAITS.isEnabled())
                )
            }
        }

        // The share link is requested only if the group is already known when the view is created.
        jobGroup?.let { group ->
            generateShareLink(group)
        }

        // Every non-null emission of the group rebuilds the list through updateJobs, including the
        // refreshes after a reservation and on resume.
        viewModel.jobRestrictionGroup.observe(viewLifecycleOwner) { jobRestrictionGroup ->
            jobRestrictionGroup?.let {
                updateJobs(jobRestrictionGroup)
            }
        }

        // The reserved-job count goes to the activity only if it implements
        // OnReservedJobsCountChangedListener.
        viewModel.reservedJobs.observe(viewLifecycleOwner) { reservedJobs ->
            (activity as? OnReservedJobsCountChangedListener)?.onReservedJobsCountChanged(reservedJobs.size)
        }

        // This observer and the location one below share progressBarContainer, so either flag
        // turning false hides the overlay.
        viewModel.isAcceptingJob.observe(viewLifecycleOwner) { showReservingLoading ->
            if (showReservingLoading) {
                showLoading(
                    fragment = this,
                    message = getString(R.string.faui_reserving_job),
                    view = binding.progressBarContainer
                )
            } else {
                hideLoading(
                    fragment = this,
                    view = binding.progressBarContainer
                )
            }
        }
        viewModel.isFetchingLocation.observe(viewLifecycleOwner) { showGettingLocationLoading ->
            if (showGettingLocationLoading) {
                showLoading(
                    fragment = this,
                    message = getString(net.brivovex.R.string.getting_your_location),
                    view = binding.progressBarContainer
                )
            } else {
                hideLoading(
                    fragment = this,
                    view = binding.progressBarContainer
                )
            }
        }
        // The dialog cannot be cancelled, and its dismissal is reported back through
        // onAlertDismissed.
        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            alert?.let {
                AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    .setTitle(it.title)
                    .setCancelable(false)
                    .setMessage(it.message)
                    .setPositiveButton(it.positiveButtonText ?: requireContext().getString(R.string.close), null)
                    .setOnDismissListener {
                        viewModel.onAlertDismissed()
                    }
                    .show()
            }
        }
        // The view model is told when the snackbar is dismissed, whatever the reason it was
        // dismissed.
        viewModel.snackbar.observe(viewLifecycleOwner) { snackbar ->
            snackbar?.let {
                Snackbar.make(
                    requireView(),
                    it,
                    Snackbar.LENGTH_SHORT
                ).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        viewModel.onSnackbarDismissed()
                    }
                }).show()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the group each time the screen comes back into view, which re-triggers the
        // observer and updateJobs.
        viewModel.updateJobRestrictionGroup(args.jobGroupId)
        // Starts the time-allowed refresh, which onPause stops.
        handler.post(runnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so the group is cleared here to keep it from
        // being left in place after this fragment is destroyed.
        viewModel.clearJobRestrictionGroup()
    }

    override fun onPause() {
        // Each onResume posts the runnable again, so without this removal the refresh loops would
        // pile up and also keep running in the background.
        handler.removeCallbacks(runnable)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    /**
     * Opens the detail screen of the selected job.
     * @param job The [Job] object that has been selected.
     */
    override fun showJobDetails(job: Job) {
        // Navigates by the job's jobTargetId through the generated nav direction.
        val jobFragmentDirection = JobGroupFragmentDirections.actionShowJobDetail(job.jobTargetId)
        findNavController().navigateWithAnimation(jobFragmentDirection)
    }

    /**
     * Quick reserve a job when the user swipes on a job
     * @param job The [Job] object that needs to be quick reserved
     */
    private fun quickReserve(job: Job) {
        // If a location fetch is required or no location is cached, the method stores a callback
        // for when permission is granted and then also starts a fetch at once. Each fetch gets a
        // lambda that requests permissions, the resolvable-exception handler, and a success
        // callback that reserves the job with the location it receives. A successful reservation
        // reloads the group so the list and label update.
        val loc = LocationHelper.currentLocation
        // If the location has to be fetched or no location is known yet,
        // fetch it first and reserve the job once it is available
        if (LocationHelper.shouldFetchLocation(requireContext()) || loc == null) {
            locationPermissionHelper.onLocationPermissionsGranted = {
                viewModel.fetchLocation(
                    requireContext(),
                    { locationPermissionHelper.requestLocationPermissions(requireContext()) },
                    locationPermissionHelper.resolvableApiExceptionMethod, {
                        viewModel.acceptJob(
                            job = job,
                            location = it,
                            shouldHideOnError = true,
                            onJobSuccessfullyAccepted = {
                                viewModel.updateJobRestrictionGroup(args.jobGroupId)
                            }
                        )
                    }
                )
            }.also {
                viewModel.fetchLocation(
                    requireContext(),
                    { locationPermissionHelper.requestLocationPermissions(requireContext()) },
                    locationPermissionHelper.resolvableApiExceptionMethod, {
                        viewModel.acceptJob(
                            job = job,
                            location = it,
                            shouldHideOnError = true,
                            onJobSuccessfullyAccepted = {
                                viewModel.updateJobRestrictionGroup(args.jobGroupId)
                            }
                        )
                    }
                )
            }
        } else {
            // Refresh the job status after successfully accepting a job
            viewModel.acceptJob(
                job = job,
                location = loc,
                shouldHideOnError = true,
                onJobSuccessfullyAccepted = {
                    viewModel.updateJobRestrictionGroup(args.jobGroupId)
                }
            )
        }
    }

    /**
     * Show a confirmation dialog if the user wants to complete the reserved job now
     * If the user chooses yes, then it opens the reserved job in the active feature
     */
    override fun clickReservedJob() {
        // The Yes button opens the Active destination through DeepLinkNavHelper, and the No button
        // only closes the dialog.
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setTitle(getString(R.string.complete_this_job_now))
            .setCancelable(false)
            .setMessage(getString(R.string.complete_this_job_now_description))
            .setPositiveButton(R.string.yes) { _, _ ->
                DeepLinkNavHelper.navigate(DeepLinkDestination.Active)
            }
            .setNegativeButton(R.string.no, null)
            .create().show()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the share menu whose item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.faui_menu_share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share text is the remote-config invite message followed by shortLink. The result
        // from super is returned whichever item was chosen.
        if (item.itemId == R.id.find_jobs_options_action) {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                "${FieldAgentRemoteConfig.getInviteShareMessage()} $shortLink"
            )
            val shareIntent = Intent.createChooser(sharingIntent, getString(R.string.faui_share))
            startActivity(shareIntent)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reschedules itself after each run, so the label refreshes every delay milliseconds until
     * onPause removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            updateTimeAllowed()
            handler.postDelayed(this, delay)
        }
    }

    /**
     * Does nothing while the group is null; otherwise it shows the group's job-window time
     * allowed, formatted.
     */
    private fun updateTimeAllowed() {
        jobGroup?.let {
            binding.jobInfoView.updateTimeAllowed(it.jobWindow.formattedTimeAllowed)
        }
    }

    /**
     * Requests a link only while shortLink is unset. The result is stored only if the fragment is
     * still added when the callback arrives, and a failure logs its exception when one is given.
     */
    private fun generateShareLink(jobGroup: JobGroup) {
        if (shortLink == null) {
            FieldAgentDynamicLink.createDynamicLink(
                jobGroup.shareLink,
                onComplete = { success, shortLink, exception ->
                    if (success && isAdded) {
                        this.shortLink = shortLink
                    } else {
                        exception?.let {
                            FieldAgentEventLogger.logException(it)
                        }
                    }
                }
            )
        }
    }

    /**
     * Runs in this order: the label is updated, the list is replaced with the group's visible
     * jobs, the list scrolls to the target, and finally the screen may close.
     */
    private fun updateJobs(jobGroup: JobGroup) {
        updateReservationsRemainingLabel()

        jobGroupArrayAdapter.jobs = jobGroup.visibleJobs().toMutableList()

        // Scroll to a job if one is supplied in the nav args.
        if (args.jobTargetId > 0) {
            // With a jobTargetId of 0 or less the scroll is skipped; otherwise this finds the
            // first row with a matching jobTargetId.
            val index = jobGroupArrayAdapter.jobs.indexOfFirst { it.jobTargetId == args.jobTargetId }

            // indexOfFirst returns -1 when no visible job matches, and in that case the list does
            // not scroll.
            if (index > -1) {
                binding.jobGroupList.smoothScrollToPosition(index)
            }
        }

        navigateUpIfNeeded()
    }

    private fun updateReservationsRemainingLabel() {
        jobGroup?.let {
            // The shown limit is the reservations left plus the jobs already accepted, capped at
            // the available job count. For example, 2 remaining plus 1 accepted with 5 available
            // shows 3, while the same numbers with 2 available show 2.
            val numberOfJobsDisplayed = (it.reservationsRemaining + it.acceptedJobCount).coerceAtMost(it.availableJobCount)
            binding.restrictionLabel.text = getString(R.string.select_up_to, numberOfJobsDisplayed)
        }
    }

    private fun navigateUpIfNeeded() {
        jobGroup?.run {
            // Called after every group update, so a reservation that leaves the group restricted
            // or with no available jobs closes this screen.
            if (this.isRestricted() || !this.hasAvailableJobs) {
                findNavController().navigateUp()
            }
        }
    }

    private fun showJobGroupNotFoundAlert() {
        // The isAdded check keeps the dialog from being built when the fragment is detached; its
        // OK button leaves the screen.
        if (isAdded) {
            AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                .setCancelable(false)
                .setTitle(R.string.facore_oops)
                .setMessage(R.string.faui_job_not_found)
                .setPositiveButton(R.string.faui_ok) { _, _ ->
                    findNavController().navigateUp()
                }
                .show()
        }
    }

}
