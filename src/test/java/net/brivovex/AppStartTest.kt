/*
 * Runs the whole app under Robolectric against the test server and follows a session from start to
 * end. It covers what a launch shows with and without a session, deep links, the terms screen, the
 * calls that keep a session up, log out, and alarms set for reservations. Each test logs in
 * through AppTestBase, then polls with waitUntil, because the app's work finishes on the looper
 * and other threads. Results are read back from the screen, the server's list of served requests,
 * UserInformation, the alarm and notification services, and the database.
 */
package net.brivovex

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import net.brivovex.core.business.repositories.ProfileRepository
import net.brivovex.core.api.RegisterFCMAsyncTask
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.auth.TokenHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.JobTriggerDateTime
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.helpers.FieldAgentUtilities
import net.brivovex.modules.terms.AcceptTermsActivity
import net.brivovex.testing.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J1 to J6: the app's start, deep links, terms, session upkeep, log out, date triggers. */
class AppStartTest : AppTestBase() {

    @Before
    fun emptyDatabaseAndAllowLocation() {
        // Runs before every test, so each starts with the database opened and both location
        // permissions granted; the searches and reservations below pass a location.
        openDatabase()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * findNavController throws while no NavController is attached to the host yet, which is why
     * callers wrap this.
     */
    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    /**
     * Reports false instead of throwing while the nav host isn't ready, so waitUntil keeps polling
     * through the first frames.
     */
    private fun MainActivity.showing(id: Int) = runCatching { destination() == id }.getOrDefault(false)

    /** The find-jobs tab, perhaps under the latest-message dialog that a search brings up. */
    private fun MainActivity.onHomeTab() =
        runCatching { findNavController(R.id.nav_host_fragment).getBackStackEntry(R.id.find_jobs_fragment) }.isSuccess

    @Test
    fun launchShowsTheLandingPageWithoutASessionAndTheHomeTabWithOne() {
        // Signed out, the app returns to the country last used: here the stand-in's address.
        UserInformation.setPreviousCountryCode(Country.FieldAgentLocaleCode.CUSTOM_IP_ADDRESS.name)
        // Without a login the launch stops on the landing page, and the tab bar is hidden there.
        val first = launchApp().get()
        waitUntil("the landing page") { first.showing(R.id.landing_page) }
        assertEquals(View.GONE, first.findViewById<BottomNavigationView>(R.id.tab_bar_layout).visibility)

        // The same app launched again after logIn skips the landing page and opens the find-jobs
        // tab.
        assertTrue(logIn().wasSuccessful())
        val again = launchApp().get()
        waitUntil("the find-jobs tab") { again.onHomeTab() }
        val tabs = again.findViewById<BottomNavigationView>(R.id.tab_bar_layout).menu
        // The five tabs must appear in exactly this menu order.
        assertEquals(listOf(R.id.nav_graph_search, R.id.nav_graph_active, R.id.faearnings_nav_graph, R.id.faexplore_nav_graph, R.id.faaccount_nav_graph),
            (0 until tabs.size()).map { tabs.getItem(it).itemId })
    }

    @Test
    fun aDeepLinkOpensItsDestinationAndALinkForAnotherServerShowsTheAlert() {
        assertTrue(logIn().wasSuccessful())
        // A link to the test server's own host and port is taken as a deep link; job 9001 is
        // passed in the j query parameter.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:${server.port()}/job-detail?j=9001"))
        val controller = launchApp(link)
        val activity = controller.get()
        waitUntil("job detail") { activity.showing(R.id.job_detail_fragment) }

        // newIntent hands a second link to the running activity; its host isn't the server the app
        // talks to, so the unsupported-link alert is expected.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://usapp.gigtasks.example/job-detail?j=9001")))
        // Job 9001 is unknown to the server, so job detail may also show its own alert, before or after.
        val unsupported = activity.getString(R.string.unsupported_deep_link)
        // All shown dialogs are searched by message text rather than only the latest, since job
        // detail's own alert may open before or after this one.
        waitUntil("the unsupported-link alert") { ShadowDialog.getShownDialogs().any { it.isShowing && it.messageText() == unsupported } }
    }

    @Test
    fun acceptingTheTermsPostsTheActionAndDecliningLogsOut() {
        assertTrue(logIn().wasSuccessful())
        // Marks terms as not accepted so the screen behaves as for an agent who has yet to accept.
        UserInformation.setAcceptedTerms(false)
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().get()
        val accept = terms.findViewById<Button>(R.id.acceptTermsButton)
        terms.findViewById<CheckBox>(R.id.acceptPrivacyPolicyCheckBox).performClick()
        // After only the privacy box, accept stays disabled; it needs the participation box as
        // well.
        assertFalse("accept waits for the second box", accept.isEnabled)
        terms.findViewById<CheckBox>(R.id.acceptParticipationAgreementCheckBox).performClick()
        accept.performClick()
        waitUntil("the terms to close") { terms.isFinishing }
        // served() lists requests as "METHOD path" strings, so a plain membership test finds the
        // posted action.
        assertTrue("POST /api/v3/log-user-action/" in server.served())
        assertTrue(UserInformation.hasAcceptedTerms())

        // A second terms screen; declining ends the session before the click returns, as the check
        // right after it requires.
        val again = Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().get()
        again.findViewById<Button>(R.id.declineTermsButton).performClick()
        assertFalse(AgentSession.hasSession())
    }

    @Test
    fun theSessionCallsReachTheServer() {
        assertTrue(logIn().wasSuccessful())
        val activity = launchApp().get()
        waitUntil("the find-jobs tab") { activity.onHomeTab() }
        // The config and session updates come from background work after launch, so both are
        // polled rather than read once.
        waitUntil("the config update") { "POST /api/v3/update-config/" in server.served() }
        waitUntil("the session update on navigation") { "POST /api/v3/update-session/" in server.served() }

        // Without a token, one is fetched before the next call of the REST API.
        TokenHelper.setToken("")
        runBlocking { ProfileRepository().fetchProfile() }
        val served = server.served()
        // indexOf gives the first token request and must fall in 0 until the last profile GET; a
        // missing token request gives -1 and fails. For example, auth at 7 and profile at 8
        // passes.
        assertTrue(served.indexOf("POST /api/api-token-auth/") in 0 until served.lastIndexOf("GET /api/profile/"))

        // The task runs off the calling thread; the stored registered flag is polled before the
        // server's list is checked.
        RegisterFCMAsyncTask("push-token").execute()
        waitUntil("the push token registration") { UserInformation.wasFCMTokenRegistered() }
        assertTrue("POST /api/v3/register-notification-token/" in server.served())
    }

    @Test
    fun logOutReturnsToTheLandingPage() {
        assertTrue(logIn().wasSuccessful())
        val activity = launchApp().get()
        waitUntil("the find-jobs tab") { activity.onHomeTab() }
        // Log out clears the session at once, yet keeps the previous country code, so the next
        // landing page still points at the test server.
        FieldAgentUtilities.logout(activity, "user_initiated")
        assertFalse(AgentSession.hasSession())
        assertEquals(Country.FieldAgentLocaleCode.CUSTOM_IP_ADDRESS.name, UserInformation.getPreviousCountryCode())
        // The activity that logout started is relaunched to check that it leads to the landing
        // page.
        val restart = shadowOf(activity).nextStartedActivity
        val next = launchApp(restart).get()
        waitUntil("the landing page") { next.showing(R.id.landing_page) }
    }

    @Test
    fun aReservationsDateTriggerPostsItsNotification() {
        assertTrue(logIn().wasSuccessful())
        val repository = JobRepository()
        // As in every search here, the throttle wait precedes fetchJobs so the search is not
        // refused.
        waitForSearchThrottle()
        runBlocking { repository.fetchJobs(false, chicago, null) {} }
        // Two reservations, two triggers: each has its own alarm and posts its own notification.
        for (id in listOf(9001L, 9003L)) {
            var reserved = false
            // A new view model per reservation; its success callback flips the flag that waitUntil
            // polls.
            JobsViewModel(app).acceptJob(repository.getJob(id)!!, chicago, onJobSuccessfullyAccepted = { reserved = true })
            waitUntil("the reservation") { reserved }
        }

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Exactly one alarm per reservation must be scheduled.
        assertEquals(2, alarms.size)
        // Sending each alarm's PendingIntent by hand fires it now; two notifications must follow,
        // and the stored trigger rows must all be gone afterwards.
        alarms.forEach { it.operation!!.send() }
        waitUntil("the notifications") {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size == 2
        }
        assertTrue(ObjectBox.get().boxFor(JobTriggerDateTime::class.java).all.isEmpty())
    }

    /**
     * AlertDialog shows its message in the view with id android.R.id.message; this returns null
     * when a dialog has no such view.
     */
    private fun Dialog.messageText() = findViewById<TextView>(android.R.id.message)?.text?.toString()
}
