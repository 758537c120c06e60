package fieldagent.features.briefcase

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import fieldagent.features.BetaHomeTestBase
import androidx.lifecycle.ViewModelProvider
import fieldagent.features.jobexecute.JobExecuteViewModel
import net.brivovex.R
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.JobInfoRequest
import org.junit.Assert.assertEquals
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

        // Opening a brief fetches its questions (/brief/2/) and runs it in job execution; the
        // agent answers, and the check mark on the last question ends it with /briefing/create/.
        briefs.getChildAt(0).performClick()
        await("the brief's questions") { navController.currentDestination?.id == R.id.fajobexecute_job_execute_fragment }
        val viewModel = ViewModelProvider(activity)[JobExecuteViewModel::class.java]
        val question = ObjectBox.boxFor(JobInfoRequest::class.java).all.first { it.infoRequestId == 6102L }
        activity.findViewById<View>(R.id.nextQuestionButton).performClick()
        await("the check mark") { activity.findViewById<View>(R.id.complete_brief_check_mark)?.isShown == true }
        viewModel.saveAnswer(question.id, "Y")
        // The answer to the last question leaves the brief there: the agent's tap on the check mark ends it.
        val answered = System.currentTimeMillis()
        await("a moment after the answer") { System.currentTimeMillis() > answered + 1000 }
        assertEquals(R.id.fajobexecute_job_execute_fragment, navController.currentDestination?.id)
        activity.findViewById<View>(R.id.complete_brief_check_mark).performClick()
        await("the briefing") { navController.currentDestination?.id == R.id.fabriefcase_briefcase_fragment }
        assertTrue(server.served().any { it.endsWith("/briefing/create/") })

        // Back on the explore tab, the card counts one open brief.
        activity.onBackPressed()
        await("one open brief") { navController.currentDestination?.id == R.id.faexplore_fragment && "1 available briefings" in texts() }
    }
}
