/*
 * Tests JobRepository against the test server after a login and one search near chicago, which
 * every test starts from. The tests cover stored jobs and display groups, and the search API path
 * that also stores objectives and traits. They also cover reserving and cancelling, submitting an
 * answer, and job filters. Status changes land through background work, so awaitStatus polls the
 * database for up to 30 seconds instead of reading right after a call returns.
 */
package net.brivovex.core.business.repositories

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import net.brivovex.core.business.helpers.fetchAndProcessJobs
import net.brivovex.core.business.helpers.JobFilter
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobInfoRequestResponse
import net.brivovex.testing.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Date

class JobRepositoryTest : AppTestBase() {
    private lateinit var repository: JobRepository

    @Before
    fun searchAsTheSeedAgent() = runBlocking<Unit> {
        openDatabase()
        assertTrue(logIn().wasSuccessful())
        repository = JobRepository()
        waitForSearchThrottle()
        // A failed search fails setup, so no test runs on an empty store.
        assertTrue(repository.fetchJobs(false, chicago, null) {}.httpResponseHelper.wasSuccessful())
    }

    @Test
    fun aSearchStoresJobsAndTheirGroups() {
        // Job 9001 from the search is available and in group 1; the group titles must come back in
        // this order.
        val job = repository.getJob(9001)!!
        assertEquals(Job.Status.AVAILABLE.value, job.status)
        assertEquals(1L, job.jobDisplayGroup.target.groupId)
        assertEquals(listOf("Featured Jobs", "Quick Tasks"), repository.getJobDisplayGroups().map { it.title })
        assertTrue(repository.getListViewJobs().any { it.jobTargetId == 9002L })
    }

    @Test
    fun theSearchApiStoresJobsWithTheirObjectivesAndTraits() = runBlocking<Unit> {
        // Clearing first means the jobs read back can only come from fetchAndProcessJobs, not from
        // the setup search.
        ObjectBox.clearDatabase()
        // coroutineScope returns only after every child coroutine started inside it has finished,
        // so the store is filled before getJob runs.
        coroutineScope { fetchAndProcessJobs(repository, null, chicago, ProfileRepository(), BriefcaseRepository()) }
        val job = repository.getJob(9001)!!
        assertEquals("Lakeside Grocery", repository.getObjective(job.objectiveId)!!.description)
        assertEquals(listOf("Photo job"), job.traits.map { it.label })
        assertEquals(1L, job.jobDisplayGroup.target.groupId)
    }

    /** Waits for the background work to move the job to [status]. */
    private fun awaitStatus(jobTargetId: Long, status: Job.Status): Job {
        // The timeout is 30000 ms; a job that is missing keeps the wait going, because the null
        // status never equals the target.
        waitUntil("job $jobTargetId to reach $status", 30_000) { repository.getJob(jobTargetId)?.status == status.value }
        // Reads the job again after the wait, so callers get the copy that holds the new status.
        return repository.getJob(jobTargetId)!!.also { assertEquals(status.value, it.status) }
    }

    @Test
    fun acceptAndCancelMoveAJobsStatus() = runBlocking<Unit> {
        assertTrue(repository.acceptJob(repository.getJob(9001)!!, chicago).wasSuccessful())
        val accepted = awaitStatus(9001, Job.Status.ACCEPTED)
        assertTrue(repository.getReservedJobs().any { it.jobTargetId == 9001L })

        assertTrue(repository.cancelJob(accepted, "test").httpResponseHelper.wasSuccessful())
        // A cancelled reservation is removed from the store entirely rather than set to another
        // status.
        assertNull(repository.getJob(9001))
    }

    @Test
    fun aSubmissionSendsItsResponses() = runBlocking<Unit> {
        assertTrue(repository.acceptJob(repository.getJob(9001)!!, chicago).wasSuccessful())
        val job = awaitStatus(9001, Job.Status.ACCEPTED)
        // The answer goes to question 1007 of the accepted job.
        val question = job.jobInfoRequests.first { it.infoRequestId == 1007L }
        val answer = JobInfoRequestResponse.createNewResponse(question).apply { textValue = "All good"; changeDateTime = Date() }
        ObjectBox.get().boxFor(JobInfoRequestResponse::class.java).put(answer)
        // After the answer is saved in its own box, the question's response order is updated and
        // the question saved again, before submitJob reads it.
        question.updateResponseOrder()
        ObjectBox.get().boxFor(question.javaClass).put(question)

        repository.submitJob(job)
        // submitJob's result isn't read; success shows only as the stored status, and then as the
        // answer's submitted flag.
        awaitStatus(9001, Job.Status.SUBMISSION_SUCCESSFUL)
        assertTrue(ObjectBox.get().boxFor(JobInfoRequestResponse::class.java).get(answer.id).submitted)
    }

    @Test
    fun jobFiltersHideTheirJobs() {
        assertTrue(repository.getListViewJobs().any { it.jobTargetId == 9006L })
        // The Alcohol filter hides job 9006 from the list, and it is switched back off at the end,
        // leaving the preference as the test found it.
        repository.setJobFilterPreference(JobFilter.Alcohol, true)
        assertFalse(repository.getListViewJobs().any { it.jobTargetId == 9006L })
        repository.setJobFilterPreference(JobFilter.Alcohol, false)
    }
}
