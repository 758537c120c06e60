package fieldagent.features.briefcase

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import fieldagent.features.BetaHomeTestBase
import kotlinx.coroutines.runBlocking
import net.brivovex.R
import net.brivovex.core.business.repositories.JobRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class BriefcaseTest : BetaHomeTestBase() {

    private val briefs get() = activity.findViewById<RecyclerView>(R.id.briefcase_recycler_view)

    /** The titles of the briefs that the selected tab lists. */
    private fun listed(): List<String> =
        (0 until (briefs?.childCount ?: 0)).mapNotNull { briefs.getChildAt(it).findViewById<android.widget.TextView>(R.id.brief_title)?.text?.toString() }

    @Test
    fun theBriefcaseListsBriefsByCategoryAndABriefRunsToItsBriefing() {
        launchDashboard()
        selectTab(R.id.faexplore_nav_graph)
        // The card takes taps once the briefs have updated.
        await("the briefcase card") { "2 available briefings" in texts() && activity.findViewById<View>(R.id.briefcase_card_spinner).visibility == View.GONE }
        activity.findViewById<View>(R.id.briefcase_card).performClick()

        // The first tab, the app's own Assignments, holds every open brief; then a tab a category.
        await("the briefcase") { navController.currentDestination?.id == R.id.fabriefcase_briefcase_fragment && listed().size == 2 }
        val tabs = activity.findViewById<TabLayout>(R.id.briefcase_tabs)
        assertEquals(listOf("Assignments", "Essentials", "Job Guides"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Getting started", "Taking good shelf photos"), listed())
        tabs.getTabAt(2)!!.select()
        await("the job guides") { listed() == listOf("Taking good shelf photos") }

        // Opening a brief fetches its questions (/brief/2/) and then asks for the job-execution
        // screen, which is not in this build yet: the navigation finds no destination.
        briefs.getChildAt(0).performClick()
        val noJobExecution = assertThrows(IllegalArgumentException::class.java) { await("the brief to open") { false } }
        assertTrue(noJobExecution.message!!.contains("fieldagent://app/job-execute?brief_id=2&"))

        // Job execution ends a brief with /briefing/create/ through the repository; back on the
        // explore tab, the card counts one open brief.
        assertTrue(runBlocking { JobRepository().createBriefing(2) }.httpResponseHelper.wasSuccessful())
        activity.onBackPressed()
        await("one open brief") { navController.currentDestination?.id == R.id.faexplore_fragment && "1 available briefings" in texts() }
    }
}
