/*
 * A grouped row in the flat list opens the job group screen, which lists three jobs and a limit of
 * two, and swipes reserve jobs until that limit closes the group. Each loop pass lays out the
 * group's list, swipes the first row whose job is still available, confirms the success dialog,
 * and then waits until the count of accepted or reserving jobs reaches the pass number or the
 * screen has left the group. The last check counts the reserved jobs in the local repository whose
 * job id is 5002.
 */
package net.brivovex.modules.job

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.brivovex.R
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.modules.job.available.FindJobsListFragment
import net.brivovex.modules.job.group.JobGroupArrayAdapter
import net.brivovex.modules.job.group.JobGroupFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** J16: a job group opens from the list with its jobs and limit; swipes reserve up to that limit. */
class JobGroupTest : FindJobsTestBase() {

    @Test
    fun aJobGroupShowsItsJobsAndReservesOne() {
        searchNear(41.8858, -87.6229)
        showAsList()
        val list = fragment<FindJobsListFragment>().view<RecyclerView>(R.id.list_view)
        // The first grouped job in list order stands for its group; clicking that row's front
        // layout opens the group screen rather than a job detail.
        val groupRow = listedJobs().first { it.isGrouped() }
        rowOf(list, groupRow.jobTargetId).itemView.findViewById<View>(R.id.frontLayout).performClick()
        waitUntil("the job group shows") { nav.currentDestination?.id == R.id.job_group_fragment }
        settle()

        val group = fragment<JobGroupFragment>()
        val jobs = group.view<RecyclerView>(R.id.job_group_list)
        val adapter = jobs.adapter as JobGroupArrayAdapter
        waitUntil("the group's jobs are listed") { adapter.jobs.size == 3 }
        assertEquals(setOf(9002L, 9003L, 9004L), adapter.jobs.map { it.jobTargetId }.toSet())
        assertEquals("Select up to 2", group.view<TextView>(R.id.restriction_label).text.toString())

        // A swipe reserves a job; the limit of two closes the group once both are reserved.
        for (reserved in 1..2) {
            // rows() measures and lays out the list so that findViewHolderForAdapterPosition has
            // holders; indexOfFirst skips the jobs reserved in earlier passes.
            jobs.rows()
            val row = jobs.findViewHolderForAdapterPosition(adapter.jobs.indexOfFirst { it.isAvailable })!!
            swipe(jobs, row, ItemTouchHelper.END)
            dialogTitled("Success").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The second condition is needed because the second reservation fills the limit and
            // the group closes, so the adapter may never be seen holding two.
            waitUntil("reservation $reserved is held") { adapter.jobs.count { it.isAccepted || it.isReserving } == reserved || nav.currentDestination?.id != R.id.job_group_fragment }
        }
        waitUntil("the full group closes") { nav.currentDestination?.id == R.id.find_jobs_fragment }
        assertEquals(2, JobRepository().getReservedJobs().count { it.jobId == 5002L })
    }
}
