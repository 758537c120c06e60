/*
 * The active work tab lists the agent's reserved jobs with one row kind per job status, and each
 * row's actions. Before each test the agent logs in and jobs around chicago are fetched into the
 * local repository; reserve accepts a job through JobsViewModel and waits for its success
 * callback, while store writes a changed copy of the job straight into the ObjectBox box.
 * openActiveTab launches the app and selects the tab; row and viewType find a job's position in
 * the ListView adapter and build or classify its row. Feature flag providers that a test adds are
 * cleared after it.
 */
package net.brivovex.modules.job.reserved

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDeepLinkRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import fieldagent.features.AccountTabTestBase
import fieldagent.libraries.featureflags.Feature
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.FeatureFlagManager
import fieldagent.libraries.featureflags.RuntimeFeatureFlagProvider
import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.brivovex.R
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.business.repositories.AcceptJobParser
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.FieldAgentDeepLinkNavImplementation
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.viewmodels.JobsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J20: the active work tab lists the agent's reserved jobs, one row per state, with their actions. */
class ActiveWorkTest : AccountTabTestBase() {
    /**
     * One hour in milliseconds; windows are set relative to now, so 48 * hour is two days ahead.
     */
    private val hour = 3_600_000L

    @Before
    fun logInWithJobsNearby() {
        openDatabase()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertTrue(logIn().wasSuccessful())
        waitForSearchThrottle()
        // The fetch stores the nearby jobs locally, which job(id) later reads; the throttle wait
        // lets it reach the server.
        runBlocking { JobRepository().fetchJobs(false, chicago, null) {} }
    }

    @After
    fun clearFeatureFlags() {
        // Clearing the providers keeps the flag that theComposeListShowsWhenActiveWorkUpdateIsOn
        // enables out of the tests after it.
        FeatureFlagManager.providers.clear()
    }

    /**
     * The !! fails the test at once if the job isn't stored.
     */
    private fun job(id: Long): Job = JobRepository().getJob(id)!!

    /** Reserves the job at the server through the app's own view model. */
    private fun reserve(id: Long) {
        // The callback sets the flag, and the wait polls it until the reservation has come back.
        var reserved = false
        JobsViewModel(app).acceptJob(job(id), chicago, onJobSuccessfullyAccepted = { reserved = true })
        waitUntil("the reservation of $id") { reserved }
    }

    /** Stores the job in a state that the app reaches by itself only over time or in the background. */
    private fun store(id: Long, change: Job.() -> Unit) = ObjectBox.boxFor(Job::class.java).put(job(id).apply(change))

    private fun openActiveTab() {
        // The launched activity is kept in the base class's activity, which view, screen and the
        // dialog helpers use.
        activity = launchApp().get()
        activity.findViewById<BottomNavigationView>(R.id.tab_bar_layout).selectedItemId = R.id.nav_graph_active
        waitFor("the active tab") { screen() is ActiveWorkFragment }
    }

    private fun list(): ListView = view(R.id.list_view)

    /** The row the list shows for the job, as the list builds it. */
    private fun row(id: Long): View {
        // The wait is needed because the adapter may not hold the job yet; getView with a null
        // convertView then builds a fresh row from the job as it is stored now.
        waitFor("the row of $id") { (0 until list().adapter.count).any { (list().adapter.getItem(it) as Job).jobTargetId == id } }
        val position = (0 until list().adapter.count).first { (list().adapter.getItem(it) as Job).jobTargetId == id }
        return list().adapter.getView(position, null, list())
    }

    private fun viewType(id: Long): ActiveWorkViewType {
        row(id)
        val position = (0 until list().adapter.count).first { (list().adapter.getItem(it) as Job).jobTargetId == id }
        // The view type is used as an index into ActiveWorkViewType.entries, so the adapter's view
        // type numbers must follow the enum's order.
        return ActiveWorkViewType.entries[list().adapter.getItemViewType(position)]
    }

    @Test
    fun eachStateShowsItsRow() {
        reserve(9001)
        // 9003 fails with fewer save attempts than the maximum and shows the retry row; 9004, at
        // MAX_RESERVATION_SAVE_ATTEMPTS, shows the failed row with its cancel button.
        store(9003) { status = Job.Status.RESERVATION_FAILED.value }
        store(9004) { status = Job.Status.RESERVATION_FAILED.value; reservationSaveAttempts = Job.MAX_RESERVATION_SAVE_ATTEMPTS }
        store(9006) { status = Job.Status.SUBMISSION_SUCCESSFUL.value }
        store(9007) { status = Job.Status.SUBMISSION_FAILED.value }
        // The expired row: anExpiredJobExpires.
        store(9008) {
            // Accepted, with the reserve window open now, the execute window starting in 2 hours
            // and the expiry in 48, the job shows the pending execution row.
            status = Job.Status.ACCEPTED.value
            expireDateTime = Date(System.currentTimeMillis() + 48 * hour)
            reserveStartDateTime = Date(System.currentTimeMillis() - hour)
            reserveStopDateTime = Date(System.currentTimeMillis() + hour)
            executeStartDateTime = Date(System.currentTimeMillis() + 2 * hour)
            executeStopDateTime = Date(System.currentTimeMillis() + 4 * hour)
        }
        // The tab opens before 9002 and 9005 are stored, so the app's start doesn't turn them into
        // failed states.
        openActiveTab()
        // Set once the app runs: at its start the app fails reservations and submissions that no
        // worker carries on.
        store(9002) { status = Job.Status.RESERVATION_IN_PROGRESS.value }
        store(9005) { status = Job.Status.SUBMISSION_IN_PROGRESS.value }

        val expected = mapOf(
            9001L to (ActiveWorkViewType.Active to R.id.expiration_counter),
            9002L to (ActiveWorkViewType.ReservationInProgress to R.id.reservation_in_progress_front_layout),
            9003L to (ActiveWorkViewType.ReservationRetry to R.id.button_retry),
            9004L to (ActiveWorkViewType.ReservationFailed to R.id.button_cancel),
            9005L to (ActiveWorkViewType.SubmissionInProgress to R.id.job_submission_in_progress_front_layout),
            9006L to (ActiveWorkViewType.SubmissionSuccess to R.id.job_submitted_check),
            9007L to (ActiveWorkViewType.SubmissionFailed to R.id.job_submit),
            9008L to (ActiveWorkViewType.PendingExecution to R.id.execute_window_banner_text),
        )
        // For each job the row kind, the second name line and one view that only that row kind has
        // are checked.
        for ((id, typeAndView) in expected) {
            assertEquals("the state of $id", typeAndView.first, viewType(id))
            val row = row(id)
            assertEquals(job(id).nameLine2, row.findViewById<TextView>(R.id.job_name_line2).text.toString())
            assertNotNull("the ${typeAndView.first} row of $id", row.findViewById<View>(typeAndView.second))
        }
        // A child count above zero shows the ListView itself laid out rows, not only the adapter.
        assertTrue(list().childCount > 0)
    }

    @Test
    fun startOpensJobExecutionAndOutsideTheWindowShowsTheNotReadyAlert() {
        // The survey needs no travel, so no location check stands before its start.
        reserve(9005)
        openActiveTab()
        // The replacement delegates everything to the real implementation except navigate, which
        // records the request instead; finally puts the real one back even when the click throws.
        val requests = mutableListOf<NavDeepLinkRequest>()
        val real = DeepLinkNavHelper.implementation!!
        DeepLinkNavHelper.implementation = object : FieldAgentDeepLinkNavImplementation by real {
            override fun navigate(deepLinkRequest: NavDeepLinkRequest) { requests += deepLinkRequest }
        }
        try {
            row(9005).findViewById<View>(R.id.myJobFrontLayout).performClick()
        } finally {
            DeepLinkNavHelper.implementation = real
        }
        assertEquals(DeepLinkDestination.JobExecute, DeepLinkNavHelper.lastNavigatedDestination)
        val uri = requests.single().uri!!
        assertTrue(uri.toString(), uri.toString().startsWith(app.getString(R.string.fauicomponents_uri_job_execute)))
        // The execute link names the job by its job_target_id query parameter.
        assertEquals("9005", uri.getQueryParameter("job_target_id"))

        // Before its execute window the job can't start: the fragment, which rows call, says so.
        store(9005) {
            // Now falls inside the reserve window but 2 hours before the execute window, so start
            // must refuse the job.
            reserveStartDateTime = Date(System.currentTimeMillis() - hour)
            reserveStopDateTime = Date(System.currentTimeMillis() + hour)
            executeStartDateTime = Date(System.currentTimeMillis() + 2 * hour)
            executeStopDateTime = Date(System.currentTimeMillis() + 4 * hour)
        }
        // The requests are cleared so that an empty list afterwards shows that start did not
        // navigate.
        requests.clear()
        (screen() as ActiveWorkFragment).start(job(9005))
        waitFor("the not-ready alert") { app.getString(R.string.job_not_ready_alert_title) in dialogTexts() }
        assertTrue(requests.isEmpty())
    }

    @Test
    fun cancelFreesTheJobAtTheServer() {
        reserve(9001)
        openActiveTab()
        // The cancel layout asks first; only the dialog's positive button sends the cancellation.
        row(9001).findViewById<View>(R.id.cancel_job_layout).performClick()
        waitFor("the cancel question") { app.getString(R.string.cancel_reservation_confirmation) in dialogTexts() }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both sides are waited for: the server has served a cancel-job-reservation request, and
        // the stored job is no longer accepted.
        waitFor("the cancellation") { server.served().any { "cancel-job-reservation" in it } && JobRepository().getJob(9001)?.status != Job.Status.ACCEPTED.value }
        // Freed, the job can be reserved again.
        waitForSearchThrottle()
        // The refetch stores the freed job again, and a second successful reserve shows the server
        // freed it.
        runBlocking { JobRepository().fetchJobs(false, chicago, null) {} }
        reserve(9001)
    }

    @Test
    fun retryReservesAgain() {
        // The server granted the reservation and the app kept its answer, but storing it failed.
        val failed = job(9002)
        // The reservation is granted at the server directly, then prepareReservation and
        // saveJobReservationData store its answer, and updateStatus marks the job as failed, so
        // only the retry's storing step remains.
        val granted = ApiHelper.acceptJob(failed, chicago)
        assertTrue(granted.wasSuccessful())
        AcceptJobParser().run { prepareReservation(failed); saveJobReservationData(failed, granted.responseValues) }
        failed.updateStatus(Job.Status.RESERVATION_FAILED, "save failed")
        openActiveTab()
        assertEquals(ActiveWorkViewType.ReservationRetry, viewType(9002))
        row(9002).findViewById<View>(R.id.button_retry).performClick()
        // Retry has to reach the accepted status without a new server reservation, since the
        // server already granted this one.
        waitFor("the reservation stored") { job(9002).status == Job.Status.ACCEPTED.value }
        // The list takes the stored job at its next update.
        waitFor("the active row") { viewType(9002) == ActiveWorkViewType.Active }
    }

    @Test
    fun resettingAStuckSubmissionSaysSo() {
        openActiveTab()
        // A submission that no worker carries on, as in eachStateShowsItsRow.
        store(9005) { status = Job.Status.SUBMISSION_IN_PROGRESS.value }
        // On a stuck submission the cancel layout resets the job: its status becomes
        // SUBMISSION_FAILED and a snackbar says so.
        row(9005).findViewById<View>(R.id.cancel_job_layout).performClick()
        waitFor("the reset's snackbar") { app.getString(R.string.facore_job_submission_reset) in texts() }
        assertEquals(Job.Status.SUBMISSION_FAILED.value, job(9005).status)
    }

    @Test
    fun anExpiredJobExpires() {
        reserve(9001)
        // An expiry one second in the past makes the row the expired kind.
        store(9001) { expireDateTime = Date(System.currentTimeMillis() - 1000) }
        openActiveTab()
        assertEquals(ActiveWorkViewType.Expired, viewType(9001))
        // Clicking an expired row removes the job from the local repository, and the list empties.
        row(9001).performClick()
        waitFor("the expired job gone") { JobRepository().getJob(9001) == null }
        waitFor("the empty list") { list().adapter.count == 0 }
    }

    @Test
    fun theComposeListShowsWhenActiveWorkUpdateIsOn() {
        // An Alpha flag: here a provider decides it, as the runtime provider does in a QA build.
        FeatureFlagManager.addProvider(object : RuntimeFeatureFlagProvider(app) {
            // The provider reports only ACTIVE_WORK_UPDATE as its own, and that flag is enabled
            // before it is added.
            override fun hasFeature(feature: Feature) = feature == FeatureFlag.ACTIVE_WORK_UPDATE
        }.also { runBlocking { it.setFeatureEnabled(FeatureFlag.ACTIVE_WORK_UPDATE, true) } })
        reserve(9001)
        openActiveTab()
        // With the flag on, the tab shows the job in a ComposeView, which the ListView helpers
        // can't read.
        val compose = view<ComposeView>(R.id.active_work_list_view)
        waitFor("the Compose row") { compose.childCount > 0 && job(9001).nameLine2 in composeTexts(compose) }
    }

    /**
     * The texts are collected depth first from the unmerged semantics tree, a node's own Text
     * values before its children's.
     */
    private fun composeTexts(compose: ComposeView): List<String> {
        fun SemanticsNode.texts(): List<String> =
            (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + children.flatMap { it.texts() }
        // The ComposeView's first child is taken as its Compose root, whose semantics owner gives
        // the tree.
        return (compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.texts()
    }
}
