/*
 * Loads a job for a detail screen, using the locally stored copy when one exists and otherwise
 * fetching the device location before requesting job details, all briefs and the profile in
 * parallel. Results reach the view through LiveData: progress flags, the job itself, and a brief
 * to execute that the view clears after navigating. Permission and resolvable-settings problems go
 * back to the caller's callbacks. Other failures are queued on userAlertQueue as snackbars or
 * error alerts. Both location listeners share lastFetchingLocationStatus to drop repeated progress
 * updates.
 */
package net.brivovex.ui.job.detail

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.utilities.RepositoryFetchResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import net.brivovex.core.R as CoreR
import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.business.helpers.LocationEventListener
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobTrait
import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.business.repositories.GetJobDetailsResult
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.repositories.ProfileRepository
import net.brivovex.core.helpers.UserAlertQueue
import net.brivovex.core.helpers.UserAlertQueueImplementation

/**
 * Exposes its own UserAlertQueue to satisfy UserAlertQueueImplementation, and the error paths
 * below report into that queue instead of throwing.
 */
class JobDetailViewModel : ViewModel(), UserAlertQueueImplementation {
    override val userAlertQueue = UserAlertQueue()

    val jobRepository = JobRepository()
    val briefcaseRepository = BriefcaseRepository()
    val profileRepository = ProfileRepository()

    private val _isFetchingJobDetails = MutableLiveData(false)
    private val _isFetchingLocation = MutableLiveData(false)
    @Volatile
    private var lastFetchingLocationStatus = false
    private val _isFetchingBrief = MutableLiveData(false)
    private val _job = MutableLiveData<Job>()
    private val _briefJobToExecute = MutableLiveData<Brief>()

    val isFetchingLocation: LiveData<Boolean> = _isFetchingLocation
    val isFetchingJobDetails: LiveData<Boolean> = _isFetchingJobDetails
    val isFetchingBrief: LiveData<Boolean> = _isFetchingBrief
    val job: LiveData<Job> = _job
    val briefJobToExecute: LiveData<Brief> = _briefJobToExecute
    val hasUnansweredRequiredProfileQuestions: Boolean
        get() = profileRepository.hasUnansweredRequiredProfileQuestions

    /**
     * LiveData replays its last value to new observers, so clearing it after navigation stops a
     * re-attached observer from opening the same brief again.
     */
    fun onNavigationToJobExecute() {
        _briefJobToExecute.value = null
    }

    fun getJob(jobTargetId: Long) = jobRepository.getJob(jobTargetId)

    fun getJobFromJobId(jobId: Long) = jobRepository.getJobFromJobId(jobId)

    /**
     * A null job yields an empty list, so callers can pass a possibly-unset job value straight in.
     */
    fun getIncompleteBriefsFromJob(job: Job?): List<Brief> {
        return job?.let { briefcaseRepository.getIncompleteBriefsFromJob(it) } ?: emptyList()
    }


    fun hasRequiredBriefs(job: Job): Boolean {
        // True when at least one of the job's required brief IDs still resolves to an incomplete
        // brief.
        return briefcaseRepository.getIncompleteBriefsFromJobRequiredBriefIds(job.requiredBriefIds).isNotEmpty()
    }

    // Fetches the brief job and publishes it so the view can navigate to its execution
    fun createBriefJob(briefId: Long) {
        viewModelScope.launch {
            // The flag is raised before the request and lowered after either branch of the when,
            // so the spinner ends on both success and error.
            _isFetchingBrief.postValue(true)
            val result = briefcaseRepository.fetchBriefJob(briefId)
            when {
                // Needs both a successful HTTP status and a non-null brief. A successful response
                // that carries no brief still goes to the error alert.
                result.httpResponseHelper.wasSuccessful() && result.brief != null -> _briefJobToExecute.postValue(result.brief)
                else -> userAlertQueue.handleErrorAlert(result.httpResponseHelper)
            }
            _isFetchingBrief.postValue(false)
        }
    }

    /**
     * onFetchJobDetailsComplete is only invoked on the network path. When a stored job is found,
     * it is posted without calling back.
     */
    fun getJobOrFetchJobDetails(context: Context, onFetchJobDetailsComplete: (Boolean) -> Unit, missingPermissionCallback: () -> Unit, unsatisfiedSettingsCallback: (exception: ResolvableApiException) -> Unit, jobId: Long? = null, jobTargetId: Long? = null) {
        viewModelScope.launch {
            val job = when {
                // jobId wins when both IDs are given: jobId=5 with jobTargetId=9 looks up only job
                // 5. With neither ID, job is null and the network fetch runs with both IDs null.
                jobId != null -> getJobFromJobId(jobId)
                jobTargetId != null -> getJob(jobTargetId)
                else -> null
            }
            when {
                job == null -> {
                    val getJobDetailsRequest = GetJobDetailsRequest(jobTargetId, jobId, onFetchJobDetailsComplete)
                    fetchJobDetails(context, getJobDetailsRequest, missingPermissionCallback, unsatisfiedSettingsCallback)
                }
                else -> _job.postValue(job)
            }
        }
    }

    /**
     * A standalone location lookup. A fresh fix and an already-known location both end in
     * onLocationSuccess, so the caller handles them the same way.
     */
    fun fetchLocation(context: Context, onMissingPermission: () -> Unit, onUnsatisfiedSettings: (exception: ResolvableApiException) -> Unit, onLocationSuccess: (location: Location) -> Unit) {
        LocationHelper.fetchLocation(context, null, object : LocationEventListener {
            override fun onMissingPermission() {
                onMissingPermission.invoke()
            }

            override fun onUnsatisfiedSettings(exception: ResolvableApiException) {
                onUnsatisfiedSettings.invoke(exception)
            }

            override fun onFetchingLocationFailed() {
                val errorMessage = context.getString(CoreR.string.facore_missing_location)
                userAlertQueue.addToSnackbarQueue(errorMessage)
            }

            override fun onFetchingLocationSucceeded(location: Location) {
                onLocationSuccess.invoke(location)
            }

            override fun onAlreadyHaveLocation(location: Location) {
                onLocationSuccess.invoke(location)
            }

            override fun onFetchingLocationChanged(status: Boolean) {
                // Compares against the last status posted, since postValue only takes effect on
                // the main thread later and the LiveData value may not reflect it yet.
                if (lastFetchingLocationStatus != status) {
                    lastFetchingLocationStatus = status
                    _isFetchingLocation.postValue(status)
                }
            }
        })
    }

    /**
     * Uses the same listener shape as fetchLocation, but forwards the location into the
     * job-details fetch. On missing permission, unsatisfied settings or failure, the request's
     * onComplete is never called.
     */
    private fun fetchJobDetails(context: Context, getJobDetailsRequest: GetJobDetailsRequest, missingPermissionCallback: () -> Unit, unsatisfiedSettingsCallback: (exception: ResolvableApiException) -> Unit) {
        LocationHelper.fetchLocation(context, null, object : LocationEventListener {

            override fun onMissingPermission() {
                missingPermissionCallback.invoke()
            }

            override fun onUnsatisfiedSettings(exception: ResolvableApiException) {
                unsatisfiedSettingsCallback.invoke(exception)
            }

            override fun onFetchingLocationFailed() {
                val errorMessage = context.getString(CoreR.string.facore_missing_location)
                userAlertQueue.addToSnackbarQueue(errorMessage)
            }

            override fun onFetchingLocationSucceeded(location: Location) {
                fetchJobDetailsWithNewLocation(location, getJobDetailsRequest)
            }

            override fun onAlreadyHaveLocation(location: Location) {
                fetchJobDetailsWithNewLocation(location, getJobDetailsRequest)
            }

            override fun onFetchingLocationChanged(status: Boolean) {
                // The same de-duplication as in fetchLocation. Because the field is shared, a
                // status from one listener is compared against the last one posted by the other.
                if (lastFetchingLocationStatus != status) {
                    lastFetchingLocationStatus = status
                    _isFetchingLocation.postValue(status)
                }
            }
        })
    }

    private fun fetchJobDetailsWithNewLocation(location: Location, getJobDetailsRequest: GetJobDetailsRequest) {
        viewModelScope.launch {
            _isFetchingJobDetails.postValue(true)
            // The three requests run concurrently, and awaitAll suspends until all finish, so the
            // job is published only after the briefs and profile requests have also returned.
            val results = awaitAll(
                async {
                    // Hurl a getJobDetails request to the Job API with job_target_id & location in hand.
                    jobRepository.getJobDetails(getJobDetailsRequest.jobTargetId, getJobDetailsRequest.jobId, location)
                },
                async {
                    briefcaseRepository.fetchAllBriefs()
                },
                async {
                    profileRepository.fetchProfile()
                }
            )
            for (result in results) {
                // Only GetJobDetailsResult is acted on here; the other two results in the list
                // fall through the when untouched.
                when (result) {
                    is GetJobDetailsResult -> {
                        when {
                            result.httpResponseHelper.wasSuccessful() -> {
                                // The job is re-read from jobRepository by ID rather than taken
                                // from the result. checkNotNull throws IllegalStateException if a
                                // successful response lacks jobTargetId.
                                val jobTargetId = checkNotNull(result.jobTargetId)
                                val job = jobRepository.getJob(jobTargetId)
                                // See if we can expand upon JobTrait
                                job?.let {
                                    val jobTraitIds = it.traitIds
                                    if (jobTraitIds.isNotEmpty()) {
                                        // fetchJobTraits suspends until the fetched traits are
                                        // upserted, so the link step afterwards runs against the
                                        // stored traits.
                                        fetchJobTraits(jobTraitIds)
                                        jobRepository.linkJobTraitsToJobs(listOf(it))
                                    }
                                }
                                // May post null if the repository returns no job for that ID.
                                _job.postValue(job)
                            }
                            else -> userAlertQueue.handleErrorAlert(result.httpResponseHelper)
                        }
                        // Called on failure too. For example, a successful fetch of a
                        // non-reservable job reports false, the same as an HTTP error.
                        getJobDetailsRequest.onComplete(result.httpResponseHelper.wasSuccessful() && result.isReservable)
                    }
                }
            }
            // Lowered only after every result has been handled.
            _isFetchingJobDetails.postValue(false)
        }
    }

    /**
     * A new ApiClient is built per call unless the caller supplies one.
     */
    private suspend fun fetchJobTraits(jobTraitIds: List<Long>, apiClient: ApiClient = ApiClient()) {
        when (val result =
            jobRepository.fetchJobTraits(
                jobTraitIds,
                apiClient
            )) {
            is RepositoryFetchResult.Success -> {
                // The cast throws ClassCastException if a Success carries data other than
                // JobTraits.
                val fetchResult = result.data as RepositoryFetchResultSuccess.JobTraits
                val jobTraits: List<JobTrait> = fetchResult.jobTraits
                jobRepository.upsertJobTraits(jobTraits, false)
            }
            is RepositoryFetchResult.AuthError, is RepositoryFetchResult.Error -> {
                // Auth and general errors are alerted; any other result variant falls into the
                // empty else and is ignored.
                userAlertQueue.handleErrorAlert(result)
            }
            else -> {}
        }
    }

    fun clearReservedContent(job: Job) {
        viewModelScope.launch {
            // Mutates the job in place, then reposts the same instance so observers are notified
            // of the change.
            job.clearReservedContent()
            _job.postValue(job)
        }
    }
}
