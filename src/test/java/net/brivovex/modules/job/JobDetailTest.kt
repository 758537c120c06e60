package net.brivovex.modules.job

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import net.brivovex.R
import net.brivovex.ui.web.HtmlWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J17: a job's detail from the list shows its instructions, reserve button and map; a job-detail
 * link to a job not in the list fetches it from the server, and one to an unknown job says so.
 */
class JobDetailTest : FindJobsTestBase() {

    private fun instructions() = shadowOf(fragment<net.brivovex.ui.job.detail.JobDetailFragment>().view<HtmlWebView>(R.id.job_web_view)).lastLoadDataWithBaseURL?.data.orEmpty()

    @Test
    fun aJobsDetailShowsItsInstructionsAndOpensItsMap() {
        searchNear(41.8858, -87.6229)
        showAsList()
        val detail = openFromList(9001)
        waitUntil("the instructions show") { "Check the cereal display" in instructions() }
        assertEquals("Shelf Display Audit", detail.view<TextView>(R.id.title_text_view).text.toString())
        assertEquals(View.VISIBLE, detail.view<Button>(R.id.accept_job_button).visibility)
        assertEquals("Reserve", detail.view<Button>(R.id.accept_job_button).text.toString())

        detail.view<View>(R.id.location_container).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        assertTrue(map.data.toString().startsWith("geo:41.8858,-87.6229"))

        pressBack()
        // The Los Angeles job is not among the Chicago results: its link fetches it.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:${server.port()}/applinks/job-detail/?jt=9009")))
        val fetched = shownDetail(9009)
        waitUntil("the fetched job shows") { fetched.view<TextView>(R.id.title_text_view).text.toString() == "Storefront Photo" }
        assertEquals(View.VISIBLE, fetched.view<Button>(R.id.accept_job_button).visibility)

        pressBack()
        // A link to a job that the server doesn't know says so.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:${server.port()}/applinks/job-detail/?jt=97531")))
        assertEquals("This job is no longer available.", dialogTitled("Job unavailable").message)
    }
}
