/*
 * Shows one job's details, lets the user reserve or begin it, opens its briefs and shares a link
 * to it. setJob asks JobDetailViewModel to load the job from the navigation arguments, and the job
 * observer hands each non-null result to JobViewedUpdate. The view models report progress, alerts,
 * snackbars and brief navigation through LiveData, and the observers in onViewCreated turn these
 * into loaders, dialogs and navigation. updateMessageViews, configureBriefCard and
 * configureRequiredQuestions all write the same message area through updateMessageView, so
 * whichever runs last decides what it shows. isReservableFromServer and shortLink are state kept
 * across these calls: the first is set by a view model callback and read when messages are built,
 * and the second caches the share link.
 */
package net.brivovex.ui.job.detail

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.snackbar.Snackbar
import fieldagent.libraries.analytics.FieldAgentDynamicLink
import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.LocationPermissionHelper
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import fieldagent.libraries.uicomponents.showLoading
import fieldagent.libraries.uicomponents.toVisibility
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.getJobExecuteDeepLinkQueryParams
import net.brivovex.core.business.getJobInfoViewConfig
import net.brivovex.core.business.getShareLink
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.helpers.LowStorageHelper
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.core.helpers.UserAlertType
import net.brivovex.ui.R
import net.brivovex.ui.databinding.FauiFragmentJobDetailBinding
import net.brivovex.ui.job.shared.getGoogleMapIntent
import net.brivovex.ui.job.shared.getMessageForMessageViewConfig
import net.brivovex.ui.job.shared.getMessageViewConfig

/**
 * Uses two view models: JobsViewModel is scoped to the activity and holds accept-job progress,
 * alerts and snackbars, while JobDetailViewModel is scoped to this fragment and holds the job,
 * loading flags and brief navigation.
 */
internal class JobDetailFragment : DefaultFragment() {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FauiFragmentJobDetailBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle code may use it.
     */
    private val binding get() = _binding!!
    /**
     * Carries jobId, jobTargetId, showNavigationOptions and hideJobOnError from the navigation
     * graph.
     */
    private val args: JobDetailFragmentArgs by navArgs()
    private lateinit var briefAdapter: JobDetailBriefAdapter
    private val jobsViewModel: JobsViewModel by activityViewModels()
    private val jobDetailViewModel: JobDetailViewModel by viewModels()
    /**
     * Starts as true and is replaced by the callback that setJob passes to the view model;
     * updateMessageViews reads it when it builds the message.
     */
    private var isReservableFromServer: Boolean = true

    /**
     * Manages the location permissions needed by actions such as reserving a job.
     */
    private val locationPermissionHelper = LocationPermissionHelper()

    private var jobTraitsEnabled = false
    private var lowStorageHelperEnabled = false
    /**
     * Null until a dynamic link is created; once set, the share menu reuses it and
     * generateShareLink creates no new one.
     */
    private var shortLink: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set so the fragment receives onCreateOptionsMenu and onOptionsItemSelected for
        // the share action.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        // The observer is added inside onCreate, and the fragment dispatches ON_CREATE after
        // onCreate returns, so the ON_CREATE branch still runs. The permission callback is
        // registered at creation, and the granted callback set by fetchLocation is cleared on
        // every stop.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE ->
                    locationPermissionHelper.registerLocationPermissionsCallback(this)
                Lifecycle.Event.ON_STOP ->
                    locationPermissionHelper.removeOnLocationPermissionGrantedCallback()
                else -> // Do nothing.
                    Unit
            }
        })
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FauiFragmentJobDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Fetches the current location; onSuccess runs once a location is found.
    private fun fetchLocation(onSuccess: ((Location) -> Unit)? = null) {
        // Specify the callback that runs when location access is granted.
        locationPermissionHelper.onLocationPermissionsGranted = {
            jobDetailViewModel.fetchLocation(
                requireContext(),
                { locationPermissionHelper.requestLocationPermissions(requireContext()) },
                locationPermissionHelper.resolvableApiExceptionMethod,
                { location -> onSuccess?.invoke(location) }
            )
        }

        // When permissions are missing, the provided lambda requests them.
        jobDetailViewModel.fetchLocation(
            requireContext(),
            { locationPermissionHelper.requestLocationPermissions(requireContext()) },
            locationPermissionHelper.resolvableApiExceptionMethod,
            { location -> onSuccess?.invoke(location) }
        )
    }

    /**
     * Every observer uses viewLifecycleOwner, so each is removed in onDestroyView and added again
     * if the view is recreated. The job is then loaded, and location is requested only when
     * LocationHelper reports that it is needed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the light theme to the activity and the toolbar before any content is drawn.
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.jobDetailToolbar.root)

        // job LiveData
        jobDetailViewModel.job.observe(viewLifecycleOwner, { job ->
            lifecycleScope.launch {
                // A null job means it could not be found; the alert that follows leaves the screen
                // when the user confirms.
                if (job == null) {
                    showJobNotFoundAlert()
                } else {
                    // Runs in the fragment's lifecycleScope rather than the view's, so this
                    // coroutine is cancelled when the fragment is destroyed, not when only its
                    // view goes away.
                    JobViewedUpdate(job, this@JobDetailFragment).update()
                }
            }
        })

        // Reads the job when tapped; with no job loaded yet, showMap does nothing.
        binding.jobInfoView.setListener {
            showMap(jobDetailViewModel.job.value)
        }

        // isFetchingBrief LiveData
        jobDetailViewModel.isFetchingBrief.observe(viewLifecycleOwner, { isFetchingBrief ->
            if (isFetchingBrief!!) {
                // This loader and the two that follow share progressBarContainer, so any flag that
                // turns false hides it, even while another flag is still true.
                showLoading(getString(R.string.faui_opening_brief), binding.progressBarContainer)
            } else {
                hideLoading(binding.progressBarContainer)
            }
        })

        // isAcceptingJob LiveData
        jobsViewModel.isAcceptingJob.observe(viewLifecycleOwner, { isSaving ->
            if (isSaving) {
                showLoading(getString(R.string.faui_reserving_job), binding.progressBarContainer)
            } else {
                hideLoading(binding.progressBarContainer)
            }
        })

        // isFetchingJobDetails LiveData
        jobDetailViewModel.isFetchingJobDetails.observe(viewLifecycleOwner, { isFetchingJobDetails ->
            if (isFetchingJobDetails!!) {
                showLoading(getString(R.string.faui_loading_job), binding.progressBarContainer)
            } else {
                hideLoading(binding.progressBarContainer)
            }
        })

        // isFetchingLocation LiveData
        jobDetailViewModel.isFetchingLocation.observe(viewLifecycleOwner, {
            // Ignores the emitted flag and redraws the message area from the current job. The
            // order matters: the brief card and then the required questions may overwrite the
            // message that updateMessageViews set.
            val currentJob = jobDetailViewModel.job.value
            updateMessageViews(currentJob)
            currentJob?.let {
                configureBriefCard(it)
                configureRequiredQuestions(it)
            }
        })

        // Alert LiveData from JobsViewModel
        jobsViewModel.alert.observe(viewLifecycleOwner, {
            // Handles reservation results and errors reported by the activity-scoped
            // JobsViewModel.
            it?.let { userAlert ->
                when (userAlert.alertType) {
                    UserAlertType.AcceptJobSuccessful -> {
                        // runBlocking is needed because createReservationSuccessful is a suspend
                        // function; the observer waits for it on the main thread.
                        runBlocking {
                            jobDetailViewModel.job.value?.let { job ->
                                createReservationSuccessful(job, userAlert.title, userAlert.message)?.show()
                            }
                        }
                        // Acknowledged as soon as the dialog is shown, not when it is closed, so
                        // the alert is consumed even if no dialog was built.
                        jobsViewModel.onAlertDismissed()
                    }
                    UserAlertType.AcceptJobAlreadyTaken,
                    UserAlertType.InvalidJob -> {
                        // createErrorAlert returns null when the fragment is detached; show is
                        // then skipped, but the alert is still acknowledged.
                        createErrorAlert(userAlert.title, userAlert.message, shouldNavigateUp = true)?.show()
                        jobsViewModel.onAlertDismissed()
                    }
                    else -> {
                        // For any other alert type, acknowledgement waits for the dialog's dismiss
                        // listener. When the fragment is detached, no dialog is built and the
                        // alert is not acknowledged here.
                        createErrorAlert(userAlert.title, userAlert.message, shouldNavigateUp = true)?.let { alert ->
                            alert.setOnDismissListener { jobsViewModel.onAlertDismissed() }
                            alert.show()
                        }
                    }
                }
            }
        })

        // Reports dismissal to JobsViewModel whenever the snackbar closes, whatever the dismiss
        // event was, whether timeout, swipe or replacement.
        jobsViewModel.snackbar.observe(viewLifecycleOwner, { message ->
            message?.let { lifecycleMessage ->
                val snackbar = Snackbar.make(requireView(), lifecycleMessage, Snackbar.LENGTH_SHORT)
                snackbar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        jobsViewModel.onSnackbarDismissed()
                    }
                })
                snackbar.show()
            }
        })

        // Alert LiveData from JobDetailViewModel
        jobDetailViewModel.alert.observe(viewLifecycleOwner, {
            // Same handling as the JobsViewModel alerts, but acknowledges to JobDetailViewModel,
            // because reservation outcomes can come from either model.
            it?.let { userAlert ->
                when (userAlert.alertType) {
                    UserAlertType.AcceptJobSuccessful -> {
                        runBlocking {
                            jobDetailViewModel.job.value?.let { job ->
                                createReservationSuccessful(job, userAlert.title, userAlert.message)?.show()
                            }
                        }
                        jobDetailViewModel.onAlertDismissed()
                    }
                    UserAlertType.AcceptJobAlreadyTaken,
                    UserAlertType.InvalidJob -> {
                        createErrorAlert(userAlert.title, userAlert.message, shouldNavigateUp = true)?.show()
                        jobDetailViewModel.onAlertDismissed()
                    }
                    else -> {
                        createErrorAlert(userAlert.title, userAlert.message, shouldNavigateUp = true)?.let { alert ->
                            alert.setOnDismissListener { jobDetailViewModel.onAlertDismissed() }
                            alert.show()
                        }
                    }
                }
            }
        })

        // Mirrors the JobsViewModel snackbar handling for messages queued on JobDetailViewModel,
        // such as share-link failures.
        jobDetailViewModel.snackbar.observe(viewLifecycleOwner, { message ->
            message?.let { lifecycleMessage ->
                val snackbar = Snackbar.make(requireView(), lifecycleMessage, Snackbar.LENGTH_SHORT)
                snackbar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        jobDetailViewModel.onSnackbarDismissed()
                    }
                })
                snackbar.show()
            }
        })

        // After navigating, tells the view model so the value is consumed, since LiveData replays
        // its latest value to a new observer when the view is recreated.
        jobDetailViewModel.briefJobToExecute.observe(viewLifecycleOwner, { briefJob ->
            briefJob?.let {
                navigateToBriefExecute(it)
                jobDetailViewModel.onNavigationToJobExecute()
            }
        })

        // Starts loading the job; its result arrives through the job observer registered above.
        setJob()
        if (LocationHelper.shouldFetchLocation(requireContext())) {
            fetchLocation()
        }
    }

    /**
     * Drops the binding after the view is destroyed so the fragment does not hold its views while
     * it stays on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the share action that onOptionsItemSelected handles.
        inflater.inflate(R.menu.faui_menu_share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A cached link opens the chooser at once. Otherwise a link is created first, and the
        // chooser opens only when creation succeeds; a failure queues a snackbar.
        if (item.itemId == R.id.find_jobs_options_action) {
            if (shortLink != null) {
                revealShareChooser()
            } else {
                generateShareLink(jobDetailViewModel.job.value) {
                    if (it) {
                        revealShareChooser()
                    } else {
                        jobDetailViewModel.userAlertQueue.addToSnackbarQueue(getString(R.string.faui_share_link_failed))
                    }
                }
            }
        }
        // Defers to the superclass, so the share action is not reported as consumed.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shares plain text made of the remote-config invite message, a space, and the cached short
     * link.
     */
    private fun revealShareChooser() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "${FieldAgentRemoteConfig.getInviteShareMessage()} $shortLink")
        }
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.faui_share))
        startActivity(shareIntent)
    }

    /**
     * Loads the job by jobId when it is positive, otherwise by jobTargetId; when neither is
     * positive, no load is requested.
     */
    private fun setJob() {

        val jobTargetId = args.jobTargetId
        val jobId = args.jobId
        // Passed to the view model, which reports through it whether the server allows reserving
        // from the current location.
        val updateJobLocationReservability = { canReserve: Boolean -> isReservableFromServer = canReserve }
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Requests fine and coarse location with the fragment's own permission request, using
        // request code 1.
        val requestLocationPermissions: () -> Unit = { requestPermissions(locationPermissions, 1) }
        // Starts the Play services resolution dialog for location settings with request code 0; if
        // the intent cannot be sent, the failure is ignored.
        val resolvableApiException: (exception: ResolvableApiException) -> Unit = { exception ->
            try {
                exception.startResolutionForResult(requireActivity(), 0)
            } catch (sendEx: IntentSender.SendIntentException) {
                // The location settings dialog could not be shown; nothing else to do.
            }
        }

        // For example, jobId 42 with jobTargetId 7 loads by 42, while jobId 0 with jobTargetId 7
        // loads by target 7.
        if (jobId > 0) {
            // if jobId is available, use it
            jobDetailViewModel.getJobOrFetchJobDetails(
                this.requireContext(),
                updateJobLocationReservability,
                requestLocationPermissions,
                resolvableApiException,
                jobId
            )
        } else if (jobTargetId > 0L) {
            jobDetailViewModel.getJobOrFetchJobDetails(
                this.requireContext(),
                updateJobLocationReservability,
                requestLocationPermissions,
                resolvableApiException,
                jobTargetId = jobTargetId
            )
        }
    }

    /**
     * With a null job, only the failure snackbar is queued and onComplete is never called. When a
     * link is already cached, nothing runs and onComplete is not called either, so callers check
     * shortLink first.
     */
    private fun generateShareLink(job: Job?, onComplete: ((Boolean) -> Unit)? = null) {
        if (job == null) {
            jobDetailViewModel.userAlertQueue.addToSnackbarQueue(getString(R.string.faui_share_link_failed))
            return
        }

        if (shortLink == null) {
            FieldAgentDynamicLink.createDynamicLink(job.getShareLink()) { success, link, exception ->
                if (success && isAdded) {
                    shortLink = link
                    onComplete?.invoke(true)
                } else if (exception != null) {
                    FieldAgentEventLogger.logException(exception)
                    onComplete?.invoke(false)
                }
            }
        }
    }

    /**
     * Fills the job info, instructions, accept button, messages, share link, briefs and the
     * low-storage panel. The message writers run in a fixed order, and the last one that writes
     * wins.
     */
    internal suspend fun updateJobDetails(job: Job) {
        // Read once here and passed to configureAcceptJobButton, so the button's click uses the
        // flag's value at render time.
        val isLowStorageEnabled = FeatureFlag.LOW_STORAGE.isEnabled()
        binding.jobInfoView.updateTimeAllowed(job.formattedTimeAllowed)
        binding.jobInfoView.setConfig(job.getJobInfoViewConfig(FeatureFlag.JOB_TRAITS.isEnabled()))
        binding.jobWebView.setHtml(job.jobDetailInstructionsHTML)
        configureAcceptJobButton(job, isLowStorageEnabled)
        updateMessageViews(job)
        generateShareLink(job)
        configureBriefCard(job)
        configureRequiredQuestions(job)

        if (isLowStorageEnabled) {
            // If no LowStorageHelper is available, the warning panel keeps whatever visibility it
            // already had.
            LowStorageHelper.get(requireContext())?.let { lowStorageHelper ->
                binding.jobDetailLowStorageWarningPanel.setContent {
                    lowStorageWarningContent(lowStorageHelper)
                }

                // The panel shows only when the helper decides this job needs the warning.
                val showLowStorageWarning = lowStorageHelper.shouldDisplayWarningUi(requireContext(), job)
                binding.jobDetailLowStorageWarningPanel.isVisible = showLowStorageWarning
            }
        }
    }

    /**
     * Opens the job in an external map app; when no activity can handle that intent, it falls back
     * to the in-app map screen for the job's target.
     */
    private fun showMap(job: Job?) {
        job?.let { job ->
            try {
                startActivity(
                    job.getGoogleMapIntent()
                )
            } catch (e: ActivityNotFoundException) {
                findNavController().navigate(
                    JobDetailFragmentDirections
                        .fauiActionShowJobDetailMap(job.jobTargetId)
                )
            }
        }
    }

    /**
     * When LocationHelper still wants a location, the job is treated as having none, and the
     * fallback config hides the accept button.
     */
    private fun updateMessageViews(job: Job?) {
        val fetchLocation = LocationHelper.shouldFetchLocation(requireContext())
        val showAcceptButton = !fetchLocation

        // For a loaded job, the message and button config come from the job helpers, given the
        // location and reservability state.
        val messageViewConfig: MessageViewConfig = job?.getMessageViewConfig(
            job.getMessageForMessageViewConfig(
                requireContext(),
                hasLocation = !fetchLocation,
                isFetchingLocation = jobDetailViewModel.isFetchingLocation.value == true,
                isReservableFromServer = isReservableFromServer
            ),
            isReservableFromServer = isReservableFromServer,
            hasLocation = !fetchLocation
        ) ?: run {
            // With no job, the message reads faui_getting_your_location only while a fetch is in
            // progress. For example, with no job, a location still needed and a fetch running, the
            // message view shows that text and the accept button is hidden.
            val locationMessage = if (jobDetailViewModel.isFetchingLocation.value == true) {
                getString(R.string.faui_getting_your_location)
            } else {
                null
            }
            MessageViewConfig(
                message = locationMessage,
                showAcceptButton = showAcceptButton,
                showMessageView = fetchLocation
            )
        }

        val messageViewTheme: MessageViewTheme
        val buttonText: String?
        var onClick: (() -> Unit)? = null

        // An expired job gets the grey theme and a clear-reservation action; any other job gets
        // red with no action button.
        if (job?.isExpired == true) {
            messageViewTheme = MessageViewTheme.Grey5
            buttonText = requireContext().getString(R.string.faui_clear_reservation)
            onClick = {
                jobDetailViewModel.clearReservedContent(job)
            }
        } else {
            messageViewTheme = MessageViewTheme.Red
            buttonText = null
        }

        // updateMessageView below sets this button again from the message view's visibility, so
        // that later setting is the one that remains.
        binding.acceptJobButton.safelyUpdateVisibility(messageViewConfig.acceptButtonVisibility)

        updateMessageView(
            messageViewTheme,
            messageViewConfig.message,
            messageViewConfig.showMessageView.toVisibility(),
            buttonText,
            onClick
        )
    }

    /**
     * Logs the reservation before checking isAdded, so the event is recorded even when null is
     * returned and no dialog appears.
     */
    private suspend fun createReservationSuccessful(
        job: Job,
        title: String?,
        message: String?
    ): AlertDialog.Builder? {
        FieldAgentEventLogger.logUserReservedJob(job)

        if (!isAdded) {
            return null
        }

        val alertBuilder = AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)

        // Without navigation options, the only button returns to the previous screen. With them,
        // the user can go back to job search or go up and deep-link to the Active screen.
        when (args.showNavigationOptions) {
            false -> alertBuilder
                .setPositiveButton(R.string.faui_ok) { _, _ ->
                    findNavController().navigateUp()
                }
            true ->
                alertBuilder
                    .setNegativeButton(R.string.faui_job_search) { _, _ ->
                        findNavController().navigateUp()
                    }
                    .setPositiveButton(
                        if (FeatureFlag.BACKGROUND_RESERVATION.isEnabled()) { R.string.faui_active_work }
                        else { R.string.faui_complete_job }
                    ) { _, _ ->
                        findNavController().navigateUp()
                        DeepLinkNavHelper.navigate(DeepLinkDestination.Active)
                    }
        }
        return alertBuilder
    }

    /**
     * Not cancelable, so the user can only confirm, which leaves this screen.
     */
    private fun showJobNotFoundAlert() {
        AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setCancelable(false)
            .setTitle(R.string.facore_oops)
            .setMessage(R.string.faui_job_not_found)
            .setNegativeButton(R.string.faui_ok) { _, _ ->
                findNavController().navigateUp()
            }
            .show()
    }

    /**
     * Returns null when the fragment is detached so callers skip show; every call in this class
     * passes shouldNavigateUp as true.
     */
    private fun createErrorAlert(title: String?, message: String?, shouldNavigateUp: Boolean = false): AlertDialog.Builder? =
        when (isAdded) {
            true ->
                AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.faui_ok) { _, _ ->
                        if (shouldNavigateUp) {
                            findNavController().navigateUp()
                        }
                    }
            false -> null
        }

    /**
     * Applies the theme colors and text to the message area. The accept button is visible only
     * while the message view is gone, and the action button only when an onClick is given.
     */
    private fun updateMessageView(
        messageViewTheme: MessageViewTheme,
        messageText: String?,
        messageViewVisibility: Int,
        buttonText: String? = null,
        onClick: (() -> Unit)? = null
    ) {
        binding.messageView.safelyUpdateVisibility(messageViewVisibility)
        binding.messageView.backgroundTintList = ContextCompat.getColorStateList(requireContext(), messageViewTheme.backgroundColor)
        binding.messageIcon.imageTintList = ContextCompat.getColorStateList(requireContext(), messageViewTheme.iconTint)
        binding.messageTextView.text = messageText
        binding.messageTextView.setTextColor(ContextCompat.getColorStateList(requireContext(), messageViewTheme.messageColor))
        // For example, a visible message hides the accept button, and a gone message shows it.
        binding.acceptJobButton.safelyUpdateVisibility(binding.messageView.visibility == View.GONE)
        binding.actionButton.safelyUpdateVisibility(onClick != null)
        binding.actionButton.text = buttonText

        // Replaces the previous listener on every call, so only the most recent onClick runs.
        binding.actionButton.setOnClickListener {
            onClick?.invoke()
        }
    }

    /**
     * Runs only for the United States. With no incomplete briefs, it returns and leaves the list's
     * visibility as it was; otherwise it builds a new adapter on each call.
     */
    private fun configureBriefCard(job: Job) {
        if (Country.isUnitedStates()) {
            val openBriefs = jobDetailViewModel.getIncompleteBriefsFromJob(job)
            if (openBriefs.isEmpty()) {
                return
            } else {
                binding.briefRecyclerView.visibility = View.VISIBLE
                binding.briefDivider.visibility = View.VISIBLE
            }

            val briefClickedListener = object : JobDetailBriefAdapter.OnBriefClickedListener {
                override fun briefClicked(brief: Brief) {
                    // Asks the view model to create a job for the tapped brief.
                    jobDetailViewModel.createBriefJob(briefId = brief.briefId)
                }
            }
            briefAdapter = JobDetailBriefAdapter(briefClickedListener, openBriefs, job.requiredBriefIds)
            binding.briefRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = briefAdapter
            }

            // When the job has required briefs, this red prompt replaces the message that
            // updateMessageViews set.
            if (jobDetailViewModel.hasRequiredBriefs(job)) {
                updateMessageView(
                    MessageViewTheme.Red,
                    messageText = requireContext().getString(R.string.faui_complete_the_above_brief),
                    messageViewVisibility = View.VISIBLE
                )
            }
        }
    }

    /**
     * Opens brief execution through a deep link built from the brief's query parameters.
     */
    private fun navigateToBriefExecute(brief: Brief) {
        DeepLinkNavHelper.navigate(DeepLinkDestination.JobExecute, brief.getJobExecuteDeepLinkQueryParams())
    }

    private fun configureRequiredQuestions(job: Job) {
        // Runs after the brief card, so for a reservable job with unanswered required profile
        // questions, this grey prompt and its button take over the message area.
        if (job.isReservable && jobDetailViewModel.hasUnansweredRequiredProfileQuestions) {
            updateMessageView(
                MessageViewTheme.Grey5,
                messageText = requireContext().getString(R.string.faui_need_a_few_questions_answered),
                messageViewVisibility = View.VISIBLE,
                buttonText = requireContext().getString(R.string.faui_complete_questions),
                onClick = RequiredQuestionsNavigation
            )
        }
    }

    /**
     * The click listener captures this job, so a click acts on the job as it was when the button
     * was configured.
     */
    private fun configureAcceptJobButton(job: Job, lowStorageHelperEnabled: Boolean) {
        val buttonText = if (job.isAccepted) {
            requireContext().getString(R.string.faui_begin_job)
        } else {
            requireContext().getString(R.string.faui_accept)
        }

        binding.acceptJobButton.text = buttonText
        binding.acceptJobButton.setOnClickListener {
            // An accepted job is begun by going up and deep-linking to the Active screen instead
            // of reserving it again.
            if (job.isAccepted) {
                findNavController().navigateUp()
                DeepLinkNavHelper.navigate(DeepLinkDestination.Active)
            } else {
                if (lowStorageHelperEnabled) {
                    val lowStorageHelper = LowStorageHelper.get(requireContext())
                    val shouldShowLowStorageWarning = lowStorageHelper
                        ?.shouldDisplayWarningUi(requireContext(), job)

                    // When the warning applies, the low-storage alert is shown first, and its
                    // continue action leads to the accept dialog.
                    if (lowStorageHelper != null && shouldShowLowStorageWarning == true) {
                        lowStorageHelper.showAlert(requireContext()) { showAcceptJobAlert(job) }
                        return@setOnClickListener
                    }
                }
                showAcceptJobAlert(job)
            }
        }
    }

    /**
     * Confirms the reservation, with the job's allowed time formatted into the message.
     */
    private fun showAcceptJobAlert(job: Job) {
        AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setTitle(R.string.faui_accept_this_job)
            .setCancelable(false)
            .setMessage(
                requireContext()
                    .getString(R.string.faui_accept_this_job_message)
                    .format(
                        job.getJobInfoViewConfig(
                            jobTraitsEnabled = jobTraitsEnabled
                        ).timeAllowed
                    )
            )
            .setPositiveButton(R.string.faui_continue_label) { _, _ ->
                FieldAgentEventLogger.logUserClickedAcceptThisJobButton(job)
                // The cached location is used only when it exists and no new fetch is needed;
                // otherwise the job is accepted from fetchLocation's callback once a location is
                // found.
                val location = LocationHelper.currentLocation
                when {
                    location == null ||
                            LocationHelper.shouldFetchLocation(requireContext()) ->
                        fetchLocation { foundLocation ->
                            jobsViewModel.acceptJob(job, foundLocation, shouldHideOnError = args.hideJobOnError)
                        }
                    else ->
                        jobsViewModel.acceptJob(job, location, shouldHideOnError = args.hideJobOnError)
                }
            }
            .setNegativeButton(R.string.faui_cancel, null)
            .create()
            .show()
    }

    /**
     * Each theme maps to color resources: Red uses white icon and text on red, and Grey5 uses
     * black icon and text on grey.
     */
    private enum class MessageViewTheme {
        Red,
        Grey5;

        val backgroundColor: Int
            get() = when (this) {
                Red -> R.color.fauicomponents_red_primary
                Grey5 -> R.color.fauicomponents_grey_5
            }
        val iconTint: Int
            get() = when (this) {
                Red -> R.color.fauicomponents_white
                Grey5 -> R.color.fauicomponents_black
            }
        val messageColor: Int
            get() = when (this) {
                Red -> R.color.fauicomponents_white
                Grey5 -> R.color.fauicomponents_black
            }
    }
}
