package fieldagent.features.jobexecute

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import net.brivovex.MainActivity
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.business.getJobExecuteDeepLinkQueryParams
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.testing.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Job execution from the app's start: the seed's job 9001, reserved, holds every question type. */
class JobExecuteTest : AppTestBase() {
    private val repository = JobRepository()
    private lateinit var activity: MainActivity
    private lateinit var viewModel: JobExecuteViewModel

    @Before
    fun reserveAndOpenTheJob() {
        openDatabase()
        assertTrue(logIn().wasSuccessful())
        runBlocking { repository.fetchJobs(false, chicago, null) {} }
        var reserved = false
        JobsViewModel(app).acceptJob(repository.getJob(9001)!!, chicago, onJobSuccessfullyAccepted = { reserved = true })
        waitUntil("the reservation", 30_000) { reserved && repository.getJob(9001)?.status == Job.Status.ACCEPTED.value }
        activity = launchApp().get()
        DeepLinkNavHelper.navigate(DeepLinkDestination.JobExecute, repository.getJob(9001)!!.getJobExecuteDeepLinkQueryParams())
        waitUntil("the job-execution screen") { screen() is JobExecuteFragment }
        viewModel = ViewModelProvider(activity)[JobExecuteViewModel::class.java]
    }

    private fun screen(): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            ?: activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

    private fun question(infoRequestId: Long): JobInfoRequest =
        viewModel.job!!.jobInfoRequests.first { it.infoRequestId == infoRequestId }

    @Test
    fun theJobOpensOnItsFirstQuestion() {
        assertNotNull(viewModel.job)
        assertEquals(1001L, viewModel.parentQuestions.first().infoRequestId)
    }
}
