/*
 * A swipe toward the end on a flat-list row hides a job, and the hidden jobs screen, reached from
 * the options, brings it back: first through one row's unhide button, then through the unhide-all
 * menu item. The base class drives the app: searchNear fills the results around Chicago,
 * showAsList switches to the flat list, and pressBack returns to the list and waits for the
 * refetch. After each change the test checks the options' hidden count, the hidden list's adapter
 * count and which jobs the flat list holds.
 */
package net.brivovex.modules.job

import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.brivovex.R
import net.brivovex.core.business.models.v2.Job
import net.brivovex.modules.job.available.FindJobsOptionsFragment
import net.brivovex.modules.job.available.FindJobsListFragment
import net.brivovex.modules.job.hidden.HiddenJobsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem

/** J14: a swipe hides a job; the hidden jobs screen unhides it, one by one or all at once. */
class HideJobsTest : FindJobsTestBase() {

    /**
     * The row is found by job id in the adapter's current list, so the wait matters: the next hide
     * looks rows up in that list and must see it without this job.
     */
    private fun hide(jobTargetId: Long) {
        val list = fragment<FindJobsListFragment>().view<RecyclerView>(R.id.list_view)
        swipe(list, rowOf(list, jobTargetId), ItemTouchHelper.END)
        waitUntil("job $jobTargetId leaves the list") { listedJobs().none { it.jobTargetId == jobTargetId } }
    }

    @Test
    fun aHiddenJobLeavesTheListUntilItIsUnhidden() {
        searchNear(41.8858, -87.6229)
        showAsList()
        // Two jobs are hidden so that unhiding one still leaves one hidden, which tells the single
        // unhide apart from unhide-all.
        hide(9006)
        hide(9001)

        openOptions()
        assertEquals("Hidden jobs: 2", fragment<FindJobsOptionsFragment>().view<TextView>(R.id.hidden_jobs_text).text.toString())
        fragment<FindJobsOptionsFragment>().view<Button>(R.id.hidden_jobs_button).performClick()
        waitUntil("the hidden jobs show") { nav.currentDestination?.id == R.id.hidden_jobs_fragment }
        settle()
        val hidden = fragment<HiddenJobsFragment>().view<ListView>(R.id.hiddenJobListView)
        assertEquals(2, hidden.adapter.count)
        // The hidden list's order isn't relied on, so the row is picked by job id; getView builds
        // that row on its own, so its unhide button can be clicked without the ListView laying
        // out.
        val row = (0 until hidden.adapter.count).first { (hidden.adapter.getItem(it) as Job).jobTargetId == 9006L }
        hidden.adapter.getView(row, null, hidden).findViewById<Button>(R.id.job_unhide).performClick()
        waitUntil("one job stays hidden") { hidden.adapter.count == 1 }

        // The first back lands on the options, whose text now counts one hidden job; the second
        // returns to the list, where 9006 shows again and 9001 stays out.
        pressBack(R.id.find_jobs_options_fragment)
        assertEquals("Hidden jobs: 1", fragment<FindJobsOptionsFragment>().view<TextView>(R.id.hidden_jobs_text).text.toString())
        pressBack()
        waitUntil("the unhidden job is listed again") { listedJobs().any { it.jobTargetId == 9006L } }
        assertFalse(listedJobs().any { it.jobTargetId == 9001L })

        openOptions().view<Button>(R.id.hidden_jobs_button).performClick()
        waitUntil("the hidden jobs show") { nav.currentDestination?.id == R.id.hidden_jobs_fragment }
        // onOptionsItemSelected returns true when the fragment handles unhide_all; the two backs
        // then lead to a list where 9001 shows again.
        @Suppress("DEPRECATION")
        assertTrue(fragment<HiddenJobsFragment>().onOptionsItemSelected(RoboMenuItem(R.id.unhide_all)))
        pressBack(R.id.find_jobs_options_fragment)
        pressBack()
        waitUntil("every job is listed again") { listedJobs().any { it.jobTargetId == 9001L } }
    }
}
