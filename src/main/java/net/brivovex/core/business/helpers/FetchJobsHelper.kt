/*
 * Runs one job search at a time and reports it to registered listeners and through a LiveData busy
 * flag. fetchJobs starts a performance trace, sets the flag and sends progress 0. It then gets a
 * location through LocationHelper or goes straight to fetchJobsWithNewLocation, which cancels any
 * active search and launches the new or old pipeline on the IO dispatcher. The flag must be
 * cleared through notifyJobSearchFinished before another search can start.
 */
package net.brivovex.core.business.helpers

import android.content.Context
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor
import fieldagent.libraries.api.ApiClient

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.brivovex.core.AccountManager
import net.brivovex.core.business.models.v2.Objective
import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.business.repositories.FindJobsRepository
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.repositories.JobSearchType
import net.brivovex.core.business.repositories.ProfileRepository
import net.brivovex.core.business.helpers.fetchAndProcessJobs as fetchAndProcessJobsBlock
import net.brivovex.core.business.helpers.fetchAndProcessJobsOld as fetchAndProcessJobsOldBlock
import net.brivovex.core.business.helpers.fetchObjectives as fetchObjectivesBlock

/**
 * A helper for managing the availability and fetching of available jobs.
 */
object FetchJobsHelper {
    var shouldFetchJobs: Boolean = true
    /**
     * fetchJobs sets this with setValue, so fetchJobs must run on the main thread;
     * notifyJobSearchFinished uses postValue and may run on any thread.
     */
    internal var mIsFetchingJobs: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds the latest launched search, so the next launch can cancel it if it is still active.
     */
    internal var fetchJobsCoroutineJob: Job? = null

    // Searches tell the listeners from background threads while screens add and remove theirs.
    internal val listeners = java.util.concurrent.CopyOnWriteArrayList<FetchJobsEventListener>()

    /**
     * Listeners are matched by fetchJobsEventListenerId rather than by identity, so adding a
     * different object whose id is already present does nothing.
     */
    fun addListener(listener: FetchJobsEventListener) {
        for (existingListener: FetchJobsEventListener in listeners) {
            if (existingListener.fetchJobsEventListenerId == listener.fetchJobsEventListenerId) {
                return
            }
        }
        listeners.add(listener)
    }

    /**
     * Removes the registered listener whose id matches, which may be a different object from the
     * one passed; an unknown id is ignored.
     */
    fun removeListener(listener: FetchJobsEventListener) {
        val existingListener: FetchJobsEventListener? =
            listeners.find { candidate -> candidate.fetchJobsEventListenerId == listener.fetchJobsEventListenerId }
        if (existingListener != null) {
            listeners.remove(existingListener)
        }
    }

    val isFetchingJobs: LiveData<Boolean>
        get() = mIsFetchingJobs

    /**
     * Maps the account's proximity preference to a search type: NearMe gives CurrentLocation, and
     * every other preference gives PostalCode.
     */
    val jobSearchType: JobSearchType
        get() {
            val proximityPreference = AccountManager.getProximityPreference()

            if (proximityPreference == AccountManager.ProximityPreference.NearMe) {
                return JobSearchType.CurrentLocation
            }

            return JobSearchType.PostalCode
        }

    fun fetchJobs(context: Context, searchZipCode: String, jobSearchType: JobSearchType, newSearchApiEnabled: Boolean, location: Location? = null) {
        val findJobsRepository = FindJobsRepository()

        // Only starts a search when none is flagged as running; a call made during a search is
        // dropped with no trace or progress event.
        if (mIsFetchingJobs.value == false) {
            // The trace name separates the new search API from the old one, and the trace id is
            // passed along to every later step.
            val traceId = FieldAgentPerformanceMonitor.newTrace(if(newSearchApiEnabled) "job_search_v2" else "job_search") // Measures the current entire flow
            FieldAgentPerformanceMonitor.start(traceId)
            mIsFetchingJobs.value = true

            for (listener: FetchJobsEventListener in listeners) {
                listener.onFetchProgress(0)
            }

            findJobsRepository.jobSearchType = jobSearchType

            // A missing location, or LocationHelper asking for a fresh one, routes the search
            // through a location fetch whose listener gets the same arguments; otherwise the given
            // location is used at once.
            if (location == null || LocationHelper.shouldFetchLocation(context)) {
                LocationHelper.fetchLocation(context, traceId, FetchJobsLocationListener(context, searchZipCode, jobSearchType, newSearchApiEnabled, traceId, findJobsRepository))
            } else {
                this.fetchJobsWithNewLocation(context, location, searchZipCode, jobSearchType, newSearchApiEnabled, traceId, findJobsRepository)
            }
        }
    }

    internal fun fetchJobsWithNewLocation(
        context: Context, location: Location, searchZipCode: String, jobSearchType: JobSearchType,
        newSearchApiEnabled: Boolean, traceId: Int?, findJobsRepository: FindJobsRepository
    ) {
        val currentFetchJobsCoroutineJob = fetchJobsCoroutineJob

        // Cancelling an earlier search that is still active leaves only one search running at a
        // time.
        if (currentFetchJobsCoroutineJob?.isActive == true) {
            currentFetchJobsCoroutineJob.cancel(CancellationException("fetchJobs() called before previous task finished"))
        }

        val jobRepository = JobRepository()
        val profileRepository = ProfileRepository()
        val briefcaseRepository = BriefcaseRepository()
        FieldAgentPerformanceMonitor.putAttribute(traceId, "type", jobSearchType.performanceTraceName)

        for (listener: FetchJobsEventListener in listeners) {
            listener.onShouldResetListPosition()
        }

        // The new API path does not need the context, zip code or FindJobsRepository; only the old
        // path uses them.
        fetchJobsCoroutineJob = if (newSearchApiEnabled)
            this.fetchAndProcessJobs(profileRepository, briefcaseRepository, jobRepository, location, traceId)
        else
            this.fetchAndProcessJobsOld(
                context, location, searchZipCode,
                jobSearchType, traceId, findJobsRepository, jobRepository,
                profileRepository, briefcaseRepository
            )
        // The handler is registered on the stored job, so it runs when the search completes, fails
        // or is cancelled.
        fetchJobsCoroutineJob?.invokeOnCompletion(FetchJobsCompletionHandler(traceId))

        // No job was started, so the trace is closed as canceled
        if(fetchJobsCoroutineJob == null) {
            FieldAgentPerformanceMonitor.putAttribute(traceId, "throttled", "false")
            FieldAgentPerformanceMonitor.putAttribute(traceId, "canceled", "true")
            FieldAgentPerformanceMonitor.stop(traceId)
        }
    }

    /**
     * Posts false only while a search is flagged as running; clearing the flag is what lets
     * fetchJobs start another search.
     */
    internal fun notifyJobSearchFinished() {
        if (mIsFetchingJobs.value == true) {
            mIsFetchingJobs.postValue(false)
        }
    }

    /**
     * Launches in a new IO scope that is not tied to any lifecycle, so the returned Job is the
     * only handle for cancelling it.
     */
    private fun fetchAndProcessJobsOld(
        context: Context,
        location: Location,
        searchZipCode: String,
        jobSearchType: JobSearchType,
        traceId: Int?,
        findJobsRepository: FindJobsRepository,
        jobRepository: JobRepository,
        profileRepository: ProfileRepository,
        briefcaseRepository: BriefcaseRepository
    ): Job? =
        CoroutineScope(Dispatchers.IO).launch {
            fetchAndProcessJobsOldBlock(
                jobRepository,
                jobSearchType,
                location,
                traceId,
                profileRepository,
                briefcaseRepository,
                findJobsRepository,
                context,
                searchZipCode
            )
        }

    /**
     * Delegates to the top-level fetchAndProcessJobs, which is imported under an alias because
     * this method has the same name.
     */
    private fun fetchAndProcessJobs(
        profileRepository: ProfileRepository,
        briefcaseRepository: BriefcaseRepository,
        jobRepository: JobRepository,
        location: Location,
        traceId: Int?
    ): Job? =
        CoroutineScope(Dispatchers.IO).launch {
            fetchAndProcessJobsBlock(jobRepository, traceId, location, profileRepository, briefcaseRepository)
        }

    /**
     * Switches to the IO dispatcher and passes the jobs to the top-level fetchObjectives,
     * suspending until it returns their objectives.
     */
    internal suspend fun fetchObjectives(
        jobRepository: JobRepository,
        jobs: List<net.brivovex.core.business.models.v2.Job>,
        apiClient: ApiClient
    ): List<Objective> = withContext(Dispatchers.IO) {
        fetchObjectivesBlock(jobs, jobRepository, apiClient)
    }
}
