/*
 * Shows the jobs a user can find in one of two layouts, chosen from the shared view model's
 * display preference: a flat list or expandable display groups. Each time the job traits flag
 * emits while the view is started, the chosen layout is rebuilt with a new adapter, swipe helper
 * and observers, and the other layout's views are hidden. Taps and swipes lead to navigation,
 * hiding or quick reserve. Quick reserve checks required profile questions, then gets a location
 * before asking the view model to accept the job. Pull-to-refresh asks the view model to search
 * again, and a shared fetching flag stops both spinners.
 */
package net.brivovex.modules.job.available

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabledFlow
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.FaSwipeAdapterCallback
import fieldagent.libraries.uicomponents.LocationPermissionHelper
import fieldagent.libraries.uicomponents.job.JobListConfig
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import kotlinx.coroutines.launch
import net.brivovex.R
import net.brivovex.core.AccountManager
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.helpers.ProfileHelper
import net.brivovex.core.business.models.v2.ExpandableGroup
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.viewmodels.JobListViewType
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.core.job.GroupRecyclerViewAdapter
import net.brivovex.core.job.GroupRecyclerViewAdapterListener
import net.brivovex.core.job.JobRecyclerViewAdapter
import net.brivovex.databinding.FragmentFindJobsListBinding
import net.brivovex.core.job.createExpandableJobListItemSwipeCallback
import net.brivovex.core.job.createJobListItemSwipeCallback

class FindJobsListFragment : DefaultFragment() {

    /**
     * Scoped to the host activity, so the display preference, job data and expanded-group state
     * are shared with other fragments of that activity and outlive this fragment's views.
     */
    private val viewModel: JobsViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws outside that
     * window, so anything that touches views must run while the view exists.
     */
    private var _binding: FragmentFindJobsListBinding? = null

    private val binding
        get() = _binding!!

    /**
     * Kept so that a rebuild can detach the previous helper before attaching a new one. Without
     * that, each flag emission would add another swipe handler to the same RecyclerView.
     */
    private var expandableGroupItemTouchHelper: ItemTouchHelper? = null

    private var listItemTouchHelper: ItemTouchHelper? = null

    /**
     * Replaced on every grouped rebuild. The swipe callbacks, the deep-link check and the row
     * refresh after accepting all read whichever adapter is current.
     */
    private var groupRecyclerViewAdapter: GroupRecyclerViewAdapter<JobDisplayGroup>? = null

    /**
     * Replaced on every list rebuild. The row refresh in acceptJob uses it when the preference is
     * List.
     */
    private var jobRecyclerViewAdapter: JobRecyclerViewAdapter? = null

    private val locationPermissionHelper = LocationPermissionHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done once per fragment instance in onCreate, before any view exists, so the helper is
        // ready when a quick reserve later asks it to request location permissions.
        locationPermissionHelper.registerLocationPermissionsCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentFindJobsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Stop the refresh spinner when no jobs are fetching.
        FetchJobsHelper.isFetchingJobs.observe(viewLifecycleOwner) { isFetching ->
            if (!isFetching) {
                // Both spinners are reset because either layout may have been pulled, and only one
                // is visible at a time.
                binding.swipeRefreshExpand.isRefreshing = false
                binding.swipeRefreshList.isRefreshing = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches STARTED. Returning from the
            // background therefore collects the flag again and reconfigures the layout with fresh
            // adapters.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                FeatureFlag.JOB_TRAITS.isEnabledFlow().collect { isEnabled ->
                    when (viewModel.displayPreference) {
                        AccountManager.DisplayPreference.List -> {
                            configureListView(isEnabled)
                        }
                        AccountManager.DisplayPreference.Grouped -> {
                            configureExpandableGroupRecyclerView(isEnabled)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy. The
        // observers registered with viewLifecycleOwner stop at the same point.
        _binding = null
    }

    /**
     * isEnabled reaches the adapter only through JobListConfig. This function swaps visibility to
     * the grouped views, builds the adapter and its listener, attaches the swipe helper, and
     * subscribes to the group list and deep-link requests.
     */
    private fun configureExpandableGroupRecyclerView(isEnabled: Boolean) {
        binding.listView.visibility = View.GONE
        binding.expandableRecyclerView.visibility = View.VISIBLE
        binding.swipeRefreshExpand.visibility = View.VISIBLE
        binding.swipeRefreshList.visibility = View.GONE

        groupRecyclerViewAdapter = GroupRecyclerViewAdapter(
            JobListConfig(isEnabled),
            object : GroupRecyclerViewAdapterListener<JobDisplayGroup> {
                override fun onJobClicked(job: Job) {
                    navigateToJobDetail(job)
                }

                override fun onHideJob(job: Job) {
                    viewModel.hideJob(job)
                }

                override fun onQuickReserve(
                    job: Job,
                    viewHolder: RecyclerView.ViewHolder
                ) {
                    FieldAgentEventLogger.logUserClickedQuickReserve(
                        job,
                        FindJobsListFragment::class.simpleName,
                    )
                    quickReserve(job, viewHolder)
                }

                override fun onSelectLocation(job: Job) {
                    FieldAgentEventLogger.logUserClickedSelectLocation(
                        job,
                        FindJobsListFragment::class.simpleName,
                    )
                    navigateToJobDetail(job)
                }

                override fun onToggleGroup(group: ExpandableGroup) {
                    viewModel.onExpandableGroupClicked(
                        JobListViewType.FindJobs,
                        group,
                    )
                }

                // Runs after a list update. If the expanded group asks to be scrolled to, it is
                // moved to the top. A missing id gives a negative position, such as -1, which is
                // clamped to 0, so the list scrolls to its start instead of getting an invalid
                // index.
                override fun onListUpdated(adapter: GroupRecyclerViewAdapter<JobDisplayGroup>) {
                    viewModel
                        .findJobsListExpandedGroup
                        ?.takeIf { it.shouldScrollToPosition }
                        ?.let { expandedGroup ->
                            val position = adapter.getPositionForItemId(expandedGroup.id)

                            (binding.expandableRecyclerView.layoutManager as LinearLayoutManager)
                                .scrollToPositionWithOffset(
                                    position.coerceAtLeast(0),
                                    0,
                                )

                            // Reports the group back with false once the scroll has been done. The
                            // scroll above is guarded by shouldScrollToPosition.
                            viewModel.updateExpandedGroup(
                                JobListViewType.FindJobs,
                                expandedGroup.id,
                                false
                            )
                        }
                }
            }
        )

        with(binding.expandableRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupRecyclerViewAdapter
        }

        // Detaching with null removes the old helper's listeners from the RecyclerView before the
        // new helper is attached.
        expandableGroupItemTouchHelper?.attachToRecyclerView(null)
        expandableGroupItemTouchHelper = ItemTouchHelper(
            createExpandableGroupSwipeCallback()
        ).apply {
            attachToRecyclerView(binding.expandableRecyclerView)
        }

        setupSwipeRefreshLayout(binding.swipeRefreshExpand)

        // This function runs again on every flag emission, and the RecyclerView keeps its
        // decorations between calls. Adding only when no divider is present keeps dividers from
        // stacking.
        if ((0 until binding.expandableRecyclerView.itemDecorationCount).none { binding.expandableRecyclerView.getItemDecorationAt(it) is DividerItemDecoration }) {
            binding.expandableRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // The empty view follows the submitted list. For example, a list of zero groups shows it,
        // and one or more groups hides it.
        viewModel.findJobsGroupListItemConfigs.observe(viewLifecycleOwner) { items ->
            groupRecyclerViewAdapter?.submitList(items)
            binding.findJobsEmptyView.safelyUpdateVisibility(items.isEmpty())
        }

        // Nothing happens until the grouped adapter exists. If the deep-linked id is in the
        // adapter, that group is expanded. If it is not, a dialog the user must dismiss with OK
        // reports an unsupported link.
        viewModel.shouldExpandJobDisplayGroupFromDeepLink.observe(viewLifecycleOwner) { shouldExpand ->
            if (shouldExpand && groupRecyclerViewAdapter != null) {

                viewModel.jobDisplayGroupIdFromDeepLink?.let { id ->
                    if (groupRecyclerViewAdapter!!.getPositionForItemId(id) > -1) {
                        viewModel.updateExpandedGroup(JobListViewType.FindJobs, id)
                    } else {
                        AlertDialog
                            .Builder(
                                requireContext(),
                                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                            )
                            .setCancelable(false)
                            .setTitle(R.string.oops)
                            .setMessage(R.string.unsupported_deep_link)
                            .setPositiveButton(getString(R.string.ok), null)
                            .show()
                    }
                }
                // Called whether or not an id was present or found, so each deep-link request is
                // handled once.
                viewModel.onDisplayGroupExpandedFromDeepLink()
            }
        }
    }

    /**
     * Mirror of the grouped setup for the flat list. It differs in that the list view gets its
     * jobs by assigning the adapter's jobs property, and its swipe actions carry a Job directly
     * rather than an id.
     */
    private fun configureListView(
        isEnabled: Boolean
    ) {
        binding.listView.visibility = View.VISIBLE
        binding.expandableRecyclerView.visibility = View.GONE
        binding.swipeRefreshList.visibility = View.VISIBLE
        binding.swipeRefreshExpand.visibility = View.GONE

        jobRecyclerViewAdapter = JobRecyclerViewAdapter(
            JobListConfig(isEnabled),
            object : JobRecyclerViewAdapter.JobRecyclerViewAdapterListener {
                override fun onListItemClicked(job: Job) {
                    navigateToJobDetail(job)
                }
            }
        )

        with(binding.listView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = jobRecyclerViewAdapter
        }

        listItemTouchHelper?.attachToRecyclerView(null)
        // Four swipe actions, in order: log a select-location click and open the job, hide the
        // job, quick reserve, and hide the job again. Only quick reserve uses the view holder.
        listItemTouchHelper = ItemTouchHelper(
            createJobListItemSwipeCallback(
                requireContext(),
                jobRecyclerViewAdapter,
                { job, _ ->
                    FieldAgentEventLogger.logUserClickedSelectLocation(
                        job,
                        FindJobsListFragment::class.simpleName,
                    )
                    navigateToJobDetail(job)
                },
                { job, _ ->
                    viewModel.hideJob(job)
                },
                { job, viewHolder ->
                    quickReserve(job, viewHolder)
                },
                { job, _ ->
                    viewModel.hideJob(job)
                }
            )
        ).apply {
            attachToRecyclerView(binding.listView)
        }

        viewModel.listViewJobs.observe(viewLifecycleOwner) { jobs ->
            jobRecyclerViewAdapter?.jobs = jobs
            binding.findJobsEmptyView.safelyUpdateVisibility(jobs.isEmpty())
        }

        setupSwipeRefreshLayout(binding.swipeRefreshList)

        // Same guard as in the grouped layout, so repeated rebuilds add at most one divider to
        // this RecyclerView.
        if ((0 until binding.listView.itemDecorationCount).none { binding.listView.getItemDecorationAt(it) is DividerItemDecoration }) {
            binding.listView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    /**
     * A grouped job opens its job group by jobGroup.targetId. Any other job opens job detail by
     * jobTargetId.
     */
    private fun navigateToJobDetail(
        job: Job
    ) {
        navigateWithAnimation(
            findNavController(),
            if (job.isGrouped) {
                FindJobsFragmentDirections.showJobGroupFragment(job.jobGroup.targetId)
            } else {
                FindJobsFragmentDirections.actionShowJobDetail(job.jobTargetId)
            }
        )
    }

    /**
     * Takes the direct path when no fresh location is needed and a cached one exists. Otherwise it
     * stores a retry in the permission helper, then starts a fetch at once. If that fetch needs
     * permissions, it asks the helper to request them, and a later grant runs the same
     * fetch-and-accept again.
     */
    private fun acceptJob(
        job: Job,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val location = LocationHelper.currentLocation

        // Refreshes the swiped row in whichever adapter matches the current preference. The
        // position is read when acceptance succeeds, not when the swipe happened.
        fun onJobAccepted() {
            when (viewModel.displayPreference) {
                AccountManager.DisplayPreference.List -> {
                    jobRecyclerViewAdapter?.notifyItemChanged(viewHolder.absoluteAdapterPosition)
                }
                AccountManager.DisplayPreference.Grouped -> {
                    groupRecyclerViewAdapter?.notifyItemChanged(viewHolder.absoluteAdapterPosition)
                }
                else -> {}
            }
        }

        if (!LocationHelper.shouldFetchLocation(requireContext()) && location != null) {
            viewModel.acceptJob(job, location, quickReserve = true, onJobSuccessfullyAccepted = { onJobAccepted() })
        } else {
            // Overwritten on each call, so only the most recent job is accepted when permissions
            // are granted.
            locationPermissionHelper.onLocationPermissionsGranted = {
                viewModel.fetchLocation(
                    requireContext(),
                    { locationPermissionHelper.requestLocationPermissions(requireContext()) },
                    locationPermissionHelper.resolvableApiExceptionMethod,
                    { viewModel.acceptJob(job, it, quickReserve = true, onJobSuccessfullyAccepted = { onJobAccepted() }) }
                )
            }

            viewModel.fetchLocation(
                requireContext(),
                { locationPermissionHelper.requestLocationPermissions(requireContext()) },
                locationPermissionHelper.resolvableApiExceptionMethod,
                { viewModel.acceptJob(job, it, quickReserve = true, onJobSuccessfullyAccepted = { onJobAccepted() }) }
            )
        }
    }

    /**
     * While required profile questions are unanswered, no job is accepted. The dialog either opens
     * those questions or is dismissed, and the job is not retried in either case.
     */
    private fun quickReserve(job: Job, viewHolder: RecyclerView.ViewHolder) {
        if (viewModel.hasUnansweredRequiredProfileQuestions) {
            AlertDialog
                .Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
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
     * Shared by both layouts. A pull only starts a new search, and the spinner is cleared by the
     * fetching observer in onViewCreated.
     */
    private fun setupSwipeRefreshLayout(swipeLayout: SwipeRefreshLayout) {
        swipeLayout.setColorSchemeResources(R.color.fauicomponents_orange_primary)
        swipeLayout.setOnRefreshListener {
            viewModel.triggerSwipeRefreshJobSearch()
        }
    }

    /**
     * Each action reaches the current grouped adapter's listener. When the adapter is null, any of
     * these actions does nothing, even if the view model knows the id.
     */
    private fun createExpandableGroupSwipeCallback(): FaSwipeAdapterCallback {
        // Swipe actions carry an id, not a Job. An id the view model no longer knows is ignored.
        // Job swipes go to the adapter's listener; the last action hides a whole display group
        // rather than a single job.
        return createExpandableJobListItemSwipeCallback(
            { id, _ ->
                viewModel.getJob(id)?.let { groupRecyclerViewAdapter?.listener?.onSelectLocation(it) }
            },
            { id, _ ->
                viewModel.getJob(id)?.let { groupRecyclerViewAdapter?.listener?.onHideJob(it) }
            },
            { id, viewHolder ->
                viewModel.getJob(id)?.let { groupRecyclerViewAdapter?.listener?.onQuickReserve(it, viewHolder) }
            },
            { id, _ ->
                viewModel.getJob(id)?.let { groupRecyclerViewAdapter?.listener?.onHideJob(it) }
            },
            { id, _ ->
                viewModel.getJobDisplayGroup(id)?.let {
                    // Hides the whole display group found for the swiped id. An unknown id does
                    // nothing.
                    viewModel.hideJobDisplayGroup(it)
                }
            }
        )
    }
}
