package net.brivovex.core.business.repositories

import android.content.Context
import android.location.Location

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.RepositoryFetchResult

import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.kotlin.boxFor
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.brivovex.core.api.RepositoryFetchResultSuccess
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.deleteWorkTask
import net.brivovex.core.business.getWorkInfo
import net.brivovex.core.business.getWorkTask
import net.brivovex.core.business.groupComparator
import net.brivovex.core.business.jobComparator
import net.brivovex.core.business.resetWorkTasksIfNeeded
import net.brivovex.core.business.helpers.JobFilter
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.JobDisplayGroup_
import net.brivovex.core.business.models.v2.JobGroup
import net.brivovex.core.business.models.v2.JobGroup_
import net.brivovex.core.business.models.v2.JobTrait
import net.brivovex.core.business.models.v2.JobWorkTask
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.business.models.v2.Objective
import net.brivovex.core.business.models.v2.Objective_
import net.brivovex.core.business.models.v2.WorkTaskType
import net.brivovex.core.workers.JobReservationWorker
import net.brivovex.core.workers.JobSubmissionCoroutineWorker
import net.brivovex.core.business.repositories.fetchAppMessage as runFetchAppMessage
import net.brivovex.core.business.repositories.fetchJobDisplayGroups as runFetchJobDisplayGroups
import net.brivovex.core.business.repositories.fetchJobTraits as runFetchJobTraits
import net.brivovex.core.business.repositories.fetchJobs as runFetchJobs
import net.brivovex.core.business.repositories.fetchJobsNew as runFetchJobsNew
import net.brivovex.core.business.repositories.fetchObjectives as runFetchObjectives
import net.brivovex.core.business.repositories.getJobDetails as runGetJobDetails
import net.brivovex.core.business.repositories.linkJobTraitsToJobs as runLinkJobTraitsToJobs
import net.brivovex.core.business.repositories.processRecentlyFetchedJobs as runProcessRecentlyFetchedJobs
import net.brivovex.core.business.repositories.queryJobs as runQueryJobs
import net.brivovex.core.business.repositories.reserveJob as runReserveJob
import net.brivovex.core.business.repositories.submitJob as runSubmitJob
import net.brivovex.core.business.repositories.upsertJobTraits as runUpsertJobTraits

/**
 * This repository is responsible for accessing all job data.
 */
class JobRepository(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val jobBox: Box<Job> = ObjectBox.get().boxFor(Job::class.java),
    private val jobWorkTaskBox: Box<JobWorkTask> = ObjectBox.get().boxFor(JobWorkTask::class.java),
    internal val briefBox: Box<Brief> = ObjectBox.get().boxFor(),
    internal val jobGroupBox: Box<JobGroup> = ObjectBox.get().boxFor()
) {
    /**
     * We use this [ObjectBoxLiveData] to monitor any changes to ANY relevant [Job]s in the allowed status list.
     * For example, if we need to update the list of active jobs when the status of a job changes to EXPIRED.
     */
    val activeWorkLiveData = ObjectBoxLiveData(activeWorkQuery)

    /**
     * This provides a [QueryBuilder] for [Job]s.
     *
     * Here is an example of how you might build a more specific query with the returned QueryBuilder:
     *
     * ```
     * repository.jobQueryBuilder
     *     .equal(Job_.status, Job.Status.AVAILABLE.value)
     *     .filter { it.filters.none { filter -> JobFilter.enabledFilters.contains(filter) } }
     *     .build()
     *     .find()
     *```
     */
    private val jobQueryBuilder: QueryBuilder<Job> get() = Job.jobQueryBuilder(jobBox)

    /**
     * This provides a new [Query] for the list of valid active jobs.
     *
     * To clarify: this query is meant to represent only [Job]s that are not AVAILABLE or HIDDEN, and have information
     * stored on the server.
     *
     * If you need to build a more specific query, use [jobQueryBuilder].
     */
    private val activeWorkQuery: Query<Job> get() = jobQueryBuilder
        .`in`(Job_.status, intArrayOf(
            Job.Status.ACCEPTED.value,
            Job.Status.DATA_CAPTURED.value,
            Job.Status.EXPIRED.value,
            Job.Status.SUBMISSION_IN_PROGRESS.value,
            Job.Status.SUBMISSION_FAILED.value,
            Job.Status.SUBMISSION_SUCCESSFUL.value,
            Job.Status.RESERVATION_IN_PROGRESS.value,
            Job.Status.RESERVATION_FAILED.value
        ))
        .build()

    /**
     * The filter runs in memory after the status match and reads JobFilter.enabledFilters on every
     * call, so a preference change applies to the next query. Jobs carrying any enabled filter are
     * dropped, and jobs with no filters always pass.
     */
    internal val availableJobsQueryBuilder: QueryBuilder<Job> get() = jobQueryBuilder
        .equal(Job_.status, Job.Status.AVAILABLE.value.toLong())
        .filter { job ->
            val enabledFilters = JobFilter.getEnabledFilters()
            !job.filters.any { enabledFilters.contains(it) }
        }

    fun getListViewJobs() = availableJobsQueryBuilder
        .equal(Job_.shownOnListView, true)
        .build()
        .find()
            .sortedWith(jobComparator())

    /**
     * This runs on Dispatchers.IO whatever defaultDispatcher was injected, as do the other
     * functions that name Dispatchers.IO.
     */
    suspend fun queryJobs(searchQuery: SearchQuery): List<Job> = withContext(Dispatchers.IO) {
        runQueryJobs(searchQuery)
    }

    /**
     * Gets a specific [Job] from the database.
     */
    fun getJob(jobTargetId: Long) = jobQueryBuilder
        .equal(Job_.jobTargetId, jobTargetId)
        .build()
        .findFirst()

    /**
     * Several jobs can share a jobId (see createAndUpdateJobGroups), so this returns just one of
     * them, with no order applied.
     */
    fun getJobFromJobId(jobId: Long) = jobQueryBuilder
        .equal(Job_.jobId, jobId)
        .build()
        .findFirst()

    /**
     * Manually set the [Job.status] to [Job.Status.HIDDEN_BY_AGENT] for the specific [Job].
     */
    fun hideJob(job: Job, checkGroups: Boolean = true) {
        FieldAgentEventLogger.logUserHideJob(job)
        job.hide(checkGroups)
    }

    fun unhideJob(job: Job) {
        FieldAgentEventLogger.logUserUnhideJob(job)
        job.unhide()
    }

    /**
     * Unhides all jobs that were hidden by the agent.
     */
    @Suppress("unused")
    fun unhideAllJobs() {
        // Only HIDDEN_BY_AGENT jobs are restored; jobs with HIDDEN_BY_ERROR stay hidden.
        Job.unhide(getHiddenJobs())
    }

    fun getHiddenJobs() = jobQueryBuilder
        .equal(Job_.status, Job.Status.HIDDEN_BY_AGENT.value.toLong())
        .build()
        .find()

    /**
     * Covers every active-work status, including expired and submission states, not just ACCEPTED.
     */
    fun getReservedJobs() = activeWorkQuery.find()

    /**
     * Objectives without groupChildren are dropped in memory before sorting.
     */
    fun getObjectives() = ObjectBox.get().boxFor(Objective::class.java)
        .query()
        .filter { it.getGroupChildren().isNotEmpty() }
        .build()
        .find()
            .sortedWith(groupComparator())

    fun getObjective(objectiveId: Long) = ObjectBox.get().boxFor(Objective::class.java)
        .query()
        .equal(Objective_.objectiveId, objectiveId)
        .build()
        .findFirst()

    fun hideObjective(objective: Objective) {
        FieldAgentEventLogger.logUserHideGroup(objective, Objective::class.simpleName)
        objective.hide()
    }

    fun getJobDisplayGroup(jobDisplayGroupId: Long) = ObjectBox.get().boxFor(JobDisplayGroup::class.java)
        .query()
        .equal(JobDisplayGroup_.groupId, jobDisplayGroupId)
        .build()
        .findFirst()

    fun getJobDisplayGroups() = ObjectBox.get().boxFor(JobDisplayGroup::class.java)
        .query()
        .filter {
            // Groups with no visible jobs are left out, even when they hold hidden jobs.
            it.visibleJobs().isNotEmpty()
        }
        .build()
        .find()
            .sortedWith(groupComparator())

    /**
     * Gets a list of [JobFilter]s for preference management.
     */
    fun getJobFilters() = JobFilter.values().sortedBy { it.name }

    /**
     * Updates a filter preference for the user.
     *
     * @property jobFilter specifies which [JobFilter] to update.
     * @property isEnabled specifies whether the user preference should be to exclude jobs matching the provided
     * [JobFilter].
     */
    fun setJobFilterPreference(jobFilter: JobFilter, isEnabled: Boolean) {
        // Takes effect the next time availableJobsQueryBuilder is evaluated, because its filter
        // reads enabledFilters each time.
        jobFilter.enabled = isEnabled
    }

    /**
     * Hides the specific [JobDisplayGroup].
     */
    fun hideJobDisplayGroup(jobDisplayGroup: JobDisplayGroup) {
        jobDisplayGroup.hide()
    }

    /**
     * Fetches all jobs from the API and stores them in the local database.
     *
     * @property usePreference specifies whether the returned jobs should be filtered based on the user preferences.
     * @property location is the user's coordinates used to query jobs in order of distance.
     * @property traceId is used to track a job fetch across the code.
     * @property progressCallback enables us to observe the progress as changes are applied to the database.
     *
     * @see FetchJobsResult A reference to the fetch result object for jobs.
     */
    suspend fun fetchJobs(
        usePreference: Boolean,
        location: Location?,
        traceId: Int?,
        progressCallback: (Int) -> Unit
    ): FetchJobsResult = withContext(defaultDispatcher) {
        // The callback is passed before traceId here, in a different order from this function's
        // parameters.
        runFetchJobs(this, usePreference, location, progressCallback, traceId)
    }

    suspend fun fetchJobsNew(
        location: Location?,
        apiClient: ApiClient = ApiClient(),
        context: Context = FieldAgentContext.context,
    ): RepositoryFetchResult<RepositoryFetchResultSuccess.Jobs> = withContext(defaultDispatcher) {
        runFetchJobsNew(apiClient, context, location)
    }

    /**
     * Fetches the objectives for the provided objectiveIds from the API.
     *
     * @property objectiveIds controls which objectives are fetched.
     */
    suspend fun fetchObjectives(
        objectiveIds: List<Long>,
        apiClient: ApiClient = ApiClient()
    ): RepositoryFetchResult<List<Objective>> = withContext(defaultDispatcher) {
        runFetchObjectives(apiClient, objectiveIds)
    }

    /**
     * Fetches the job display groups from the API and stores them in the local database.
     *
     * @see RepositoryFetchResultSuccess.JobDisplayGroups A reference to the fetch result object for job display groups.
     */
    suspend fun fetchJobDisplayGroups(
        apiClient: ApiClient = ApiClient()
    ): RepositoryFetchResult<RepositoryFetchResultSuccess.JobDisplayGroups> = withContext(defaultDispatcher) {
        runFetchJobDisplayGroups(apiClient)
    }

    /**
     * Fetches the job traits from the API and stores them in the local database.
     *
     * @see RepositoryFetchResultSuccess.JobTraits A reference to the fetch result object for job traits.
     */
    suspend fun fetchAllJobTraits(
        apiClient: ApiClient = ApiClient()
    ): RepositoryFetchResult<RepositoryFetchResultSuccess.JobTraits> = withContext(defaultDispatcher) {
        fetchAllJobTraitsBlock(apiClient)
    }

    /**
     * Fetches a subset of job traits from the API and stores them in the local database.
     *
     * @param jobTraitIds A list of job trait IDs
     *
     * @see RepositoryFetchResultSuccess.JobTraits A reference to the fetch result object for job traits.
     */
    suspend fun fetchJobTraits(
        jobTraitIds: List<Long>,
        apiClient: ApiClient = ApiClient()
    ): RepositoryFetchResult<RepositoryFetchResultSuccess.JobTraits> = withContext(defaultDispatcher) {
        runFetchJobTraits(apiClient, jobTraitIds)
    }

    /**
     * Inserts or updates into the database a list of [jobTraits], optionally purging traits that were not included
     * in the list.
     *
     * @param jobTraits A list of [JobTrait] instances to insert or update in the database.
     * @param purgeMissingTraits Whether to remove traits from the database not included in the given [jobTraits].
     * @param jobTraitBox The box the traits are stored in.
     */
    suspend fun upsertJobTraits(
        jobTraits: List<JobTrait>,
        purgeMissingTraits: Boolean,
        jobTraitBox: Box<JobTrait> = ObjectBox.get().boxFor()
    ): Unit = withContext(defaultDispatcher) {
        runUpsertJobTraits(jobTraits, jobTraitBox, purgeMissingTraits)
    }

    /**
     * For each job that is provided, link it's traits to actual objects, stored in the local DB that were previously
     * retrieved based on the traitIds stored in the job.
     */
    suspend fun linkJobTraitsToJobs(
        jobs: List<Job>? = null,
        jobBox: Box<Job> = ObjectBox.get().boxFor(),
        jobTraitBox: Box<JobTrait> = ObjectBox.get().boxFor()
    ): Unit = withContext(defaultDispatcher) {
        runLinkJobTraitsToJobs(jobs, jobBox, jobTraitBox)
    }

    /**
     * Sets up and performs all actions that run when new jobs are fetched, including the following actions:
     *
     * 1. Process job display groups
     *  - call [createAndUpdateJobDisplayGroups]
     * 2. Process jobs
     *  - call [createAndUpdateJobs]
     * 3. Determine and process top-level "job groups"
     *  - call [createAndUpdateJobGroups]
     * 4. Determine and process objectives from job display groupIds
     *  - call [createAndUpdateObjectives]
     */
    suspend fun processRecentlyFetchedJobs(
        jobs: List<Job>,
        jobDisplayGroups: List<JobDisplayGroup>,
        objectives: List<Objective>,
        traceId: Int?,
        jobBox: Box<Job> = ObjectBox.get().boxFor(),
        objectiveBox: Box<Objective> = ObjectBox.get().boxFor(),
        jobDisplayGroupBox: Box<JobDisplayGroup> = ObjectBox.get().boxFor(),
        progressCallback: (Int?) -> Unit
    ): Unit = withContext(defaultDispatcher) {
        runProcessRecentlyFetchedJobs(
            traceId,
            jobDisplayGroups,
            jobs,
            objectives,
            jobDisplayGroupBox,
            jobBox,
            objectiveBox,
            progressCallback
        )
    }

    /**
     * Estimates the number of local [JobGroup] entities that will be assigned to
     * [net.brivovex.core.business.models.v2.ExpandableGroup] objects, so that we can calculate progress for updating these fields.
     */
    internal fun getEstimatedJobGroupTotalForProgress(jobs: List<Job>): Int = jobs.map {
        // Counts the jobIds that occur more than once. For jobIds [5, 5, 7, 9, 9, 9] the result is
        // 2. It is an estimate because createAndUpdateJobGroups counts over all stored jobs and
        // may skip a group.
        it.jobId
    }.groupingBy {
        it
    }.eachCount().values.count {
        it > 1
    }

    /**
     * Creates and updates dynamic [JobDisplayGroup] entities.
     */
    internal fun createAndUpdateJobDisplayGroups(
        jobDisplayGroupBox: Box<JobDisplayGroup> = ObjectBox.get().boxFor(),
        jobDisplayGroups: List<JobDisplayGroup>,
        onUpdateProgress: () -> Unit
    ) {
        // Saves the groups if they don't already exist and updates if they do using the default `put` behavior
        jobDisplayGroups.forEach {
            // findUniqueId gives 0 when no stored group has this groupId, so put inserts it. A
            // match supplies the stored id, so put overwrites that row instead of adding a
            // duplicate.
            it.id = jobDisplayGroupBox.query().equal(JobDisplayGroup_.groupId, it.groupId).build().findUniqueId()
            onUpdateProgress()
        }

        // Ids must be resolved before this put. Afterwards, any stored group whose groupId is
        // absent from this fetch is removed.
        jobDisplayGroupBox.put(jobDisplayGroups)

        // Otherwise, if the groupId does not exist in the latest job display group fetch, then delete it permanently.
        jobDisplayGroupBox.removeByIds(
            jobDisplayGroupBox.query()
                .notIn(JobDisplayGroup_.groupId, jobDisplayGroups.map { it.groupId }.toLongArray())
                .build()
                .findIds()
                .toList()
        )
    }

    internal suspend fun createAndUpdateJobs(
        jobBox: Box<Job> = ObjectBox.get().boxFor(),
        jobDisplayGroupBox: Box<JobDisplayGroup> = ObjectBox.get().boxFor(),
        jobTraitBox: Box<JobTrait> = ObjectBox.get().boxFor(),
        jobs: List<Job>,
        onUpdateProgress: () -> Unit
    ) {
        val availableJobsAfterUpdate = mutableListOf<Job>()

        jobs.forEach { fetchedAvailableJob ->
            val currentLocalJob = Job.jobQueryBuilder(jobBox)
                .equal(Job_.jobId, fetchedAvailableJob.jobId)
                .equal(Job_.jobTargetId, fetchedAvailableJob.jobTargetId)
                .build().findUnique()

            var jobId: Long

            // Skip jobs that already exist and are reserved or expired.
            if (currentLocalJob?.isAccepted == true || currentLocalJob?.isExpired == true) {
                // Skipped jobs still report progress, so the callback fires exactly once per
                // fetched job.
                onUpdateProgress()
                return@forEach
            }

            // With no row matching both jobId and jobTargetId, the lookup falls back to
            // jobTargetId alone. A stored row for the same target under another jobId is reused
            // and overwritten, and a miss yields 0, so put inserts a new row.
            jobId = if (currentLocalJob == null) {
                // Creates a new job
                jobBox.query()
                    .equal(Job_.jobTargetId, fetchedAvailableJob.jobTargetId)
                    .build()
                    .findUniqueId()
            } else {
                // Updates existing job
                currentLocalJob.id
            }

            fetchedAvailableJob.id = jobId
            fetchedAvailableJob.jobId = currentLocalJob?.jobId ?: fetchedAvailableJob.jobId

            // Keeps the jobs ID and updates the group reference from the group ID in the job's transient variable
            fetchedAvailableJob.jobDisplayGroup.target = jobDisplayGroupBox
                .query()
                .equal(JobDisplayGroup_.groupId, fetchedAvailableJob.transientJobDisplayGroupId)
                .build()
                .findUnique()
            // The group is found through transientJobDisplayGroupId, so display groups must
            // already be stored when this runs. processRecentlyFetchedJobs handles them before
            // jobs for that reason.
            fetchedAvailableJob.jobDisplayGroup.target?.jobs?.add(fetchedAvailableJob)

            // An updated job keeps its stored status, so a refetch does not turn a HIDDEN_BY_AGENT
            // job back into AVAILABLE. Only new rows start as AVAILABLE.
            fetchedAvailableJob.status = currentLocalJob?.status ?: Job.Status.AVAILABLE.value

            availableJobsAfterUpdate.add(fetchedAvailableJob)
            onUpdateProgress()
        }
        // One batched put assigns ids to new jobs, so trait linking below has to run after it. The
        // cleanup that follows removes every job that is not in an active-work status and whose
        // jobTargetId is not in this fetch, and that includes hidden jobs the server no longer
        // returns.
        jobBox.put(availableJobsAfterUpdate)
        // Accepted and expired jobs skipped by the loop are not in availableJobsAfterUpdate; only
        // the status list in the removal below keeps them, so that list must match
        // activeWorkQuery.
        linkJobTraitsToJobs(availableJobsAfterUpdate, jobBox = jobBox, jobTraitBox = jobTraitBox)

        // Cleans up remaining available jobs that were not included in the list.
        jobBox.removeByIds(
            jobBox.query()
                .notIn(
                    Job_.status,
                    intArrayOf(
                        Job.Status.ACCEPTED.value,
                        Job.Status.DATA_CAPTURED.value,
                        Job.Status.EXPIRED.value,
                        Job.Status.SUBMISSION_IN_PROGRESS.value,
                        Job.Status.SUBMISSION_FAILED.value,
                        Job.Status.SUBMISSION_SUCCESSFUL.value,
                        Job.Status.RESERVATION_IN_PROGRESS.value,
                        Job.Status.RESERVATION_FAILED.value
                    )
                )
                .notIn(
                    Job_.jobTargetId,
                    availableJobsAfterUpdate.map { it.jobTargetId }.toLongArray()
                )
                .build()
                .findIds()
                .toList()
        )
    }

    internal fun createAndUpdateObjectives(
        jobBox: Box<Job> = ObjectBox.get().boxFor(),
        objectiveBox: Box<Objective> = ObjectBox.get().boxFor(),
        objectives: List<Objective>,
        onUpdateProgress: () -> Unit
    ) {
        // The first put gives new objectives their ids before linkJobs runs. The second put stores
        // whatever linkJobs changed.
        objectives.forEach { objective ->
            objective.id = objectiveBox
                .query()
                .equal(Objective_.objectiveId, objective.objectiveId)
                .build()
                .findUniqueId()
        }

        // Saves the objectives
        objectiveBox.put(objectives)

        objectives.forEach { objective ->
            if (!jobBox.isEmpty)
                objective.linkJobs(jobBox)
            onUpdateProgress()
        }

        objectiveBox.put(objectives)

        // Otherwise, if the objectiveId does not exist in the latest objectives, then delete it permanently.
        objectiveBox.removeByIds(
            objectiveBox.query()
                .notIn(Objective_.objectiveId, objectives.map { it.objectiveId }.toLongArray())
                .build()
                .findIds()
                .toList()
        )
    }

    /**
     * Groups are built from every local job whatever its status. For jobIds [5, 5, 7], only 5 gets
     * a group. A group is saved only if one of its jobs is AVAILABLE, HIDDEN_BY_AGENT or
     * HIDDEN_BY_ERROR, and its title and reservation fields come from that job.
     */
    internal fun createAndUpdateJobGroups(
        jobBox: Box<Job> = ObjectBox.get().boxFor(),
        jobGroupBox: Box<JobGroup> = ObjectBox.get().boxFor(),
        onUpdateProgress: () -> Unit
    ) {
        // Count the occurrences of each jobId. And, any duplicate is a job group
        val jobIdCounts = HashMap<Long, Int>()
        Job.jobQueryBuilder(jobBox)
            .build()
            .property(Job_.jobId)
            .findLongs()
            .forEach { jobId ->
                jobIdCounts[jobId] = (jobIdCounts[jobId] ?: 0) + 1
            }
        jobIdCounts.forEach { (jobId, occurrenceCount) ->
                if (occurrenceCount > 1) {
                    // Existing job group for the jobId, or a new one
                    val jobGroup = jobGroupBox.query()
                        .equal(JobGroup_.jobId, jobId)
                        .build()
                        .findFirst() ?: JobGroup()

                    // Save the jobId to the job group.
                    Job.jobQueryBuilder(jobBox)
                        .equal(Job_.jobId, jobId)
                        .`in`(
                            Job_.status, intArrayOf(
                                Job.Status.AVAILABLE.value,
                                Job.Status.HIDDEN_BY_AGENT.value,
                                Job.Status.HIDDEN_BY_ERROR.value
                            )
                        )
                        .build()
                        .findFirst()
                        ?.let { job ->
                            jobGroup.jobId = job.jobId
                            jobGroup.title = job.nameLine1
                            jobGroup.timeAllowed = job.timeAllowed
                            jobGroup.maxReservations = job.maxResponsesPerAgent
                            jobGroup.currentReservations = job.currentAgentResponsesCount
                            // Unlike the lookup above, this takes every job with the jobId in any
                            // status.
                            val groupJobs = Job.jobQueryBuilder(jobBox)
                                .equal(Job_.jobId, jobId)
                                .build()
                                .find()
                            jobGroup.jobs.addAll(groupJobs)
                            jobGroup.setGroupValues(groupJobs)

                            jobGroupBox.put(jobGroup)
                            // Progress ticks only when a group is saved, so the count can fall
                            // short of getEstimatedJobGroupTotalForProgress.
                            onUpdateProgress()
                        }
                }
            }

        // Removes the job groups that no longer contain any jobs.
        jobGroupBox.remove(
            jobGroupBox.query()
                .filter { it.jobs.size == 0 }
                .build()
                .find()
        )
    }

    /**
     * Inside apply, id is the new WorkRequest's id. The JobWorkTask is recorded before the request
     * is returned for enqueueing, so a later launchBackgroundTask finds it through getWorkTask.
     */
    private fun getOrCreateReservationWorkRequest(job: Job): WorkRequest {
        return JobReservationWorker.buildWorkRequest(job).apply {
            JobWorkTask.getOrCreate(
                jobBox,
                jobWorkTaskBox,
                job,
                id,
                WorkTaskType.JOB_RESERVATION
            )
        }
    }

    /**
     * UNKNOWN throws IllegalStateException. A null deleteJobWhenComplete is treated as false.
     */
    private fun getWorkRequest(config: WorkRequestConfig): WorkRequest =
        when (config.workTaskType) {
            WorkTaskType.JOB_SUBMISSION -> getOrCreateSubmissionWorkRequest(
                config.job,
                config.deleteJobWhenComplete ?: false
            )
            WorkTaskType.JOB_RESERVATION -> getOrCreateReservationWorkRequest(config.job)
            WorkTaskType.UNKNOWN -> error("cannot get an unknown work request")
        }

    /**
     * Only one work request is kept per job and task type. ENQUEUED and RUNNING leave the existing
     * request alone, so calling this again does not start a duplicate.
     */
    internal fun launchBackgroundTask(config: WorkRequestConfig) {
        val workManager = WorkManager.getInstance(FieldAgentContext.context)
        val job = config.job

        val workRequest = config.job.getWorkTask(config.workTaskType)

        if (workRequest == null) {
            workManager.enqueue(getWorkRequest(config))
        } else {
            try {
                // A stored task whose work ended FAILED or CANCELLED gets a fresh request. BLOCKED
                // and SUCCEEDED only change the job status and enqueue nothing.
                when (workRequest.getWorkInfo().state) {
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                        workManager.enqueue(getWorkRequest(config))
                    }

                    WorkInfo.State.BLOCKED -> {
                        when (config.workTaskType) {
                            WorkTaskType.JOB_SUBMISSION -> Job.Status.SUBMISSION_FAILED
                            WorkTaskType.JOB_RESERVATION -> Job.Status.RESERVATION_FAILED
                            else -> null
                        }?.also {
                            // The second argument tags the source of this status change.
                            job.updateStatus(it, "launch_background_task")
                        }
                    }

                    WorkInfo.State.SUCCEEDED -> {
                        when (config.workTaskType) {
                            WorkTaskType.JOB_SUBMISSION -> Job.Status.SUBMISSION_SUCCESSFUL
                            WorkTaskType.JOB_RESERVATION -> Job.Status.ACCEPTED
                            else -> null
                        }?.also {
                            job.updateStatus(it, "launch_background_task")
                        }
                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                // If reading the stored task's state throws, that task record is dropped and a new
                // request is enqueued in its place.
                FieldAgentEventLogger.logException(e)
                job.deleteWorkTask(workRequest)
                workManager.enqueue(getWorkRequest(config))
            }
        }
    }

    /**
     * Reserve a job by calling [Job.reserve], and [Job.updateStatus] to update the local version of the job.
     *
     * @see HttpResponseHelper A reference to the accept result object
     */
    suspend fun acceptJob(
        job: Job,
        location: Location?
    ): HttpResponseHelper = withContext(Dispatchers.IO) {
        acceptJobBlock(job, location!!)
    }

    /**
     * Reserve a job by adding it to a WorkManager queue.
     */
    suspend fun reserveJob(job: Job): Unit = withContext(Dispatchers.IO) {
        runReserveJob(job)
    }

    /**
     * Cancels a job by using the information inside of [Job.cancelJob] for the provided [Job].
     */
    suspend fun cancelJobAsync(
        job: Job,
        cancelReason: String
    ): Unit = withContext(defaultDispatcher) {
        cancelJobAsyncBlock(job, cancelReason)
    }

    /**
     * Cancels a job by using the information inside of [Job.cancelJob] for the provided [Job]. Once cancelled,
     * we may also determine to remove the actual [Job] object from the database if it is recognized as irrecoverable.
     *
     * Use this function only if the Background Reservation feature is disabled or
     * the job was auto cancelled by reason of error.
     *
     * @see cancelJobAsync
     * @see CancelJobResult A reference to the cancel job result object
     */
    @Deprecated(
        message = "Use this function only if the Background Reservation feature is disabled or " +
                "the job was auto cancelled by reason of error.",
        replaceWith = ReplaceWith(
            "cancelJobAsync(job: Job)",
            "net.brivovex.core.business.repositories.JobRepository"
        )
    )
    /**
     * By default the cancelled job is also deleted; pass false to keep it.
     */
    suspend fun cancelJob(
        job: Job,
        cancelReason: String,
        shouldDeleteCanceledJob: Boolean = true
    ): CancelJobResult = withContext(defaultDispatcher) {
        cancelJobBlock(job, cancelReason, shouldDeleteCanceledJob)
    }

    /**
     * Fetches [ChecklistItem]s and [Question]s that are pending the submission of a specific job.
     *
     * @property jobTargetId is the ID representing the encapsulated job object.
     *
     * @see GetJobDetailsResult A reference to the job details result object
     */
    suspend fun getJobDetails(
        jobTargetId: Long? = null,
        jobId: Long? = null,
        location: Location?
    ): GetJobDetailsResult = withContext(defaultDispatcher) {
        runGetJobDetails(
            location!!,
            jobId,
            jobTargetId
        )
    }

    /**
     * Submits data included with the provided job.
     *
     * @param job is the instance of the job object.
     * @param deleteJobWhenComplete specifies whether the job should be deleted once the submission is complete.
     */
    suspend fun submitJob(
        job: Job,
        deleteJobWhenComplete: Boolean = false
    ): Unit = withContext(Dispatchers.IO) {
        runSubmitJob(job, deleteJobWhenComplete)
    }

    /**
     * Records the request id as a JOB_SUBMISSION task so launchBackgroundTask can find it and
     * check its state on later calls.
     */
    private fun getOrCreateSubmissionWorkRequest(job: Job, deleteJobWhenComplete: Boolean = false): WorkRequest {
        val workRequest = JobSubmissionCoroutineWorker.buildWorkRequest(job, deleteJobWhenComplete)
        JobWorkTask.getOrCreate(jobBox, jobWorkTaskBox, job, workRequest.id, WorkTaskType.JOB_SUBMISSION)
        return workRequest
    }

    /**
     * A simple data object to make requesting a new job submission within the WorkManager context easier.
     */
    internal data class WorkRequestConfig(
        val workTaskType: WorkTaskType,
        val job: Job,
        val deleteJobWhenComplete: Boolean? = null
    )

    suspend fun createBriefing(
        briefId: Long
    ): HttpResponseResult = withContext(Dispatchers.IO) {
        createBriefingBlock(briefId)
    }

    /**
     * Ordered by expireDateTime ascending, soonest to expire first.
     */
    fun getResponseGroupIdsForLogging(status: Job.Status): LongArray =
        Job.jobQueryBuilder(ObjectBox.get().boxFor(Job::class.java))
            .equal(Job_.status, status.value.toLong())
            .order(Job_.expireDateTime)
            .build()
            .property(Job_.responseGroupId)
            .findLongs()

    suspend fun expireJob(job: Job, context: Context): Unit = withContext(Dispatchers.IO) {
        expireJobBlock(job, context)
    }

    suspend fun deleteJob(job: Job): Unit = withContext(Dispatchers.IO) {
        deleteJobBlock(job)
    }

    /**
     * This takes the JobGroup entity id, not a jobId. Box.get returns null when no row has that
     * id.
     */
    fun getJobGroup(jobGroupId: Long) = jobGroupBox.get(jobGroupId)

    suspend fun fetchAppMessage(
        apiClient: ApiClient
    ): RepositoryFetchResult<RepositoryFetchResultSuccess.AppMessage> = withContext(Dispatchers.IO) {
        runFetchAppMessage(apiClient)
    }

    suspend fun resetWorkTasksIfNeeded(): Unit = withContext(Dispatchers.IO) {
        try {
            // The first job that throws ends the loop, so later jobs are not reset. The error is
            // logged and not rethrown.
            activeWorkQuery.find().forEach { job -> job.resetWorkTasksIfNeeded() }
        } catch (e: Exception) {
            FieldAgentEventLogger.logException(e)
        }
    }
}
