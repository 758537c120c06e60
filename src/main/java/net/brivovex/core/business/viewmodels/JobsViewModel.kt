/*
 * Acts as the Android ViewModel behind the job-finding, map and active-work screens, holding
 * screen state in LiveData and StateFlow and sending actions to the job, find-jobs and profile
 * repositories. Job fetches run through the shared FetchJobsHelper, which reports back through the
 * listener registered in init and removed in onCleared. Most changes to stored jobs end in
 * updateJobs, which reads the repository again and posts fresh lists, map markers and group list
 * configs. Filter edits are kept in local properties until commitFilterChanges copies them to
 * findJobsRepository. Alerts and snackbars go through userAlertQueue, and the accept and cancel
 * flows keep their progress flags in isAcceptingJob and isCancellingJob.
 */
package net.brivovex.core.business.viewmodels

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.job.ActiveWorkListItemConfig
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import fieldagent.libraries.utilities.RepositoryFetchResult
import io.objectbox.android.ObjectBoxLiveData
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.brivovex.core.AccountManager
import net.brivovex.core.R
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.FetchJobsEventListener
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.business.helpers.JobFilter
import net.brivovex.core.business.helpers.LocationEventListener
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.models.v2.ExpandableGroup
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.JobGroup
import net.brivovex.core.business.models.v2.Objective
import net.brivovex.core.business.repositories.FindJobsRepository
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.repositories.JobSearchType
import net.brivovex.core.business.repositories.ProfileRepository
import net.brivovex.core.business.repositories.SearchQuery
import net.brivovex.core.business.scheduleDateTimeTriggerNotifications
import net.brivovex.core.helpers.UserAlert
import net.brivovex.core.helpers.UserAlertQueue
import net.brivovex.core.helpers.UserAlertQueueImplementation
import net.brivovex.core.helpers.UserAlertType
import net.brivovex.core.presentation.ActiveWorkJobEvent
import net.brivovex.core.presentation.GroupListItemConfig

internal class JobsViewModel(application: Application) : AndroidViewModel(application), UserAlertQueueImplementation {

    /**
     * Properties
     */

    val context get() = getApplication<Application>().applicationContext
    /**
     * Each ViewModel instance creates its own repository objects, and the delegating properties
     * below read and write through them.
     */
    private val findJobsRepository = FindJobsRepository()
    private val jobRepository = JobRepository()
    private val profileRepository = ProfileRepository()
    override val userAlertQueue = UserAlertQueue()
    /**
     * The value is taken from jobRepository as it is, so observers of activeWorkLiveData see
     * whatever that repository object emits.
     */
    val activeWorkLiveData: ObjectBoxLiveData<Job> = jobRepository.activeWorkLiveData
    /**
     * Set by the caller before jobs load. updateJobs posts shouldExpandJobDisplayGroupFromDeepLink
     * while this is non-null, and onDisplayGroupExpandedFromDeepLink clears it again.
     */
    var jobDisplayGroupIdFromDeepLink: Long? = null
    /**
     * Stored by fetchJobs for the current fetch. The listener invokes each at most once, then
     * nulls it, and onUpdateJobs clears both, so a fetch that ends in updated jobs never triggers
     * them later.
     */
    private var fetchJobsMissingPermissionCallback: (() -> Unit)? = null
    private var fetchJobsUnsatisfiedSettingsCallback: ((ResolvableApiException) -> Unit)? = null

    override fun onCleared() {
        // Unregister FetchJobsEventListener
        FetchJobsHelper.removeListener(fetchJobsEventListener)
    }

    /**
     * One listener per ViewModel, registered with FetchJobsHelper in init and removed in
     * onCleared, so callbacks stop reaching this instance once it is cleared.
     */
    private val fetchJobsEventListener = object : FetchJobsEventListener {
        // The random suffix gives every ViewModel instance a different listener id, for example
        // "JobsViewModel_-1234" and "JobsViewModel_98765".
        override val fetchJobsEventListenerId = "JobsViewModel_${Random.nextInt()}"

        override fun onFetchProgress(progress: Int) {
            // postValue is used here and in the other callbacks, so they can run on any thread,
            // and observers get the value later on the main thread.
            _fetchJobsProgress.postValue(progress)
        }

        // After a fetch the lists are rebuilt from the repository, and the stored permission and
        // settings callbacks are dropped because that fetch no longer needs them.
        override fun onUpdateJobs() {
            updateJobs()
            fetchJobsMissingPermissionCallback = null
            fetchJobsUnsatisfiedSettingsCallback = null
        }

        override fun onSnackbarAlert(message: String) {
            userAlertQueue.addToSnackbarQueue(message)
        }

        override fun onErrorAlert(httpResponseHelper: HttpResponseHelper) {
            userAlertQueue.addToAlertQueue(
                UserAlert(
                    alertType = UserAlertType.Error,
                    title = httpResponseHelper.getResponseTitle(),
                    message = httpResponseHelper.getResponseMessage()
                )
            )
        }

        override fun onErrorAlert(e: RepositoryFetchResult.Error) {
            userAlertQueue.addToAlertQueue(
                UserAlert(
                    alertType = UserAlertType.Error,
                    title = e.title,
                    message = e.message
                )
            )
        }

        override fun onMissingPermission() {
            fetchJobsMissingPermissionCallback?.invoke()
            fetchJobsMissingPermissionCallback = null
        }

        override fun onUnsatisfiedSettings(exception: ResolvableApiException) {
            fetchJobsUnsatisfiedSettingsCallback?.invoke(exception)
            fetchJobsUnsatisfiedSettingsCallback = null
        }

        override fun onShouldResetListPosition() {
            // Posts no event. It only sets a flag that the UI reads through
            // shouldResetListPosition, which is true only when the current search type is
            // MapTarget and false for every other type.
            _shouldResetListPosition = (jobSearchType == JobSearchType.MapTarget)
        }

        // Starts as false to match the initial value of _isFetchingLocation, so the first false
        // status is not posted again.
        private var lastPostedFetchingLocation = false

        override fun onFetchingLocationChanged(status: Boolean) {
            // Skips posting when the status matches the last one posted, so observers are not
            // re-notified with the same status.
            if (status != lastPostedFetchingLocation) {
                lastPostedFetchingLocation = status
                _isFetchingLocation.postValue(status)
            }
        }
    }

    init {
        // Register FetchJobsEventListener
        FetchJobsHelper.addListener(fetchJobsEventListener)
    }

    private val _fetchJobsProgress = MutableLiveData<Int>()

    val fetchJobsProgress: LiveData<Int>
        get() = _fetchJobsProgress

    internal val _isFetchingLocation = MutableLiveData(false)

    val isFetchingLocation: LiveData<Boolean>
        get() = _isFetchingLocation

    private val _isAcceptingJob = MutableLiveData(false)

    val isAcceptingJob: LiveData<Boolean>
        get() = _isAcceptingJob

    private val _isCancellingJob = MutableLiveData(false)

    val isCancellingJob: LiveData<Boolean>
        get() = _isCancellingJob

    /**
     * This property and the other delegating ones below keep no state of their own. Reads and
     * writes go straight to findJobsRepository.
     */
    var lastSearchLatLng: LatLng?
        get() {
            return findJobsRepository.lastSearchLatLng
        }
        set(value) {
            findJobsRepository.lastSearchLatLng = value
        }

    var lastCameraTarget: LatLng?
        get() {
            return findJobsRepository.cameraTarget
        }
        set(value) {
            findJobsRepository.cameraTarget = value
        }

    private val jobSearchType: JobSearchType
        get() {
            return findJobsRepository.jobSearchType
        }

    var shouldMoveMapCamera: Boolean
        get() {
            return findJobsRepository.shouldMoveMapCamera
        }
        set(value) {
            findJobsRepository.shouldMoveMapCamera = value
        }

    private var _shouldResetListPosition = false

    val shouldResetListPosition: Boolean
        get() = _shouldResetListPosition

    var latLngBounds: LatLngBounds? = null
    var shouldRestoreBottomSheetState = false

    /**
     * Keeps shouldRestoreBottomSheetState true for another 200 ms after the call, then clears it
     * on the main thread, so work that runs inside that short window still sees the flag set.
     */
    fun bottomSheetStateRestored() {
        Handler(Looper.getMainLooper()).postDelayed({
            shouldRestoreBottomSheetState = false
        }, 200)
    }

    /**
     * Objectives marked isAnywhereObjective are left out of the map markers but stay in
     * objectives, and updateJobs applies the same filter again.
     */
    private val _markers = MutableLiveData(
        jobRepository.getObjectives().filterNot { it.isAnywhereObjective }
    )

    val markers: LiveData<List<Objective>>
        get() = _markers

    private val _listViewJobs = MutableLiveData(
        jobRepository.getListViewJobs()
    )

    val listViewJobs: LiveData<List<Job>>
        get() = _listViewJobs

    private val _jobDisplayGroups = MutableLiveData(
        jobRepository.getJobDisplayGroups()
    )

    val jobDisplayGroups: LiveData<List<JobDisplayGroup>>
        get() = _jobDisplayGroups

    private val _objectives = MutableLiveData(
        jobRepository.getObjectives()
    )

    val objectives: LiveData<List<Objective>>
        get() = _objectives

    private val _hiddenJobs = MutableLiveData(
        jobRepository.getHiddenJobs()
    )

    val hiddenJobs: LiveData<List<Job>>
        get() = _hiddenJobs

    private val _reservedJobs = MutableLiveData(
        jobRepository.getReservedJobs()
    )

    val reservedJobs: LiveData<List<Job>>
        get() = _reservedJobs

    /**
     * Written by queryJobs and replayed by updateJobs, so search results are refreshed with the
     * most recent query whenever the job lists change.
     */
    var lastJobSearchQuery = SearchQuery()

    private val _jobSearchResults = MutableLiveData<List<Job>>(
        emptyList()
    )

    val jobSearchResults: LiveData<List<Job>>
        get() = _jobSearchResults

    val hasUnansweredRequiredProfileQuestions: Boolean
        get() = profileRepository.hasUnansweredRequiredProfileQuestions
    /**
     * displayPreference, proximityPreference, sortByOption, searchZipCode, searchRadius and
     * includeDraftJobs are staged copies taken from findJobsRepository when the ViewModel is
     * built. Edits stay local until commitFilterChanges writes them back.
     */
    var displayPreference: AccountManager.DisplayPreference = findJobsRepository.displayPreference
        set(value) {
            field = value
        }
    var proximityPreference: AccountManager.ProximityPreference = findJobsRepository.proximityPreference
    var sortByOption: AccountManager.SortPreference = findJobsRepository.sortByOption
    val searchZipCode = MutableLiveData(findJobsRepository.searchZipCode)
    val searchRadius = MutableLiveData(findJobsRepository.searchRadius)
    private val includeDraftJobs = MutableLiveData(findJobsRepository.includeDraftJobs)

    /**
     * Assigns only when the value really changes, so observers are not told about a value they
     * already have. setValue is used, so this must be called on the main thread.
     */
    fun updateIncludeDraftJobs(newValue: Boolean) {
        if (includeDraftJobs.value != newValue) {
            includeDraftJobs.value = newValue
        }
    }

    /**
     * Each list view can have at most one expanded group, stored by id along with a scroll flag. A
     * null value means every group is collapsed.
     */
    var findJobsListExpandedGroup: ExpandedGroupConfig? = null
    var mapsExpandedGroup: ExpandedGroupConfig? = null

    private val _findJobsListSwipeRefresh = MutableLiveData(false)

    val findJobsListSwipeRefresh: LiveData<Boolean>
        get() = _findJobsListSwipeRefresh

    fun onFindJobsListSwipeRefreshHandled() {
        // Uses setValue, so it must run on the main thread. triggerSwipeRefreshJobSearch uses
        // postValue and can be called from any thread.
        _findJobsListSwipeRefresh.value = false
    }

    // manually triggers a swipe refresh job search
    fun triggerSwipeRefreshJobSearch() {
        _findJobsListSwipeRefresh.postValue(true)
    }

    private val _shouldExpandJobDisplayGroupFromDeepLink = MutableLiveData(false)

    val shouldExpandJobDisplayGroupFromDeepLink: LiveData<Boolean>
        get() = _shouldExpandJobDisplayGroupFromDeepLink

    fun onDisplayGroupExpandedFromDeepLink() {
        jobDisplayGroupIdFromDeepLink = null
        _shouldExpandJobDisplayGroupFromDeepLink.value = false
    }

    private val _jobRestrictionGroup = MutableLiveData<JobGroup>()

    val jobRestrictionGroup: MutableLiveData<JobGroup>
        get() = _jobRestrictionGroup

    /**
     * This function will update the [jobRestrictionGroup] to the group corresponding to
     * the [jobGroupId] param.
     */
    fun updateJobRestrictionGroup(jobGroupId: Long) {
        // Stores whatever the repository returns for this id, including null if it returns null.
        _jobRestrictionGroup.value = jobRepository.getJobGroup(jobGroupId)
    }

    fun clearJobRestrictionGroup() {
        _jobRestrictionGroup.value = null
    }

    /**
     * Compares each staged filter value with the one stored in findJobsRepository, logs every
     * change and writes it back. Display and sort changes only reorder data already stored, so
     * they rebuild the lists locally through updateJobs. Proximity, zip code, radius and draft
     * changes set FetchJobsHelper.shouldFetchJobs so that a later fetch loads new jobs. No fetch
     * is started here.
     */
    fun commitFilterChanges() {
        var rearrangeJobDisplayGroups = false

        if (displayPreference != findJobsRepository.displayPreference) {
            FieldAgentEventLogger.logUserChangedDisplayPreference(
                findJobsRepository.displayPreference.toString(),
                displayPreference.toString()
            )

            rearrangeJobDisplayGroups = true
            findJobsRepository.displayPreference = displayPreference
        }

        if (proximityPreference != findJobsRepository.proximityPreference) {
            FetchJobsHelper.shouldFetchJobs = true
             FieldAgentEventLogger.logUserChangedProximityPreference(
                findJobsRepository.proximityPreference.toString(),
                proximityPreference.toString()
            )
            findJobsRepository.proximityPreference = proximityPreference
        }

        if (sortByOption != findJobsRepository.sortByOption) {
            FieldAgentEventLogger.logUserChangedSortPreference(
                findJobsRepository.sortByOption.toString(),
                sortByOption.toString()
            )

            rearrangeJobDisplayGroups = true
            findJobsRepository.sortByOption = sortByOption
        }

        // A null zip code is treated as an empty string. For example, if the repository holds ""
        // and the field is null, nothing changes and nothing is logged.
        searchZipCode.value.orEmpty().let {
            if (it != findJobsRepository.searchZipCode) {
                FetchJobsHelper.shouldFetchJobs = true
                FieldAgentEventLogger.logUserChangedSearchZipCode(
                    findJobsRepository.searchZipCode,
                    it
                )
                findJobsRepository.searchZipCode = it
            }
        }

        // A null radius is skipped entirely, so the stored radius is kept. The local searchRadius
        // shadows the property inside this block.
        searchRadius.value?.let {
            val searchRadius = findJobsRepository.searchRadius
            if (it != searchRadius) {
                FetchJobsHelper.shouldFetchJobs = true
                FieldAgentEventLogger.logUserChangedSearchRadius(
                    findJobsRepository.searchRadius,
                    it
                )

                findJobsRepository.searchRadius = it
            }
        }

        // A change to the draft setting is written back without a log call, unlike the other
        // filters.
        includeDraftJobs.value?.let {
            if (it != findJobsRepository.includeDraftJobs) {
                findJobsRepository.includeDraftJobs = it
                FetchJobsHelper.shouldFetchJobs = true
            }
        }

        // Set only by display or sort changes. When only fetch-related filters changed, the lists
        // are left alone until the next fetch.
        if (rearrangeJobDisplayGroups) {
            updateJobs()
        }
    }

    fun getJobFilters(): List<JobFilter> {
        return jobRepository.getJobFilters()
    }

    fun updateJobFilterPreference(jobFilter: JobFilter, isEnabled: Boolean) {
        jobRepository.setJobFilterPreference(jobFilter, isEnabled)
        // The filter preference is saved first, so the updateJobs that follows builds its lists
        // with the new filter in effect.
        updateJobs()
    }

    /**
     * Properties are initialized in declaration order. This initializer needs jobDisplayGroups and
     * the expanded-group properties to be set already, so it has to stay below them.
     */
    private val _findJobsGroupListItemConfigs =
        MutableLiveData(
            createExpandableGroupListItemConfigList(
                viewType = JobListViewType.FindJobs,
                groups = jobDisplayGroups.value ?: listOf()
            )
        )
    /**
     * The MutableLiveData itself is exposed, so callers outside the class can also post to it.
     */
    val findJobsGroupListItemConfigs = _findJobsGroupListItemConfigs

    private val _mapsGroupListItemConfigs = MutableLiveData(
        createExpandableGroupListItemConfigList(
            viewType = JobListViewType.Map,
            groups = objectives.value ?: listOf()
        )
    )
    val mapsGroupListItemConfigs = _mapsGroupListItemConfigs

    /**
     * Every value is computed from a fresh repository read and posted with postValue, so this can
     * run off the main thread. Two calls made before the main thread dispatches are merged into
     * the last value.
     */
    private fun updateJobs() {
        queryJobs(lastJobSearchQuery)

        // if the user has explicitly chosen to search the map, do not move the camera
        shouldMoveMapCamera = jobSearchType != JobSearchType.MapTarget

        _listViewJobs.postValue(jobRepository.getListViewJobs())

        // The freshly read lists are kept in local variables for the checks and config builds
        // below. The LiveData values do not change until the posts are dispatched.
        val jobDisplayGroups = jobRepository.getJobDisplayGroups()
        _jobDisplayGroups.postValue(jobDisplayGroups)

        val objectives = jobRepository.getObjectives()
        _objectives.postValue(objectives)

        _markers.postValue(objectives.filterNot { it.isAnywhereObjective })
        _hiddenJobs.postValue(jobRepository.getHiddenJobs())
        _reservedJobs.postValue(jobRepository.getReservedJobs())

        if (jobDisplayGroupIdFromDeepLink != null) {
            _shouldExpandJobDisplayGroupFromDeepLink.postValue(true)
        }

        // An expanded group whose id is missing from the new groups is cleared, so a hidden or
        // removed group does not stay expanded. For example, groups with ids [3, 7] and an
        // expanded id of 5 reset findJobsListExpandedGroup to null.
        if (!jobDisplayGroups.map { it.groupId }.contains(findJobsListExpandedGroup?.id)) {
            findJobsListExpandedGroup = null
        }

        if (!objectives.map { it.objectiveId }.contains(mapsExpandedGroup?.id)) {
            mapsExpandedGroup = null
        }

        // Group configs are rebuilt after the expanded-group checks, so a cleared expansion shows
        // up as collapsed headers with no job rows.
        _findJobsGroupListItemConfigs.postValue(
            createExpandableGroupListItemConfigList(
                viewType = JobListViewType.FindJobs,
                groups = jobDisplayGroups
            )
        )

        _mapsGroupListItemConfigs.postValue(
            createExpandableGroupListItemConfigList(
                viewType = JobListViewType.Map,
                groups = objectives
            )
        )
    }

    /**
     * The callbacks are stored when the coroutine starts, and a later call replaces them. The
     * results arrive through fetchJobsEventListener, not through a return value.
     */
    fun fetchJobs(
        jobSearchType: JobSearchType,
        location: Location? = null,
        onMissingPermission: (() -> Unit)? = null,
        onUnsatisfiedSettings: ((ResolvableApiException) -> Unit)? = null
    ) {
        viewModelScope.launch {
            fetchJobsMissingPermissionCallback = onMissingPermission
            fetchJobsUnsatisfiedSettingsCallback = onUnsatisfiedSettings

            FetchJobsHelper.fetchJobs(
                context = context,
                searchZipCode = searchZipCode.value.orEmpty(),
                jobSearchType = jobSearchType,
                newSearchApiEnabled = FeatureFlag.SEARCH_API.isEnabled(),
                location = location
            )
        }
    }

    /**
     * Nothing refreshes here. Any change in the lists has to come through repository observers or
     * a later updateJobs.
     */
    fun reserveJob(job: Job) {
        viewModelScope.launch {
            jobRepository.reserveJob(job)
        }
    }

    fun reserveJob(jobTargetId: Long) {
        viewModelScope.launch {
            // If no job matches the id, nothing is reserved and nothing is reported.
            val job = getJob(jobTargetId)
            job?.let { jobRepository.reserveJob(job) }
        }
    }

    fun resetJobSubmissionStuckInProgress(job: Job) {
        viewModelScope.launch {
            resetJobSubmissionStuckInProgress(this@JobsViewModel, job)
        }
    }

    /**
     * Without background reservation, the alert uses the direct success text and always has a
     * Close button. With it, the text changes, and an OK button is added only when quickReserve is
     * true. For example, quickReserve = false leaves positiveButtonText null.
     */
    private suspend fun getSuccessfulAcceptJobAlert(quickReserve: Boolean): UserAlert {
        if (!FeatureFlag.BACKGROUND_RESERVATION.isEnabled()) {
            return UserAlert(
                alertType = UserAlertType.AcceptJobSuccessful,
                title = context.getString(R.string.facore_success),
                message = context.getString(R.string.facore_successfully_reserved_job),
                positiveButtonText = context.getString(R.string.facore_close)
            )
        }

        return UserAlert(
            alertType = UserAlertType.AcceptJobSuccessful,
            title = context.getString(R.string.facore_success),
            message = context.getString(R.string.facore_reserve_job_success_background_reservation),
            positiveButtonText = if (quickReserve) {
                context.getString(R.string.facore_ok)
            } else {
                null
            }
        )
    }

    /**
     * The listener removes itself from LocationHelper in each of its callbacks, so each
     * fetchLocation call reacts to one outcome only. The context parameter shadows the ViewModel
     * property inside this function.
     */
    fun fetchLocation(
        context: Context,
        onMissingPermission: () -> Unit,
        onUnsatisfiedSettings: (ResolvableApiException) -> Unit,
        onLocationSuccess: (Location) -> Unit
    ) {
        val fetchLocationListener = object : LocationEventListener {
            // The id is fixed, so every call to fetchLocation registers its listener under the
            // same id.
            override val locationEventListenerId = "JobsViewModel_fetchLocation"

            override fun onMissingPermission() {
                LocationHelper.removeListener(this)
                onMissingPermission.invoke()

                return
            }

            override fun onUnsatisfiedSettings(exception: ResolvableApiException) {
                LocationHelper.removeListener(this)
                onUnsatisfiedSettings.invoke(exception)

                return
            }

            override fun onLocationNoLongerReachable(appLocation: Location?) {
                LocationHelper.removeListener(this)

                // A null location produces a queued alert and a logged failure instead of
                // onLocationSuccess, so a caller waiting on success gets no callback in this case.
                if (appLocation == null) {
                    userAlertQueue.addToAlertQueue(
                        UserAlert(
                            alertType = UserAlertType.BackgroundLocationProcessorFailed,
                            title = context.getString(R.string.facore_get_job_location_failed_title),
                            message = context.getString(R.string.facore_get_job_location_failed_message),
                            positiveButtonText = context.getString(R.string.facore_ok)
                        )
                    )

                    FieldAgentEventLogger.logBackgroundLocationProcessorFailure()

                    return
                }

                onLocationSuccess.invoke(appLocation)

                return
            }
        }

        LocationHelper.fetchLocation(
            context = context,
            getLocationContinuation = null,
            locationEventListener = fetchLocationListener,
        )
    }

    /**
     * On success the ViewModel shows the success alert, schedules the job's date and time trigger
     * notifications and refreshes the lists before onJobSuccessfullyAccepted runs. onComplete is
     * called right after the coroutine is launched and does not wait for the accept result.
     */
    fun acceptJob(
        job: Job,
        location: Location,
        shouldHideOnError: Boolean = true,
        quickReserve: Boolean = false,
        onJobSuccessfullyAccepted: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        // only accept the job if the shared view model flag has not been set yet
        if (_isAcceptingJob.value == false) {
            // A job that is already accepted gets only a snackbar and onComplete. No request is
            // made and the accepting flag is never set.
            if (job.isAccepted()) {
                FieldAgentEventLogger.logUserTriedToReserveAcceptedJob(job)
                userAlertQueue.addToSnackbarQueue(context.getString(R.string.facore_already_accepted))

                onComplete?.invoke()

                return
            }

            viewModelScope.launch {
                // shared view model flag
                _isAcceptingJob.postValue(true)

                val acceptJobResult = jobRepository.acceptJob(job, location)

                // Failures are handled in order. Codes 2 and 102 are treated as taken, code 5000
                // leads to a cancel, and anything else shows an error alert only when the result
                // allows its message to be displayed.
                if (!acceptJobResult.wasSuccessful()) {
                    // response codes shown to the user as an already taken job
                    if (arrayOf(2, 102).contains(acceptJobResult.getResponseCode())) {
                        _isAcceptingJob.postValue(false)

                        userAlertQueue.addToAlertQueue(
                            UserAlert(
                                alertType = UserAlertType.AcceptJobAlreadyTaken,
                                title = acceptJobResult.getResponseTitle(),
                                message = acceptJobResult.getResponseMessage()
                            )
                        )

                        // shouldHideOnError decides whether the taken job is hidden. updateJobs
                        // runs either way, so the lists reflect its current state.
                        if (shouldHideOnError) {
                            job.hideOnError()
                        }

                        updateJobs()

                        return@launch
                    }

                    // 5000: the job is cancelled again with the response detail as the reason
                    if (acceptJobResult.getResponseCode() == 5000) {
                        // The accepting flag is not reset here. cancelJobFromError resets it once
                        // the cancel request has finished.
                        cancelJobFromError(
                            job = job,
                            cancelReason = acceptJobResult.getResponseDetail()
                        )

                        return@launch
                    }

                    // shared view model flag
                    _isAcceptingJob.postValue(false)

                    // An alert is shown only when the result says its message can be displayed.
                    if (acceptJobResult.messageCanBeDisplayed()) {
                        userAlertQueue.handleErrorAlert(acceptJobResult)
                    }

                    return@launch
                }

                // shared view model flag
                _isAcceptingJob.postValue(false)

                // The flag is cleared before the alert is built, and the rest of the success steps
                // then run in order inside the same coroutine.
                val alert = getSuccessfulAcceptJobAlert(quickReserve)

                userAlertQueue.addToAlertQueue(alert)

                // schedule the date/time trigger notifications for the job
                job.scheduleDateTimeTriggerNotifications(context)

                updateJobs()

                onJobSuccessfullyAccepted?.invoke()
            }

            // For the same reason, onComplete is called after the coroutine is launched, without
            // waiting for it to finish.
            onComplete?.invoke()
        }
    }

    /**
     * hideJob, unhideJob, unHideAllJobs and hideObjective change the repository synchronously and
     * then rebuild every list at once.
     */
    fun hideJob(job: Job, checkGroups: Boolean = true) {
        jobRepository.hideJob(job, checkGroups)
        updateJobs()
    }

    fun unhideJob(job: Job) {
        jobRepository.unhideJob(job)
        updateJobs()
    }

    fun unHideAllJobs() {
        jobRepository.unhideAllJobs()
        updateJobs()
    }

    fun hideObjective(objective: Objective) {
        jobRepository.hideObjective(objective)
        updateJobs()
    }

    /**
     * Unlike the other hide methods, the repository call and the refresh both run inside a
     * coroutine, and updateJobs starts only after hideJobDisplayGroup returns.
     */
    fun hideJobDisplayGroup(jobDisplayGroup: JobDisplayGroup) {
        viewModelScope.launch {
            jobRepository.hideJobDisplayGroup(jobDisplayGroup)

            updateJobs()
        }
    }

    /**
     * Cancels a job after a code 5000 accept failure, with the response detail as the reason. The
     * third argument is false here, unlike the user cancel paths. A successful cancel still shows
     * an accept-failed alert, because from the user's side the reservation did not go through.
     */
    private fun cancelJobFromError(job: Job, cancelReason: String) {
        viewModelScope.launch {
            val cancelJobResult = jobRepository.cancelJob(job, cancelReason, false)

            // shared view model flag
            _isAcceptingJob.postValue(false)

            if (cancelJobResult.httpResponseHelper.wasSuccessful()) {
                userAlertQueue.addToAlertQueue(
                    UserAlert(
                        alertType = UserAlertType.AcceptJobFailed,
                        title = context.getString(R.string.facore_job_save_failed_title),
                        message = context.getString(R.string.facore_job_save_failed_message),
                    )
                )
            } else {
                userAlertQueue.handleErrorAlert(cancelJobResult.httpResponseHelper)
            }
        }
    }

    /**
     * The query is stored synchronously, before any result arrives, so an updateJobs that runs
     * right after still replays the new query. If two queries overlap, the results that arrive
     * last are the ones that stay posted.
     */
    fun queryJobs(searchQuery: SearchQuery) {
        lastJobSearchQuery = searchQuery

        viewModelScope.launch {
            _jobSearchResults.postValue(
                jobRepository.queryJobs(searchQuery)
            )
        }
    }

    /**
     * Reads the response group ids for five statuses and logs them together in one event.
     */
    fun logActiveWork() {
        val activeWorkJobIds = jobRepository.getResponseGroupIdsForLogging(Job.Status.ACCEPTED)
        val submissionInProgressJobIds = jobRepository.getResponseGroupIdsForLogging(Job.Status.SUBMISSION_IN_PROGRESS)
        val submissionSuccessfulJobIds = jobRepository.getResponseGroupIdsForLogging(Job.Status.SUBMISSION_SUCCESSFUL)
        val submissionFailedJobIds = jobRepository.getResponseGroupIdsForLogging(Job.Status.SUBMISSION_FAILED)
        val expiredJobIds = jobRepository.getResponseGroupIdsForLogging(Job.Status.EXPIRED)

        FieldAgentEventLogger.logActiveWorkJobs(
            activeWorkJobIds,
            submissionInProgressJobIds,
            submissionSuccessfulJobIds,
            submissionFailedJobIds,
            expiredJobIds
        )
    }

    fun submitJob(job: Job) {
        viewModelScope.launch {
            jobRepository.submitJob(job)
        }
    }

    fun submitJob(jobTargetId: Long) {
        viewModelScope.launch {
            val job = getJob(jobTargetId)

            job?.let {
                // Logs the submission with the "my_jobs" source before starting it. An unknown id
                // does neither.
                FieldAgentEventLogger.logUserStartedSubmission(it, "my_jobs")
                jobRepository.submitJob(job)
            }
        }
    }

    /**
     * The snackbar is queued before expireJob runs, so it is shown whether or not the expiry
     * succeeds.
     */
    fun expireJob(job: Job, context: Context) {
        viewModelScope.launch {
            userAlertQueue.addToSnackbarQueue(context.getString(R.string.facore_job_expired_message))
            jobRepository.expireJob(job, context)
        }
    }

    /**
     * With background reservation, the cancel goes through cancelJobAsync, and neither the
     * progress flag nor an alert is used here. Otherwise isCancellingJob stays true for the length
     * of the request, and a failed response goes to the alert queue.
     */
    fun cancelJob(job: Job, cancelReason: String) {
        viewModelScope.launch {
            if (FeatureFlag.BACKGROUND_RESERVATION.isEnabled()) {
                // Background Reservations
                jobRepository.cancelJobAsync(job, cancelReason)
            } else {
                // Online Reservations
                _isCancellingJob.postValue(true)

                val cancelJobResult = jobRepository.cancelJob(job, cancelReason)
                if (!cancelJobResult.httpResponseHelper.wasSuccessful()) {
                    userAlertQueue.handleErrorAlert(cancelJobResult.httpResponseHelper)
                }

                _isCancellingJob.postValue(false)
            }
        }
    }

    fun getJob(jobTargetId: Long): Job? {
        return jobRepository.getJob(jobTargetId)
    }

    fun getJobDisplayGroup(jobDisplayGroupId: Long): JobDisplayGroup? {
        return jobRepository.getJobDisplayGroup(jobDisplayGroupId)
    }

    /**
     * Only logs the click. It does not cancel anything, and an unknown id is ignored.
     */
    fun onUserClickedCancelJob(jobTargetId: Long) {
        viewModelScope.launch {
            val job = getJob(jobTargetId)

            job?.let {
                FieldAgentEventLogger.logUserClickedCancelJob(job)
            }
        }
    }

    /**
     * An unknown id returns before anything else, so the pending cancel event is cleared only for
     * jobs that exist. After that, the flow is the same two-path cancel as cancelJob(job, reason).
     */
    fun cancelJob(jobTargetId: Long, userCancelReason: String) {
        viewModelScope.launch {
            val job = jobRepository.getJob(jobTargetId) ?: return@launch

            // Assigning null clears the pending cancel event, so collectors of
            // activeWorkListItemToCancel see that no row is waiting for cancellation.
            _activeWorkListItemToCancel.value = null

            FieldAgentEventLogger.logUserProceededToCancelJob(job)
            FieldAgentEventLogger.logUserCanceledJob(job)

            val cancelReason: String = userCancelReason

            if (FeatureFlag.BACKGROUND_RESERVATION.isEnabled()) {
                // Background Reservations
                jobRepository.cancelJobAsync(job, cancelReason)
            } else {
                // Online Reservations
                _isCancellingJob.postValue(true)

                val cancelJobResult = jobRepository.cancelJob(job, cancelReason)
                if (!cancelJobResult.httpResponseHelper.wasSuccessful()) {
                    userAlertQueue.handleErrorAlert(cancelJobResult.httpResponseHelper)
                }

                _isCancellingJob.postValue(false)
            }
        }
    }

    /**
     * The StateFlows hold the most recent event for each row action. New collectors receive the
     * current value as soon as they start collecting.
     */
    private val _activeWorkListItemToCancel = MutableStateFlow<ActiveWorkJobEvent?>(null)

    val activeWorkListItemToCancel: StateFlow<ActiveWorkJobEvent?> = _activeWorkListItemToCancel.asStateFlow()

    /**
     * Each call wraps the id in a new ActiveWorkJobEvent. The event stays in the flow until
     * cancelJob clears it.
     */
    fun notifyActiveWorkListItemToCancel(jobTargetId: Long) {
        viewModelScope.launch {
            _activeWorkListItemToCancel.update {
                ActiveWorkJobEvent(jobTargetId)
            }
        }
    }

    private val _activeWorkListItemToResetSwipe = MutableStateFlow<ActiveWorkJobEvent?>(null)

    val activeWorkListItemToResetSwipe: StateFlow<ActiveWorkJobEvent?> = _activeWorkListItemToResetSwipe.asStateFlow()

    fun notifyActiveWorkListItemResetSwipe(jobTargetId: Long) {
        viewModelScope.launch {
            _activeWorkListItemToResetSwipe.update {
                ActiveWorkJobEvent(jobTargetId)
            }
        }
    }

    fun onUserCanceledCancelJob(jobTargetId: Long) {
        viewModelScope.launch {
            val job = getJob(jobTargetId)
            if (job != null) {
                FieldAgentEventLogger.logUserCanceledCancelJob(job)
            }
        }
    }

    /**
     * Clearing the value back to null marks the reset-swipe event as handled.
     */
    fun onActiveWorkListItemResetSwipe() {
        viewModelScope.launch {
            _activeWorkListItemToResetSwipe.update {
                null
            }
        }
    }

    /**
     * Runs when a row's timer ends. It works out the status the job should have now and writes it
     * with the source "active_work_list_item_timeout". If no job has the row's jobTargetId,
     * nothing happens.
     */
    fun onActiveWorkListItemTimeout(item: ActiveWorkListItemConfig) {
        viewModelScope.launch {
            val job = jobRepository.getJob(item.jobTargetId)

            job?.let {
                // Expired always wins. A pending-execution row becomes ACCEPTED only while inside
                // the execute window and not outside it. Otherwise the status is unchanged:
                // job.status is looked up by its stored value.
                val newStatus = when {
                    job.isExpired() -> { Job.Status.EXPIRED }
                    item.viewType == ActiveWorkViewType.PendingExecution &&
                            job.jobWindow.isWithinExecuteWindow() &&
                            // only mark the job accepted when it is not outside its execute window
                            !job.jobWindow.isOutsideExecuteWindow()
                    -> { Job.Status.ACCEPTED }
                    else -> { Job.Status.entries.first { it.value == job.status } }
                }

                job.updateStatus(newStatus, "active_work_list_item_timeout")
            }
        }
    }

    fun deleteJob(job: Job) {
        viewModelScope.launch {
            jobRepository.deleteJob(job)
        }
    }

    fun getObjective(objectiveId: Long): Objective? {
        return jobRepository.getObjective(objectiveId)
    }

    /**
     * Compares only ids, so a rebuilt group object with the same id still counts as expanded.
     */
    fun isGroupExpanded(viewType: JobListViewType, group: ExpandableGroup): Boolean {
        return getExpandedGroupConfig(viewType)?.id == group.getGroupId()
    }

    /**
     * Collapsing rebuilds the group headers only, from the latest groups. Expanding rebuilds from
     * the latest groups so the new children are inserted. Clicking the expanded group again
     * collapses it.
     */
    fun onExpandableGroupClicked(viewType: JobListViewType, group: ExpandableGroup) {
        viewModelScope.launch {
            val expandedGroupConfig = getExpandedGroupConfig(viewType)

            // In both branches the list is built from the current LiveData value for that view
            // type, which may not yet include posts from updateJobs that have not been dispatched.
            var updatedList: List<GroupListItemConfig>

            if (expandedGroupConfig?.id == group.getGroupId()) {
                updateExpandedGroup(viewType, null)

                updatedList = createExpandableGroupListItemConfigList(
                    viewType = viewType,
                    groups = getExpandableGroupList(viewType)
                )

                getConfigLiveData(viewType).postValue(updatedList)
            } else {
                // A newly expanded group is always saved with shouldScrollToPosition set to true.
                updateExpandedGroup(viewType, group.getGroupId(), true)

                updatedList = createExpandableGroupListItemConfigList(
                    viewType = viewType,
                    groups = getExpandableGroupList(viewType)
                )

                getConfigLiveData(viewType).postValue(updatedList)
            }
        }
    }

    /**
     * A null groupId collapses every group in that view. Otherwise the new group replaces any
     * group already expanded, since each view keeps only one.
     */
    fun updateExpandedGroup(viewType: JobListViewType, groupId: Long?, shouldScrollToPosition: Boolean = true) {
        val expandedGroupConfig = groupId?.let { ExpandedGroupConfig(it, shouldScrollToPosition) }

        when (viewType) {
            JobListViewType.FindJobs -> { findJobsListExpandedGroup = expandedGroupConfig }
            JobListViewType.Map -> { mapsExpandedGroup = expandedGroupConfig }
        }
    }

    /**
     * Produces a flat adapter list with a header for each group and, only under the expanded
     * group, one row per child job. For example, groups with ids 1 and 2, where group 2 is
     * expanded and has two jobs, give [Group 1 (collapsed), Group 2 (expanded), Job, Job].
     */
    internal fun createExpandableGroupListItemConfigList(
        viewType: JobListViewType,
        groups: List<ExpandableGroup>
    ): List<GroupListItemConfig> {
        return mutableListOf<GroupListItemConfig>().apply {
            val expandedGroupConfig = getExpandedGroupConfig(viewType)

            groups.forEach { group ->
                add(
                    GroupListItemConfig.GroupConfig(
                        expandableGroup = group,
                        isExpanded = expandedGroupConfig?.id == group.getGroupId()
                    )
                )

                if (expandedGroupConfig?.id == group.getGroupId()) {
                    group.getGroupChildren().forEach { job ->
                        add(GroupListItemConfig.JobConfig(job))
                    }
                }
            }
        }
    }

    /**
     * The result is looked up by view type, so the FindJobs list and the map keep their expansion
     * state separately.
     */
    internal fun getExpandedGroupConfig(viewType: JobListViewType): ExpandedGroupConfig? {
        return when (viewType) {
            JobListViewType.FindJobs -> { findJobsListExpandedGroup }
            JobListViewType.Map -> { mapsExpandedGroup }
        }
    }

    /**
     * Lets onExpandableGroupClicked post to the right list without checking the view type itself.
     */
    internal fun getConfigLiveData(viewType: JobListViewType): MutableLiveData<List<GroupListItemConfig>> {
        return when (viewType) {
            JobListViewType.FindJobs -> { _findJobsGroupListItemConfigs }
            JobListViewType.Map -> { _mapsGroupListItemConfigs }
        }
    }

    /**
     * Reads the current LiveData values, so the result reflects the most recent dispatched update.
     * A null value becomes an empty list, which gives an empty config list.
     */
    internal fun getExpandableGroupList(viewType: JobListViewType): List<ExpandableGroup> {
        return when (viewType) {
            JobListViewType.FindJobs -> { jobDisplayGroups.value ?: listOf() }
            JobListViewType.Map -> { objectives.value ?: listOf() }
        }
    }
}
