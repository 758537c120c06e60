package fieldagent.features.dashboard

import fieldagent.features.BetaHomeTestBase
import net.brivovex.R
import net.brivovex.core.business.helpers.FetchJobsHelper
import org.junit.Assert.assertEquals
import org.junit.Test

class DashboardTest : BetaHomeTestBase() {

    @Test
    fun theDashboardShowsTheCategoriesWithTheirCounts() {
        launchDashboard()
        assertEquals(R.id.dashboard_fragment, navController.currentDestination?.id)

        // The start fetches jobs around the phone's fix; each category counts its visible,
        // available jobs, in the categories' sort order: the three price checks of Quick Tasks
        // share a job, which counts once.
        await("the categories with their counts") {
            FetchJobsHelper.isFetchingJobs.value == false && texts().dropWhile { it != "Explore jobs near you" } == listOf("Explore jobs near you", "Featured Jobs", "3 jobs", "Quick Tasks", "3 jobs") + tabs
        }
        assertEquals(listOf("Job list", "Map"), texts().dropWhile { it != "Job list" }.take(2))
    }

    private val tabs = listOf("Home", "Active", "Earnings", "Explore", "Account")
}
