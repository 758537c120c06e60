package net.brivovex.modules.job

import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.model.LatLng
import net.brivovex.R
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.helpers.FetchJobsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J19: the latest app message shows once, after the search that brings it. */
class LatestMessageTest : FindJobsTestBase() {

    @Test
    fun theLatestMessageShowsOnceAfterASearch() {
        // The app's start searched too, and showed the message if this process had not stored its
        // date yet (the first test that searches).
        if (nav.currentDestination?.id == R.id.latest_message_dialog_fragment) closeTheMessage()
        // One process runs every test: the app has not seen this message yet, as on a new install.
        UserInformationV2.lastAppMessageDate = "0"
        waitForSearchThrottle()
        findJobs.startJobSearchForMapPosition(LatLng(41.8858, -87.6229))
        waitUntil("the message shows") { nav.currentDestination?.id == R.id.latest_message_dialog_fragment }
        settle()
        val message = shownDialog()
        val page = shadowOf(message.findViewById<android.webkit.WebView>(R.id.webview)!!).lastLoadDataWithBaseURL
        assertEquals("<p>Welcome to the local test server. New jobs are posted every morning.</p>", page.data)

        closeTheMessage()

        waitForSearchThrottle()
        findJobs.startJobSearchForMapPosition(LatLng(41.8858, -87.6229))
        waitUntil("the search ends") { FetchJobsHelper.isFetchingJobs.value == false }
        settle()
        assertTrue(nav.currentDestination?.id == R.id.find_jobs_fragment)
    }

    private fun closeTheMessage() {
        settle()
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the message closes") { nav.currentDestination?.id == R.id.find_jobs_fragment }
    }
}
