/*
 * Saves a freshly fetched batch of display groups, jobs and objectives into their boxes in a fixed
 * order: groups first, then jobs, objectives and job groups. One shared step counter is advanced
 * by each helper through onUpdateProgress and reported as a percentage. A processing trace runs
 * around the whole pass.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor

import io.objectbox.Box

import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.Objective

suspend fun net.brivovex.core.business.repositories.JobRepository.processRecentlyFetchedJobs(
    metricsTraceId: Int?,
    jobDisplayGroups: List<JobDisplayGroup>,
    jobs: List<Job>,
    objectives: List<Objective>,
    jobDisplayGroupBox: Box<JobDisplayGroup>,
    jobBox: Box<Job>,
    objectiveBox: Box<Objective>,
    progressCallback: (Int) -> Unit
) {
    val metricsTrace = FieldAgentPerformanceMonitor.newTrace("job_search_processing")
    FieldAgentPerformanceMonitor.start(metricsTrace)
    FieldAgentPerformanceMonitor.putMetric(metricsTraceId, "number_of_groups", jobDisplayGroups.size.toLong())
    FieldAgentPerformanceMonitor.putMetric(metricsTraceId, "number_of_jobs", jobs.size.toLong())
    FieldAgentPerformanceMonitor.putMetric(metricsTraceId, "number_of_objectives", objectives.size.toLong())

    // One step per group, job and objective, plus the estimated job-group total; coerceAtLeast(1)
    // avoids dividing by zero on empty input. For example, 3 jobs, 1 group, 0 objectives and an
    // estimate of 2 give 6 steps, so the first step reports 1 * 100 / 6 = 16.
    val totalSteps = (jobs.size + jobDisplayGroups.size + objectives.size + getEstimatedJobGroupTotalForProgress(jobs)).coerceAtLeast(1)
    var currentStep = 0

    // Advances the progress by one step and reports it as a percentage.
    val onUpdateProgress = {
        currentStep++
        progressCallback(currentStep * 100 / totalSteps)
    }

    createAndUpdateJobDisplayGroups(
        jobDisplayGroupBox,
        jobDisplayGroups,
        onUpdateProgress
    )

    createAndUpdateJobs(jobBox, jobDisplayGroupBox, jobs = jobs, onUpdateProgress = onUpdateProgress)

    createAndUpdateObjectives(
        jobBox,
        objectiveBox,
        objectives,
        onUpdateProgress
    )

    createAndUpdateJobGroups(
        jobBox,
        jobGroupBox,
        onUpdateProgress
    )

    // Reports completion even when the counted steps fell short of the total.
    progressCallback(100)

    FieldAgentPerformanceMonitor.stop(metricsTrace)
}
