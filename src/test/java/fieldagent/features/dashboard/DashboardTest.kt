package fieldagent.features.dashboard

import android.view.View
import com.google.android.material.tabs.TabLayout
import fieldagent.features.BetaHomeTestBase
import net.brivovex.R
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.modules.job.available.FindJobsFragment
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

        // Each button opens find jobs as the dashboard's: without its tabs, on the list or the map.
        for ((button, tab) in listOf(R.id.fadashboard_button1 to 0, R.id.fadashboard_button2 to 1)) {
            activity.findViewById<View>(button).performClick()
            await("find jobs") { screen is FindJobsFragment }
            val tabs = activity.findViewById<TabLayout>(R.id.tabs)
            assertEquals(listOf(false, tab), listOf(tabs.isShown, tabs.selectedTabPosition))
            navController.popBackStack()
            await("the dashboard") { screen is DashboardFragment }
        }
    }

    private val tabs = listOf("Home", "Active", "Earnings", "Explore", "Account")
}
