/*
 * Shows a job search screen whose typed text drives a shared, activity-scoped JobsViewModel and
 * renders its results in a swipeable list. Each text change writes into the SearchQuery, asks the
 * view model to query, and rebuilds the query chips; removing a chip edits the query and writes it
 * back into the search view, which loops through the same path. The view model's LiveData streams
 * decide list or empty-state visibility, loading overlays, alert dialogs and snackbars. Swipes
 * either open job detail, hide a job, or quick-reserve it, fetching a location first when one is
 * missing or permission is needed.
 */
package net.brivovex.modules.job.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.LocationPermissionHelper
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.uicomponents.showLoading
import fieldagent.libraries.uicomponents.job.JobListConfig
import fieldagent.libraries.utilities.hideKeyboard
import fieldagent.libraries.utilities.showKeyboard
import kotlinx.coroutines.launch
import net.brivovex.R
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.repositories.SearchQuery
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.core.job.JobRecyclerViewAdapter
import net.brivovex.databinding.FragmentSearchBinding
import net.brivovex.modules.job.available.FindJobsListFragment
import net.brivovex.core.job.createJobListItemSwipeCallback

class SearchFragment : DefaultFragment() {

    /**
     * Scoped to the activity, so the search state and results are shared with other fragments of
     * the same activity.
     */
    internal val viewModel: JobsViewModel by activityViewModels()
    /**
     * Registered in onCreate, before any view exists; quickReserve later sets its
     * onLocationPermissionsGranted and asks it to request permissions.
     */
    private val locationPermissionHelper = LocationPermissionHelper()
    private var _binding: FragmentSearchBinding? = null
    /**
     * Non-null view accessor; it throws if used before onCreateView or after onDestroyView has
     * cleared _binding.
     */
    private val binding get() = _binding!!
    private lateinit var searchQuery: SearchQuery
    /**
     * Set inside the coroutine in onViewCreated and kept across view recreation, so it can outlive
     * the RecyclerView it was attached to.
     */
    internal lateinit var jobRecyclerViewAdapter: JobRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationPermissionHelper.registerLocationPermissionsCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        // Detaches the adapter before dropping the binding, so the fragment-held adapter keeps no
        // reference to the destroyed RecyclerView.
        binding.jobsListView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(
            activity,
            ThemeManager.Theme.Light,
            binding.searchFragmentToolbar.root as Toolbar
        )

        // The listeners below mutate this object in place, so it must be assigned before the
        // listener is registered and before setQuery runs.
        searchQuery = viewModel.lastJobSearchQuery

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit handling to SearchView's default behaviour;
                // searching already happens on every keystroke.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change, including clearing the field (null or empty text), triggers a fresh
                // query and rebuilds the chips from queryValues.
                searchQuery.userQuery = newText
                viewModel.queryJobs(searchQuery)
                updateChips()
                return true
            }

        })

        // Runs after the listener is registered, so restoring a saved non-empty query goes through
        // onQueryTextChange and re-runs the search and chips for it.
        binding.searchView.setQuery(searchQuery.userQuery, false)

        // The block has no suspension points and lifecycleScope dispatches on Main.immediate, so
        // it runs to completion here; the swipe callback below reads jobRecyclerViewAdapter and
        // depends on it already being assigned.
        viewLifecycleOwner.lifecycleScope.launch {
            val jobListConfig = JobListConfig(
                jobTraitsEnabled = FeatureFlag.JOB_TRAITS.isEnabled()
            )
            val adapterListener = object :
                JobRecyclerViewAdapter.JobRecyclerViewAdapterListener {
                override fun onListItemClicked(job: Job) {
                    navigateToJobDetail(job)
                }
            }
            jobRecyclerViewAdapter = JobRecyclerViewAdapter(
                config = jobListConfig,
                listener = adapterListener
            )
            binding.jobsListView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = jobRecyclerViewAdapter
            }

            // The list and the empty view are mutually exclusive. For example, an empty result
            // with a blank query shows the initial prompt, while an empty result for "plumber"
            // shows the no-results message.
            viewModel.jobSearchResults.observe(viewLifecycleOwner) {
                jobRecyclerViewAdapter.jobs = it
                binding.jobsListView.visibility = if (it.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
                binding.noResultsView.visibility = if (it.isNotEmpty())
                    View.GONE
                else
                    View.VISIBLE
                binding.noResultsMessage.text = if (searchQuery.userQuery.isNullOrBlank()){
                    getString(R.string.search_initial_prompt)
                } else
                    getString(R.string.no_results_available_for_search)

            }
        }

        // A job group's start swipe opens the job detail, both end swipes hide the job, and a job's
        // start swipe quick-reserves it.
        val swipeCallback =
            createJobListItemSwipeCallback(
                requireContext(),
                jobRecyclerViewAdapter,
                onJobGroupSwipeStart = { job, _ ->
                    FieldAgentEventLogger.logUserClickedSelectLocation(
                        job,
                        FindJobsListFragment::class.simpleName
                    )
                    navigateToJobDetail(job)
                },
                onJobGroupSwipeEnd = { job, _ ->
                    viewModel.hideJob(job)
                },
                onJobSwipeStart = { job, viewHolder ->
                    quickReserve(job, viewHolder)
                },
                onJobSwipeEnd = { job, _ ->
                    viewModel.hideJob(job)
                },
            )

        // Attaches the swipe handling to the same RecyclerView the adapter was bound to, so swipes
        // map to the adapter's current jobs.
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.jobsListView)

        // This stream and isFetchingLocation share progressBarContainer, so whichever emits last
        // decides whether the overlay is shown.
        viewModel.isAcceptingJob.observe(viewLifecycleOwner) {
            if (it)
                showLoading(
                    getString(R.string.faui_reserving_job),
                    binding.progressBarContainer
                )
            else
                hideLoading(binding.progressBarContainer)
        }

        viewModel.isFetchingLocation.observe(viewLifecycleOwner) {
            if (it!!)
                showLoading(
                    getString(R.string.getting_your_location),
                    binding.progressBarContainer
                )
            else
                hideLoading(binding.progressBarContainer)
        }

        viewModel.alert.observe(viewLifecycleOwner) { vmAlert ->
            if (vmAlert != null) {
                // Built non-cancelable, so only the positive button closes it; the button text
                // falls back to the close string when the alert supplies none.
                val dialog = AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
                    .setTitle(vmAlert.title)
                    .setCancelable(false)
                    .setMessage(vmAlert.message)
                    .setPositiveButton(
                        vmAlert.positiveButtonText ?: requireContext().getString(
                            R.string.close
                        ), null
                    )
                    .create()
                // Every dismissal is reported back through onAlertDismissed; null alert values are
                // ignored by this observer.
                dialog.setOnDismissListener {
                    viewModel.onAlertDismissed()
                }
                dialog.show()
            }
        }

        viewModel.snackbar.observe(viewLifecycleOwner) {
            if (it != null) {
                // Dismissal for any reason, whether timeout, swipe or being replaced, is reported
                // through onSnackbarDismissed.
                Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT)
                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            viewModel.onSnackbarDismissed()
                        }
                    })
                    .show()
            }
        }

        // This observes the view's lifecycle, so focus and keyboard follow each resume and
        // pause while the view exists.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Each resume focuses the search field and opens the keyboard, so the user can
                    // type right after returning to the screen.
                    Lifecycle.Event.ON_RESUME -> {
                        binding.searchView.requestFocus()
                        showKeyboard(binding.searchView)
                    }
                    // Clears focus and closes the keyboard on each pause, so the keyboard does not
                    // stay up when another screen takes over.
                    Lifecycle.Event.ON_PAUSE -> {
                        binding.searchView.clearFocus()
                        hideKeyboard()
                    }
                    else -> {}
                }
            }
        )
    }

    /**
     * Starts a reservation of a single job from a swipe. It logs the action, then either accepts
     * at once with the known location or goes through a location fetch that may first ask for
     * permission.
     */
    private fun quickReserve(
        job: Job,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        FieldAgentEventLogger.logUserClickedQuickReserve(
            job,
            FindJobsListFragment::class.simpleName
        )
        val currentLocation = LocationHelper.currentLocation
        // Reads the holder's position only when acceptance succeeds, then redraws that row so it
        // reflects the reserved state.
        val onAcceptedJob: () -> Unit = {
            jobRecyclerViewAdapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
        }


        // If we already have a location and don't have to prompt the user to grant permission, don't fetch location
        if (!LocationHelper.shouldFetchLocation(requireContext()) && currentLocation != null) {
            // We have permission and a current location
            viewModel.acceptJob(
                job,
                currentLocation,
                quickReserve = true,
                onJobSuccessfullyAccepted = onAcceptedJob
            )
        } else {
            // Stores a retry for after the user grants permission. The fetch below may request
            // permissions instead of returning a location, and this retry repeats the fetch and
            // the acceptance once permission arrives.
            locationPermissionHelper.onLocationPermissionsGranted = {
                viewModel.fetchLocation(
                    requireContext(),
                    {
                        locationPermissionHelper.requestLocationPermissions(
                            requireContext(),
                        )
                    },
                    locationPermissionHelper.resolvableApiExceptionMethod,
                    onLocationSuccess = { location ->
                        viewModel.acceptJob(
                            job,
                            location,
                            quickReserve = true,
                            onJobSuccessfullyAccepted = onAcceptedJob
                        )
                    }
                )
            }
            // The first attempt. It calls back into requestLocationPermissions when permissions
            // are missing, passes the helper's resolvable-exception handler, and on success
            // accepts the job with the fetched location.
            viewModel.fetchLocation(
                requireContext(),
                {
                    locationPermissionHelper.requestLocationPermissions(
                        requireContext(),
                    )
                },
                locationPermissionHelper.resolvableApiExceptionMethod,
                onLocationSuccess = { location ->
                    viewModel.acceptJob(
                        job,
                        location,
                        quickReserve = true,
                        onJobSuccessfullyAccepted = onAcceptedJob
                    )
                }
            )
        }
    }

    /**
     * Rebuilds all chips from scratch on each call, so the chips always mirror queryValues and no
     * stale chips are left behind.
     */
    private fun updateChips() {
        binding.chipGroup.removeAllViews()
        searchQuery.queryValues.forEach {
            val chip = Chip(context)
            chip.text = it
            chip.isCloseIconVisible = true
            // Removing a chip edits the query and pushes its new userQuery into the search view.
            // That text change re-enters onQueryTextChange, which re-runs the search and calls
            // updateChips again.
            chip.setOnCloseIconClickListener { _ ->
                searchQuery.removeString(it)
                binding.searchView.setQuery(searchQuery.userQuery, false)
            }
            binding.chipGroup.addView(chip)
        }
    }

    /**
     * Shared by list taps and group start swipes. Only the job's jobTargetId is passed to the
     * detail destination.
     */
    internal fun navigateToJobDetail(
        job: Job,
    ) {
        findNavController().navigateWithAnimation(
            SearchFragmentDirections.actionShowJobDetail(job.jobTargetId)
        )
    }

}
