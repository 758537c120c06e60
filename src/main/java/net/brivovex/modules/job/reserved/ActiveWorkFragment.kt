/*
 * Shows the jobs held in the shared JobsViewModel's activeWorkLiveData and routes the user's
 * actions on them back to that view model. onViewCreated builds a ListView adapter from the
 * initial LOW_STORAGE flag value, then resolves the ACTIVE_WORK_UPDATE and LOW_STORAGE flags in a
 * coroutine. Depending on the result it either hosts the Compose ActiveWorkList with a swipe and
 * click listener or keeps the adapter-backed ListView. The adapter is fed both by a LiveData
 * observer and by a 500 ms poll, which pauseUpdates and resumeUpdates switch off and on through
 * allowUpdates. Starting a job passes window, location, distance and storage checks before
 * deep-linking onward, and location callbacks refresh job distances after every second fix.
 */
package net.brivovex.modules.job.reserved

import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.getInitialEnabledValue
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.featureflags.isEnabledMap
import fieldagent.libraries.uicomponents.DefaultLocationFragment
import fieldagent.libraries.uicomponents.FATheme
import fieldagent.libraries.uicomponents.LowStorageWarningPanel
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import fieldagent.libraries.uicomponents.showLoading
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.brivovex.R
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.DeviceFingerprint
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.getJobExecuteDeepLinkQueryParams
import net.brivovex.core.business.helpers.LowStorageHelper
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.OnReservedJobsCountChangedListener
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.databinding.FragmentActiveWorkBinding

/**
 * Acts as the ActiveWorkActionListener given to ActiveWorkArrayAdapter, so the adapter's submit,
 * cancel, start, expire, clear and pause/resume calls land in the overrides below.
 */
class ActiveWorkFragment : DefaultLocationFragment(), ActiveWorkActionListener {

    /**
     * Assigned in onCreateView; binding unwraps it with !!, so reading binding before that
     * assignment throws.
     */
    private var _binding: FragmentActiveWorkBinding? = null
    private val binding get() = _binding!!
    /**
     * Replaced on each setListViewAdapter call; being lateinit, updateJobs must not run before
     * onViewCreated has created the first one.
     */
    private lateinit var jobArrayAdapter: ActiveWorkArrayAdapter
    /**
     * Stays false until the flag coroutine in onViewCreated finishes, and start() and the Compose
     * list read it, so until then their storage checks are skipped.
     */
    private var lowStorageHelperEnabled = false

    /**
     * Scoped to the activity, so fragments of the same activity share this view model's jobs,
     * alerts and cancel state.
     */
    private val viewModel: JobsViewModel by activityViewModels()

    /**
     * Counts location fixes since the last distance refresh; onLocationUpdated acts on every
     * second one and then resets it.
     */
    private var accuracyCount = 0

    /*فاصله ۵۰۰ میلی‌ثانیه بین به‌روزرسانی‌های لیست*/
    private val updateInterval = 500L

    /*آیا به‌روزرسانی دوره‌ای لیست مجاز است*/
    private var allowUpdates = true

    /*دلیل لغو که هنگام لغو کار از این صفحه ارسال می‌شود*/
    private val cancelReason = "canceled via active work"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentActiveWorkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DeviceFingerprint.refresh()
        ThemeManager.changeTheme(
            activity,
            ThemeManager.Theme.Light,
            binding.toolbar.lightToolbar as Toolbar
        )

        // Read synchronously so an adapter exists before the poll and the LiveData observer below
        // call updateJobs; the flag coroutine further down replaces it once the resolved value
        // arrives.
        val isLowStorageFlagEnabled = FeatureFlag.LOW_STORAGE.getInitialEnabledValue()
        setListViewAdapter(isLowStorageFlagEnabled)

        // Bound to the view lifecycle and restarted on each STARTED, so the loop is cancelled when
        // the view stops and begins again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                while(true) {
                    if (allowUpdates) {
                        // With updateInterval at 500 this runs about twice a second while
                        // allowUpdates is true; a null LiveData value counts as an empty list, so
                        // the activity is told the count is 0.
                        updateJobs(viewModel.activeWorkLiveData.value ?: emptyList())
                    }
                    delay(updateInterval)
                }
            }
        }

        // lowStorageHelperEnabled is set before setListView so the Compose list and start() see
        // the resolved value; a flag missing from the map is passed on as null, which each setter
        // treats as disabled.
        lifecycleScope.launch {
            /*پرچم ویژگی های فعال سازی*/
            val featureFlags = setOf(FeatureFlag.ACTIVE_WORK_UPDATE, FeatureFlag.LOW_STORAGE).isEnabledMap()
            //تنظیم متغیر محلی برای فلگ LowStorage برای استفاده با هر دو Compose و XML
            lowStorageHelperEnabled = featureFlags[FeatureFlag.LOW_STORAGE] == true

            // Rebuilds the adapter with the resolved flag, discarding the one made from the
            // initial value.
            setListViewAdapter(featureFlags[FeatureFlag.LOW_STORAGE])
            setListView(featureFlags[FeatureFlag.ACTIVE_WORK_UPDATE])
            setLowStorageView(featureFlags[FeatureFlag.LOW_STORAGE])

        }

        // A null state shows nothing; the dialog cannot be cancelled by back or an outside touch,
        // so it closes only through its button, and any dismissal reports back via
        // onAlertDismissed.
        viewModel.alert.observe(viewLifecycleOwner) { state ->
            state?.let {
                val alert = AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    .setTitle(it.title)
                    .setCancelable(false)
                    .setMessage(it.message)
                    .setPositiveButton(R.string.close, null)
                    .create()
                alert.setOnDismissListener {
                    viewModel.onAlertDismissed()
                }
                alert.show()
            }
        }

        // onSnackbarDismissed runs for every dismiss event, including the LENGTH_LONG timeout and
        // being replaced by another snackbar.
        viewModel.snackbar.observe(viewLifecycleOwner) { m ->
            m?.let {
                Snackbar.make(requireView(), m, Snackbar.LENGTH_LONG).apply {
                    addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            viewModel.onSnackbarDismissed()
                        }
                    })
                    show()
                }
            }
        }


        /*  ثبت رخداد FieldAgent  */
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // Fires on every return to RESUMED, not only the first time the view is shown.
                Lifecycle.Event.ON_RESUME -> { viewModel.logActiveWork() }
                else -> { /* do nothing */ }
            }
        })


        // Each emission gets its own coroutine because updateJobs is a suspend function.
        viewModel.activeWorkLiveData.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                updateJobs(it)
            }
        }

        // While true a loader with the cancel message fills progressBarContainer; false hides it
        // again.
        viewModel.isCancellingJob.observe(viewLifecycleOwner) {
            if (it) {
                showLoading(
                    this@ActiveWorkFragment,
                    getString(R.string.cancel_job_msg),
                    binding.progressBarContainer
                )
            } else {
                hideLoading(this@ActiveWorkFragment, binding.progressBarContainer)
            }
        }
    }

    /**
     * Creates a fresh adapter and attaches it to listView; a null flag counts as false.
     */
    private fun setListViewAdapter(isLowStorageFlagEnabled: Boolean?) {
        jobArrayAdapter = ActiveWorkArrayAdapter(
            requireActivity(),
            R.layout.list_item_job,
            isLowStorageFlagEnabled ?: false,
            this
        )

        binding.listView.adapter = jobArrayAdapter
    }

    /**
     * Only an explicit true selects the Compose list; false or null keep the ListView, with
     * noJobsTextView as its empty view.
     */
    private fun setListView(isFeatureFlagEnabled: Boolean?) {
        if (isFeatureFlagEnabled == true) {
            val listener = object : ActiveWorkListActions {
                // A swipe only marks the item: yes passes it to notifyActiveWorkListItemToCancel,
                // which the list reads back as itemToDelete, and no passes it to the reset-swipe
                // state read as itemToReset; the cancelJob call itself sits in onDelete.
                override fun onSwipe(item: ActiveWorkListItemConfig) {
                    viewModel.onUserClickedCancelJob(item.jobTargetId)
                    AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                        .setTitle(R.string.action_cancel_job)
                        .setMessage(getString(R.string.cancel_reservation_confirmation))
                        .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int ->
                            viewModel.notifyActiveWorkListItemToCancel(item.jobTargetId)
                        }
                        .setNegativeButton(R.string.no) { _: DialogInterface, _: Int ->
                            viewModel.notifyActiveWorkListItemResetSwipe(item.jobTargetId)
                        }
                        .show()
                }
                override fun onDelete(item: ActiveWorkListItemConfig) {
                    viewModel.cancelJob(item.jobTargetId, cancelReason)
                }
                override fun onSwipeReset(item: ActiveWorkListItemConfig) {
                    viewModel.onActiveWorkListItemResetSwipe()
                }
                // Looks the job up by jobTargetId and hands it to the same start, expire or clear
                // the adapter uses; if getJob finds nothing, or the view type is any other,
                // nothing happens.
                override fun onClick(item: ActiveWorkListItemConfig) {
                    when (item.viewType) {
                        ActiveWorkViewType.Active -> {
                            viewModel.getJob(item.jobTargetId)?.let { start(it) }
                        }
                        ActiveWorkViewType.Expired -> {
                            viewModel.getJob(item.jobTargetId)?.let { expire(it) }
                        }
                        ActiveWorkViewType.SubmissionSuccess -> {
                            viewModel.getJob(item.jobTargetId)?.let { clear(it) }
                        }
                        else -> { /* do nothing */ }
                    }
                }
                override fun onTimeout(item: ActiveWorkListItemConfig) {
                    viewModel.onActiveWorkListItemTimeout(item)
                }
                override fun onRetryReservation(item: ActiveWorkListItemConfig) {
                    viewModel.reserveJob(item.jobTargetId)
                }
                // Unlike onSwipe, confirming here calls cancelJob straight away with cancelReason,
                // and declining reports through onUserCanceledCancelJob.
                override fun onCancel(item: ActiveWorkListItemConfig) {
                    viewModel.onUserClickedCancelJob(item.jobTargetId)
                    AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                        .setTitle(R.string.action_cancel_job)
                        .setMessage(getString(R.string.cancel_reservation_confirmation))
                        .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int ->
                            viewModel.cancelJob(item.jobTargetId, cancelReason)
                        }
                        .setNegativeButton(R.string.no) { _: DialogInterface, _: Int ->
                            viewModel.onUserCanceledCancelJob(item.jobTargetId)
                        }
                        .show()
                }
                override fun onSubmit(item: ActiveWorkListItemConfig) {
                    viewModel.submitJob(item.jobTargetId)
                }
            }
            // The two StateFlows are read as Compose state, so a dialog answer that changes them
            // recomposes ActiveWorkList; lowStorageHelperEnabled is a plain field read when
            // composing.
            binding.activeWorkListView.setContent {
                FATheme {
                    ActiveWorkList(
                        items = viewModel.activeWorkLiveData.observeAsState(),
                        lowStorageHelperEnabled = lowStorageHelperEnabled,
                        itemToDelete = viewModel.activeWorkListItemToCancel.collectAsStateWithLifecycle().value,
                        itemToReset = viewModel.activeWorkListItemToResetSwipe.collectAsStateWithLifecycle().value,
                        listener = listener
                    )
                }
            }
        } else {
            binding.listView.emptyView = binding.noJobsTextView
            binding.listView.adapter = jobArrayAdapter
        }
    }

    /**
     * Fills the warning panel only when the flag is true and LowStorageHelper.get returns a
     * helper; otherwise the panel gets no content, and its visibility is set separately in
     * updateJobs.
     */
    private fun setLowStorageView(isLowStorageFlagEnabled: Boolean?) {
        if (isLowStorageFlagEnabled == true) {
            LowStorageHelper.get(requireContext())
                ?.let { lowStorageHelper ->
                    binding.activeWorkLowStorageWarningPanel.setContent {
                        FATheme {
                            LowStorageWarningPanel(lowStorageHelper.getMessage(requireContext()))
                        }
                    }
                }
        }
    }

    /**
     * Reports the job count to the activity if it implements OnReservedJobsCountChangedListener,
     * then swaps and redraws the adapter list. The panel is GONE when no job needs the storage
     * warning and VISIBLE otherwise: with three jobs where one makes shouldDisplayWarningUi return
     * true, none is false, takeIf yields null and VISIBLE is used. If LowStorageHelper.get returns
     * null, no job matches and the panel is GONE.
     */
    private suspend fun updateJobs(jobs: List<Job>) {
        (activity as? OnReservedJobsCountChangedListener)?.onReservedJobsCountChanged(jobs.size)
        jobArrayAdapter.jobs = jobs
        jobArrayAdapter.notifyDataSetChanged()
        if (FeatureFlag.LOW_STORAGE.isEnabled()) {
            binding.activeWorkLowStorageWarningPanel.safelyUpdateVisibility(
                View.GONE.takeIf {
                    jobArrayAdapter.jobs.none {
                        LowStorageHelper.get(requireContext())?.shouldDisplayWarningUi(requireContext(), it) == true
                    }
                } ?: View.VISIBLE
            )
        }
    }

    /**
     * Logs with the source "my_jobs" before asking the view model to submit.
     */
    override fun submit(job: Job) {
        FieldAgentEventLogger.logUserStartedSubmission(job, "my_jobs")
        viewModel.submitJob(job)
    }

    /**
     * Confirming logs both the proceed and the cancel events before the view model call; declining
     * only logs and makes no view model call.
     */
    override fun cancel(job: Job) {
        FieldAgentEventLogger.logUserClickedCancelJob(job)
        AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setTitle(R.string.action_cancel_job)
            .setMessage(getString(R.string.cancel_reservation_confirmation))
            .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int ->
                FieldAgentEventLogger.logUserProceededToCancelJob(job)

                FieldAgentEventLogger.logUserCanceledJob(job)
                viewModel.cancelJob(job, cancelReason)
            }
            .setNegativeButton(R.string.no) { _: DialogInterface, _: Int ->
                FieldAgentEventLogger.logUserCanceledCancelJob(job)
            }
            .show()
    }

    /**
     * Navigation goes through DeepLinkNavHelper with the job's execute query parameters rather
     * than a fragment transaction.
     */
    private fun startAcquireData(job: Job) {
        DeepLinkNavHelper.navigate(DeepLinkDestination.JobExecute, job.getJobExecuteDeepLinkQueryParams())
    }

    /**
     * If neither check on job.jobWindow returns true, the not-ready alert is shown and nothing
     * else runs; otherwise checkAndStartJob decides how to start.
     */
    override fun start(job: Job) {
        /*بررسی کنید که Job در حال حاضر در زمان اجرا معتبر باشد*/
        val isWithinExecuteWindow = job.jobWindow.isWithinExecuteWindow() || job.jobWindow.isOutsideExecuteWindow()

        if (!isWithinExecuteWindow) {
            FieldAgentEventLogger.logUserJobExecutionNotReady(job)
            AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                .setTitle(R.string.job_not_ready_alert_title)
                .setMessage(R.string.my_jobs_job_not_ready_alert_message)
                .setPositiveButton(R.string.close, null)
                .show()

            return
        }

        // Cases are tested in order: travel required with no currentLocation shows the location
        // alert and stops; travel required with distance above 2.0 asks for confirmation; anything
        // else starts directly. A travel job with a known location and distance 3.0 takes the
        // second branch, and only a tap on continue moves on. In both starting branches, when
        // lowStorageHelperEnabled is true and the helper asks for a warning, the job starts only
        // from the storage alert's callback.
        fun checkAndStartJob() {
            // 1. چک کردن لوکیشن
            if (job.isTravelRequired() && currentLocation == null) {
                FieldAgentEventLogger.logUserMissingLocation(job)
                showNoLocationAlert()
            }
            else if (job.isTravelRequired() && job.distance > 2.0) {
                FieldAgentEventLogger.logUserAttemptedToStartJobAtWrongLocation(job)

                // حالا باید چک کنیم آیا باید کنار لوکیشن هم فضا را چک کنیم یا خیر
                val startCallback = {
                    FieldAgentEventLogger.logUserStartedJobAtWrongLocation(job)
                    startAcquireData(job)
                }

                // This path logs the wrong-location start event through startCallback, while the
                // normal branch logs logUserStartedJob instead.
                showWrongLocationAlert(job) {
                    // اینجا کاربر در آلارت لوکیشن "بله" گفته، حالا چک کنیم استوریج هست یا نه
                    if (
                        lowStorageHelperEnabled &&
                        LowStorageHelper.get(requireContext())?.shouldDisplayWarningUi(requireContext(), job) == true
                    ) {
                        LowStorageHelper.get(requireContext())?.showAlert(requireContext()) {
                            startCallback()
                        }
                    } else {
                        startCallback()
                    }
                }
            }
            // 2. حالت صحیح: لوکیشن خوبه، حالا چک کنیم فضا کم هست یا نه
            else {
                if (lowStorageHelperEnabled && LowStorageHelper.get(requireContext())?.shouldDisplayWarningUi(requireContext(), job) == true) {
                    LowStorageHelper.get(requireContext())?.showAlert(requireContext()) {
                        FieldAgentEventLogger.logUserStartedJob(job)
                        startAcquireData(job)
                    }
                } else {
                    FieldAgentEventLogger.logUserStartedJob(job)
                    startAcquireData(job)
                }
            }
        }

        checkAndStartJob()
    }

    /**
     * While false the 500 ms poll skips updateJobs, but LiveData emissions still reach the list
     * through the observer.
     */
    override fun pauseUpdates() {
        allowUpdates = false
    }

    override fun resumeUpdates() {
        allowUpdates = true
    }

    override fun retryReservation(job: Job) {
        viewModel.reserveJob(job)
    }

    override fun resetJobSubmissionStuckInProgress(job: Job) {
        viewModel.resetJobSubmissionStuckInProgress(job)
    }
    /**
     * The OK button has no action, so the job is not started from here.
     */
    private fun showNoLocationAlert() {
        val noLocationAlertDescription = R.string.alert_location_inactive_execute_message
        AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setTitle(R.string.alert_location_inactive_title)
            .setMessage(noLocationAlertDescription)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Cancel only logs; the continue button alone runs onPositiveButtonPressed.
     */
    private fun showWrongLocationAlert(job: Job, onPositiveButtonPressed: () -> Unit) {
        AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setTitle(R.string.acquire_data_are_you_sure)
            .setMessage(R.string.my_jobs_wrong_location)
            .setNegativeButton(android.R.string.cancel) { _: DialogInterface, _: Int ->
                FieldAgentEventLogger.logUserCanceledStartingJobAtWrongLocation(job)
            }
            .setPositiveButton(R.string.my_jobs_continue) { _, _ ->
                onPositiveButtonPressed()
            }
            .show()
    }

    override fun expire(job: Job) {
        FieldAgentEventLogger.logUserClickedExpiredJob(job)

        // The context is passed on to expireJob along with the job.
        viewModel.expireJob(job, requireContext())
    }

    /**
     * Logs the acknowledgement, then removes the job through the view model's deleteJob.
     */
    override fun clear(job: Job) {
        FieldAgentEventLogger.logUserAcknowledgedJobSubmissionCompleteMessage(job)

        viewModel.deleteJob(job)
    }

    /*پس از دو به‌روزرسانی موقعیت، فاصله‌ها به‌روز شده و دریافت موقعیت متوقف می‌شود*/
    override fun onLocationUpdated(location: Location) {
        super.onLocationUpdated(location)
        accuracyCount++
        if (accuracyCount >= 2) {
            // Resetting lets a later pair of fixes trigger another refresh if location updates
            // start again.
            accuracyCount = 0
            // Distances are recomputed from this fix, in miles when Country.isUsingMiles returns
            // true, and they feed the distance test in start().
            Job.updateDistances(location, Country.isUsingMiles())
            // After this stop, distances keep their current values until location updates begin
            // again.
            locationAssistant.stop()
        }
    }

    /**
     * This always returns true, so the base class starts location updates automatically. The
     * setter only forwards to super and does not change this.
     */
    override var automaticallyStartLocationUpdates: Boolean
        get() = true
        set(automaticallyStartLocationUpdates) {
            super.automaticallyStartLocationUpdates = automaticallyStartLocationUpdates
        }
}
