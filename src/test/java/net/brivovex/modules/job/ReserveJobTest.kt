/*
 * Reserving job 9001 from its detail and confirming it brings a success dialog, whose negative
 * button returns to the list. The active work tab's badge then counts one reserved job, and the
 * job leaves the flat list.
 */
package net.brivovex.modules.job

import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.brivovex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J18: reserving from a job's detail puts the job under active work. */
class ReserveJobTest : FindJobsTestBase() {

    @Test
    fun aReservedJobCountsUnderActiveWork() {
        searchNear(41.8858, -87.6229)
        showAsList()
        openFromList(9001).view<Button>(R.id.accept_job_button).performClick()
        dialogTitled("Reserve this job?").getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // "Job search" goes back to the list.
        dialogTitled("Success").getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil("back on the list") { nav.currentDestination?.id == R.id.find_jobs_fragment }
        settle()

        // getBadge returns null when the item has no badge, so the !! fails the test if the
        // reservation created none.
        val activeWork = activity.findViewById<BottomNavigationView>(R.id.tab_bar_layout).getBadge(R.id.nav_graph_active)!!
        assertEquals(1, activeWork.number)
        assertTrue(activeWork.isVisible)
        waitUntil("the reserved job leaves the list") { listedJobs().none { it.jobTargetId == 9001L } }
    }
}
