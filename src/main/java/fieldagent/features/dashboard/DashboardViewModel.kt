/*
 * Keeps the dashboard's job lists in LiveData, seeding them from DashboardRepository at
 * construction and reloading them whenever FetchJobsHelper reports new jobs to the listener
 * registered in init and removed in onCleared. fetchJobs stores the caller's permission and
 * settings callbacks before starting a fetch, and the listener invokes each one at most once.
 * fetchLocation wraps LocationHelper and mirrors its busy state into isFetchingLocation.
 * acceptJobFromJobCategoryDetail reserves a job, maps failure codes to alerts, hides or cancels
 * the job, and resets acceptingJob on every path past its busy check. All alerts and snackbar
 * messages go to userAlertQueue for the UI to show.
 */
package fieldagent.features.dashboard

import android.app.Application
import android.content.Context
import android.location.Location

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.common.api.ResolvableApiException

import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.utilities.RepositoryFetchResult

import kotlin.random.Random

import kotlinx.coroutines.launch

import net.brivovex.core.R
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.FetchJobsEventListener
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.business.helpers.LocationEventListener
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.repositories.FindJobsRepository
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.repositories.JobSearchType
import net.brivovex.core.business.scheduleDateTimeTriggerNotifications
import net.brivovex.core.helpers.UserAlert
import net.brivovex.core.helpers.UserAlertQueue
import net.brivovex.core.helpers.UserAlertQueueImplementation
import net.brivovex.core.helpers.UserAlertType

class DashboardViewModel(application: Application) : AndroidViewModel(application),
    UserAlertQueueImplementation {
    /**
     * The fetch listener, the location listener and the accept and cancel flows all write to this
     * one queue.
     */
    override val userAlertQueue: UserAlertQueue = UserAlertQueue()
    /**
     * A null callback means no caller is waiting. Each callback is cleared right after it is
     * invoked, and both are cleared when jobs update, so one fetchJobs call fires each at most
     * once.
     */
    private var fetchJobsMissingPermissionCallback: (() -> Unit)? = null
    private var fetchJobsUnsatisfiedSettingsCallback: ((exception: ResolvableApiException) -> Unit)? =
        null
    private val fetchJobsEventListener = object : FetchJobsEventListener {
        // The random suffix makes the ids of separate instances differ in almost every case.
        override val fetchJobsEventListenerId = "DashboardViewModel_${(Random.nextInt())}"
        // A finished update means the pending fetch no longer needs the permission or settings
        // callbacks, so both are dropped after the lists are reloaded.
        override fun onUpdateJobs() {
            updateDashboard()
            fetchJobsMissingPermissionCallback = null
            fetchJobsUnsatisfiedSettingsCallback = null
        }

        override fun onSnackbarAlert(message: String) {
            userAlertQueue.addToSnackbarQueue(message)
        }

        // Both onErrorAlert overloads turn their error into an Error alert carrying its title and
        // message.
        override fun onErrorAlert(httpResponseHelper: HttpResponseHelper) {
            userAlertQueue.addToAlertQueue(
                UserAlert(
                    UserAlertType.Error,
                    httpResponseHelper.responseTitle,
                    httpResponseHelper.responseMessage
                )
            )
        }

        override fun onErrorAlert(e: RepositoryFetchResult.Error) {
            userAlertQueue.addToAlertQueue(
                UserAlert(UserAlertType.Error, e.title, e.message)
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

    }

    /**
     * Read from the Application on each access, so the view model holds no Activity context.
     */
    private val applicationContext
        get() = getApplication<Application>().applicationContext

    /**
     * Kotlin runs initializers in declaration order, so the listener declared above already exists
     * when it is registered here.
     */
    init {
        FetchJobsHelper.addListener(fetchJobsEventListener)
    }

    /**
     * Unregisters the listener so FetchJobsHelper stops calling into this instance once it is
     * cleared.
     */
    override fun onCleared() {
        FetchJobsHelper.removeListener(fetchJobsEventListener)
    }

    private val dashboardRepository = DashboardRepository()
    private val jobRepository = JobRepository()
    private val findJobsRepository = FindJobsRepository()

    /**
     * Each list starts from the repository's current data, read synchronously at construction, so
     * observers see jobs before the first fetch; updateDashboard replaces the value later.
     */
    private var _jobDisplayGroupsWithAvailableActiveWork =
        MutableLiveData(dashboardRepository.getJobDisplayGroupsWithAvailableActiveWork())
    val jobDisplayGroupsWithAvailableActiveWork: MutableLiveData<List<JobDisplayGroup>> get() = _jobDisplayGroupsWithAvailableActiveWork

    private var _jobsWithLessThanTenMinCompletionTime =
        MutableLiveData(dashboardRepository.getAvailableJobsCompletableWithinTenMinutes())
    val jobsWithLessThanTenMinCompletionTime: MutableLiveData<List<Job>> get() = _jobsWithLessThanTenMinCompletionTime

    private var _jobsExpiringWithinTwoDays =
        MutableLiveData(dashboardRepository.getAvailableJobsExpiringWithinTwoDays())
    val jobsExpiringWithinTwoDays: MutableLiveData<List<Job>> get() = _jobsExpiringWithinTwoDays

    /**
     * Captured once at construction; nothing here updates it afterwards.
     */
    private val searchZipCode = MutableLiveData(findJobsRepository.searchZipCode)

    private val _jobCategoryDetailActiveJobs = MutableLiveData<List<Job>>(emptyList())
    val jobCategoryDetailActiveJobs: LiveData<List<Job>> get() = _jobCategoryDetailActiveJobs

    private val _acceptingJob = MutableLiveData(false)
    val acceptingJob: LiveData<Boolean> get() = _acceptingJob

    private val _isFetchingLocation = MutableLiveData(false)
    @Volatile
    private var lastFetchingLocationStatus = false
    val isFetchingLocation: LiveData<Boolean> get() = _isFetchingLocation

    fun fetchJobs(
        jobSearchType: JobSearchType,
        onMissingPermission: () -> Unit,
        onUnsatisfiedSettings: ((exception: ResolvableApiException) -> Unit)? = null
    ) {
        // The callbacks are stored inside the coroutine just before the fetch, so a later call
        // replaces those of an earlier fetch that is still pending.
        viewModelScope.launch {
            fetchJobsMissingPermissionCallback = onMissingPermission
            fetchJobsUnsatisfiedSettingsCallback = onUnsatisfiedSettings

            FetchJobsHelper.fetchJobs(
                applicationContext,
                searchZipCode.value ?: "",
                jobSearchType,
                FeatureFlag.SEARCH_API.isEnabled()
            )
        }
    }

    fun getJobDisplayGroup(jobDisplayGroupId: Long): JobDisplayGroup? =
        dashboardRepository.getJobDisplayGroup(jobDisplayGroupId)


    /**
     * A non-null group id wins and jtIds is then ignored. For example, group 7 with jtIds [1, 2]
     * lists group 7's active jobs, while a null group with [1, 2] lists jobs 1 and 2.
     */
    fun updateSeeMoreActiveJobsList(jobDisplayGroupId: Long?, jtIds: List<Long>) {
        if (jobDisplayGroupId != null) {
            // postValue can be called from any thread; observers get the new list later on the
            // main thread.
            _jobCategoryDetailActiveJobs.postValue(
                dashboardRepository.getActiveJobsFromJobDisplayGroup(jobDisplayGroupId)
            )
        } else {
            _jobCategoryDetailActiveJobs.postValue(
                dashboardRepository.getJobsFromJobTargetIds(jtIds)
            )
        }
    }

    fun updateDashboard() {
        // The three lists are posted separately, so an observer may briefly see one list refreshed
        // and another not yet refreshed.
        viewModelScope.launch {
            _jobDisplayGroupsWithAvailableActiveWork.postValue(dashboardRepository.getJobDisplayGroupsWithAvailableActiveWork())
            _jobsWithLessThanTenMinCompletionTime.postValue(dashboardRepository.getAvailableJobsCompletableWithinTenMinutes())
            _jobsExpiringWithinTwoDays.postValue(dashboardRepository.getAvailableJobsExpiringWithinTwoDays())
        }
    }

    fun getJob(jobTargetId: Long) = jobRepository.getJob(jobTargetId)

    /**
     * With BACKGROUND_RESERVATION on, the button text is set only for a quick reserve and is
     * otherwise null; with it off, the alert always carries the Close text.
     */
    private suspend fun getSuccessfulAcceptJobAlert(quickReserve: Boolean): UserAlert =
        if (FeatureFlag.BACKGROUND_RESERVATION.isEnabled()) {
            UserAlert(
                UserAlertType.AcceptJobSuccessful,
                applicationContext.getString(R.string.facore_success),
                applicationContext.getString(R.string.facore_reserve_job_success_background_reservation),
                if(quickReserve) applicationContext.getString(R.string.facore_ok) else null
            )
        } else {
            UserAlert(
                UserAlertType.AcceptJobSuccessful,
                applicationContext.getString(R.string.facore_success),
                applicationContext.getString(R.string.facore_successfully_reserved_job),
                applicationContext.getString(R.string.facore_close)
            )
        }


    /**
     * Used when acceptance returns code 5000. A successful cancel shows the save-failed alert; a
     * failed cancel surfaces the cancel's own error instead.
     */
    private fun cancelJobFromError(job: Job, cancelReason: String) {
        viewModelScope.launch {
            val cancelJobOutcome =
                jobRepository.cancelJob(job, cancelReason, false)
            if (cancelJobOutcome.httpResponseHelper.wasSuccessful()) {
                userAlertQueue.addToAlertQueue(
                    UserAlert(
                        UserAlertType.AcceptJobFailed,
                        applicationContext.getString(R.string.facore_job_save_failed_title),
                        applicationContext.getString(R.string.facore_job_save_failed_message)
                    )
                )
            } else {
                userAlertQueue.handleErrorAlert(cancelJobOutcome.httpResponseHelper)
            }
        }
    }

    /**
     * Both "already have location" and "fetched location" go to onLocationSuccess. A failed fetch
     * only queues a snackbar and calls none of the caller's callbacks.
     */
    fun fetchLocation(
        context: Context,
        onMissingPermission: () -> Unit,
        onUnsatisfiedSettings: ((exception: ResolvableApiException) -> Unit),
        onLocationSuccess: (location: Location) -> Unit,
    ) {

        // A new listener is built on each call, but lastFetchingLocationStatus is shared across
        // all calls.
        var locationEventListener = object : LocationEventListener {
            override fun onMissingPermission() {
                onMissingPermission.invoke()
            }

            override fun onUnsatisfiedSettings(exception: ResolvableApiException) {
                onUnsatisfiedSettings.invoke(exception)
            }

            override fun onFetchingLocationFailed() {
                userAlertQueue.addToSnackbarQueue(context.getString(R.string.facore_missing_location))
            }

            override fun onFetchingLocationSucceeded(location: Location) {
                onLocationSuccess.invoke(location)
            }

            override fun onAlreadyHaveLocation(location: Location) {
                onLocationSuccess.invoke(location)
            }

            override fun onFetchingLocationChanged(status: Boolean) {
                // The value is posted only when it changes, to avoid redundant observer updates. It
                // is compared with the last status posted, since postValue takes effect later.
                if (status != lastFetchingLocationStatus) {
                    lastFetchingLocationStatus = status
                    _isFetchingLocation.postValue(status)
                }
            }
        }

        LocationHelper.fetchLocation(context, null, locationEventListener)
    }


    fun hideJob(
        job: Job,
        jobDisplayGroupId: Long?,
        jtIds: List<Long>,
        checkGroups: Boolean = true
    ) {
        // hideJob completes before the refresh, so the reloaded list reflects the hidden job.
        viewModelScope.launch {
            jobRepository.hideJob(job, checkGroups)
            updateSeeMoreActiveJobsList(jobDisplayGroupId, jtIds)
        }
    }

    fun acceptJobFromJobCategoryDetail(
        job: Job,
        location: Location,
        jobDisplayGroupId: Long?,
        jtIds: List<Long>,
        shouldHideOnError: Boolean = true,
        quickReserve: Boolean = false
    ) {
        viewModelScope.launch {

            // A null value also counts as busy. The check reads the last applied value, which can
            // lag behind postValue.
            if (_acceptingJob.value != false) {
                return@launch
            } else if (job.isAccepted) {
                FieldAgentEventLogger.logUserTriedToReserveAcceptedJob(job)
                userAlertQueue.addToSnackbarQueue(applicationContext.getString(R.string.facore_already_accepted))
                updateSeeMoreActiveJobsList(jobDisplayGroupId, jtIds)
                _acceptingJob.postValue(false)
                return@launch
            }

            // From here until a final postValue(false), further accept calls return early at the
            // check above.
            _acceptingJob.postValue(true)

            val acceptJobOutcome = jobRepository.acceptJob(job, location)

            // Codes 2 and 102 show an "already taken" alert and return early. Code 5000 cancels
            // the job. Any other failure is shown only when messageCanBeDisplayed allows it and is
            // otherwise silent.
            if (!acceptJobOutcome.wasSuccessful()) {
                // Response codes for a job that is already taken or hidden
                if (listOf(2, 102)
                        .contains(acceptJobOutcome.responseCode)
                ) {
                    userAlertQueue.addToAlertQueue(
                        UserAlert(
                            UserAlertType.AcceptJobAlreadyTaken,
                            acceptJobOutcome.responseTitle, acceptJobOutcome.responseMessage
                        )
                    )
                    // Hiding defaults to on; callers pass false to keep the job listed after a
                    // taken or hidden response.
                    if (shouldHideOnError) {
                        job.hideOnError()
                    }
                    updateSeeMoreActiveJobsList(jobDisplayGroupId, jtIds)
                    _acceptingJob.postValue(false)

                    return@launch
                } else if (acceptJobOutcome.responseCode == 5000) {
                    // cancelJobFromError launches its own coroutine, so the refreshes that follow
                    // do not wait for the cancel to finish.
                    cancelJobFromError(job, acceptJobOutcome.responseDetail)
                    updateSeeMoreActiveJobsList(jobDisplayGroupId, jtIds)
                } else if (acceptJobOutcome.messageCanBeDisplayed()) {
                    userAlertQueue.handleErrorAlert(acceptJobOutcome)
                }
                // Reached by code 5000 and by other failures alike, so a 5000 failure refreshes
                // the list twice.
                updateSeeMoreActiveJobsList(jobDisplayGroupId, jtIds)
                _acceptingJob.postValue(false)
                return@launch
            }

            // The success path shows the alert, schedules the job's date-time notifications, logs
            // the reservation, refreshes the list and then clears the busy flag.
            userAlertQueue.addToAlertQueue(getSuccessfulAcceptJobAlert(quickReserve))
            // schedule date time notifications
            job.scheduleDateTimeTriggerNotifications(applicationContext)

            FieldAgentEventLogger.logUserReservedJob(job)
            updateSeeMoreActiveJobsList(jobDisplayGroupId, jtIds)
            // Cleared last, so the UI stays in its accepting state until the refreshed list has
            // been posted.
            _acceptingJob.postValue(false)
        }
    }
}
