/*
 * Uses FindJobsTestBase's search, list, detail and dialog helpers to have a job taken by another
 * agent after it was found, then reaches it two ways. Reserving it from the list ends in the
 * already-taken alert and returns to a list without the job. Opening it by link shows a message in
 * place of the reserve button.
 */
package net.brivovex.modules.job

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import net.brivovex.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J18: a job that another agent took can't be reserved: the app says so. */
class AlreadyTakenTest : FindJobsTestBase() {

    @Test
    fun reservingAJobAnotherAgentTookShowsTheAlreadyTakenAlert() {
        // The search coordinates decide which jobs the list and detail later show.
        searchNear(41.8858, -87.6229)
        showAsList()
        // The job is taken only after the search, so the list still shows 9001 while the server no
        // longer offers it.
        takeAsAnotherAgent(9001)

        openFromList(9001).view<Button>(R.id.accept_job_button).performClick()
        // Confirming the reserve dialog sends the reservation that the server refuses.
        dialogTitled("Reserve this job?").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val taken = dialogTitled("Job already taken")
        assertEquals("Another agent has already taken this job.", taken.message)

        taken.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("back on the list") { nav.currentDestination?.id == R.id.find_jobs_fragment }
        // The list must also be non-empty, so a list emptied during reload can't pass the none
        // check.
        waitUntil("the taken job leaves the list") { listedJobs().isNotEmpty() && listedJobs().none { it.jobTargetId == 9001L } }
    }

    @Test
    fun theDetailOfAJobAnotherAgentHoldsOffersNoReservation() {
        searchNear(41.8858, -87.6229)
        takeAsAnotherAgent(9009)
        // An applinks path with the job in jt, handed to the running activity by newIntent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:${server.port()}/applinks/job-detail/?jt=9009")))
        val detail = shownDetail(9009)
        waitUntil("the detail says it can't be reserved") { detail.view<View>(R.id.message_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, detail.view<Button>(R.id.accept_job_button).visibility)
        val message = detail.view<TextView>(R.id.message_text_view).text.toString()
        // The message must equal one of the strings faui_fun_error_message_1 to _8, looked up by
        // name, so any of the eight passes.
        assertEquals(true, message in (1..8).map { activity.getString(activity.resources.getIdentifier("faui_fun_error_message_$it", "string", activity.packageName)) })
    }
}
