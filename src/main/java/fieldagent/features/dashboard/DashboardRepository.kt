/*
 * Reads job display groups and jobs from ObjectBox boxes, which are passed in or taken from the
 * shared ObjectBox store by default. Each query pairs a database condition or an in-memory filter
 * with a fixed ordering, and each public method runs it once with find or findFirst. Jobs for one
 * group or for a set of job target IDs are instead reordered in memory by the user's saved sort
 * preference.
 */
package fieldagent.features.dashboard

import fieldagent.libraries.utilities.fromDaysToMillis
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.Query
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.JobDisplayGroup_
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.helpers.UserPreferences
import net.brivovex.core.helpers.UserPreferences.DashboardJobCategoryDetailSortPreference.Bounty
import net.brivovex.core.helpers.UserPreferences.DashboardJobCategoryDetailSortPreference.Distance
import net.brivovex.core.helpers.UserPreferences.DashboardJobCategoryDetailSortPreference.Name

class DashboardRepository(
	private val jobDisplayGroupBox: Box<JobDisplayGroup> = ObjectBox.get().boxFor(JobDisplayGroup::class.java),
	private val jobBox: Box<Job> = ObjectBox.get().boxFor(Job::class.java)
) {

	fun getJobDisplayGroupsWithAvailableActiveWork(): List<JobDisplayGroup> {
		return getJobDisplayGroupAvailableActiveWorkQuery().find()
	}

	private fun getJobDisplayGroupAvailableActiveWorkQuery(): Query<JobDisplayGroup> {
		// The filter runs in memory on each loaded group, so a group is kept only when at least
		// one of its visible jobs is available; results sort by sortOrder, then by title to break
		// ties.
		return jobDisplayGroupBox.query {
			filter { jobDisplayGroup ->
				jobDisplayGroup.visibleJobs().any { it.isAvailable }
			}
			order(JobDisplayGroup_.sortOrder)
			order(JobDisplayGroup_.title)
		}
	}

	fun getAvailableJobsCompletableWithinTenMinutes(): List<Job> {
		return getAvailableJobsCompletableWithinTenMinutesQuery().find()
	}

	private fun getAvailableJobsCompletableWithinTenMinutesQuery(): Query<Job> {
		return jobBox.query {
			// Keeps available jobs whose estimatedCompletionTime is 10 or less, ordered by
			// ascending bounty and then nameLine1.
			filter { job ->
				job.isAvailable && job.estimatedCompletionTime <= 10
			}
			order(Job_.bounty)
			order(Job_.nameLine1)
		}
	}

	fun getAvailableJobsExpiringWithinTwoDays(): List<Job> {
		return getAvailableJobsExpiringWithinTwoDaysQuery().find()
	}

	private fun getAvailableJobsExpiringWithinTwoDaysQuery(): Query<Job> {
		return jobBox.query {
			// The expireDateTime null check comes first, so a job with no expiry is never compared
			// by timeUntilExpired; the limit is 2 passed through fromDaysToMillis.
			filter { job ->
				job.isAvailable && job.expireDateTime != null && job.timeUntilExpired <= 2.fromDaysToMillis
			}
			order(Job_.bounty)
			order(Job_.nameLine1)
		}
	}

	/**
	 * Returns the first group whose groupId matches, or null when none does.
	 */
	fun getJobDisplayGroup(jobDisplayGroupId: Long): JobDisplayGroup? {
		return jobDisplayGroupBox.query {
			equal(JobDisplayGroup_.groupId, jobDisplayGroupId)
		}.findFirst()
	}

	fun getActiveJobsFromJobDisplayGroup(jobDisplayGroupId: Long): List<Job> {
		// A missing group yields an empty list rather than null.
		val jobs = getJobDisplayGroup(jobDisplayGroupId)?.visibleJobs()?.filter { it.isAvailable } ?: listOf()
		return getSortedJobsByPreference(jobs)
	}

	private fun getSortedJobsByPreference(jobs: List<Job>): List<Job> {
		// Bounty puts the highest value first, while Distance and Name sort ascending; these sorts
		// are stable, so equal values keep their incoming order.
		return when(UserPreferences.dashboardJobCategoryDetailSortPreference) {
			Bounty -> jobs.sortedByDescending { it.bounty }
			Distance -> jobs.sortedBy { it.distance }
			Name -> jobs.sortedBy { it.nameLine1 }
		}
	}

	fun getJobsFromJobTargetIds(jobTargetIds: List<Long>): List<Job> {
		return getSortedJobsByPreference(
			jobBox.query {
				// Matches jobs whose jobTargetId is any of the given IDs; the query's own order is
				// then replaced by the preference sort.
				`in`(Job_.jobTargetId, jobTargetIds.toLongArray())
			}.find()
		)

	}
}
