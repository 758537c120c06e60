package net.brivovex.modules.job

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fieldagent.libraries.uicomponents.BooleanRadioGroup
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.job.JobRecyclerViewAdapter
import net.brivovex.modules.job.available.FindJobsListFragment
import net.brivovex.modules.job.available.FindJobsOptionsFragment
import net.brivovex.ui.job.detail.JobDetailFragment
import org.robolectric.fakes.RoboMenuItem
import com.google.android.gms.maps.model.LatLng
import net.brivovex.MainActivity
import net.brivovex.R
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.core.helpers.FindJobsPreference
import net.brivovex.core.helpers.UserPreferences
import net.brivovex.modules.job.available.FindJobsFragment
import net.brivovex.testing.AppTestBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The find-jobs tab from the app's start, as the seed agent. The device has granted location
 * access; Play services' fused location client is not available under Robolectric, so a device
 * position reaches the app the way the map's "search this area" gives it one (searchNear).
 */
abstract class FindJobsTestBase : AppTestBase() {
    protected lateinit var controller: ActivityController<MainActivity>
    protected val activity: MainActivity get() = controller.get()
    protected val nav: NavController get() = activity.findNavController(R.id.nav_host_fragment)

    @Before
    fun startAsTheSeedAgent() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A new process: no position yet and no search running. UserPreferences keeps the first
        // test's preferences in this process: the list tab, as on a new install.
        LocationHelper.updateLocation(null)
        UserPreferences.findJobsTabPreference = FindJobsPreference.ListViewTab
        FetchJobsHelper.shouldFetchJobs = true
        openDatabase()
        assertTrue(logIn().wasSuccessful())
        controller = launchApp()
        waitUntil("the first search ends") { FetchJobsHelper.isFetchingJobs.value == false }
    }

    @After
    fun closeTheApp() {
        waitUntil("searches end") { FetchJobsHelper.isFetchingJobs.value == false }
        controller.pause().stop().destroy()
        // Runs what closing the screens posted, Compose's dispatch among it: a callback left in the
        // queue when the test ends would stall Compose for the tests after.
        settle()
    }

    protected val findJobs: FindJobsFragment get() = fragment()

    /** The shown fragment of type [T], looked up from the nav host down. */
    protected inline fun <reified T : Fragment> fragment(): T = fragment(T::class.java)

    protected fun <T : Fragment> fragment(type: Class<T>): T {
        fun find(fragments: List<Fragment>): T? =
            fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager.fragments) }
        return find(activity.supportFragmentManager.fragments) ?: error("no ${type.simpleName} shown")
    }

    /** Searches around a point through the map tab's "search this area" request, and waits for it. */
    protected fun searchNear(latitude: Double, longitude: Double) {
        waitForSearchThrottle()
        findJobs.startJobSearchForMapPosition(LatLng(latitude, longitude))
        waitUntil("the search ends") { FetchJobsHelper.isFetchingJobs.value == false }
        closeLatestMessage()
    }

    /** Closes the latest-message dialog that the first search of a session brings. */
    protected fun closeLatestMessage() {
        if (nav.currentDestination?.id == R.id.latest_message_dialog_fragment) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitUntil("the message closes") { nav.currentDestination?.id == R.id.find_jobs_fragment }
        }
    }

    /** Lets the main looper run for a while, so views lay out and animations end. */
    protected fun settle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

    protected fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    /** Opens the options screen from the find-jobs toolbar. */
    protected fun openOptions(): FindJobsOptionsFragment {
        @Suppress("DEPRECATION")
        findJobs.onOptionsItemSelected(RoboMenuItem(R.id.find_jobs_options_action))
        waitUntil("the options show") { nav.currentDestination?.id == R.id.find_jobs_options_fragment }
        settle()
        return fragment()
    }

    /** The back key, as the user presses it; waits until [destination] shows and searches end. */
    protected fun pressBack(destination: Int = R.id.find_jobs_fragment) {
        waitForSearchThrottle()
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        waitUntil("back on ${activity.resources.getResourceEntryName(destination)}") { nav.currentDestination?.id == destination }
        settle()
        waitUntil("the search ends") { FetchJobsHelper.isFetchingJobs.value == false }
        settle()
    }

    /** The options' display choice: button two is the flat list. */
    protected fun showAsList() {
        openOptions().view<BooleanRadioGroup>(R.id.display_radio_container).check(BooleanRadioGroup.BUTTON_TWO)
        pressBack()
    }

    /** The jobs of the flat list, in the order shown. */
    protected fun listedJobs(): List<Job> {
        val list = fragment<FindJobsListFragment>().view<RecyclerView>(R.id.list_view)
        return (list.adapter as? JobRecyclerViewAdapter)?.currentList.orEmpty()
    }

    /** The list row that shows [jobTargetId]. */
    protected fun rowOf(list: RecyclerView, jobTargetId: Long): RecyclerView.ViewHolder {
        list.rows()
        val position = (list.adapter as JobRecyclerViewAdapter).currentList.indexOfFirst { it.jobTargetId == jobTargetId }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** Swipes a list row: the list's own swipe handler gets the row and the direction. */
    protected fun swipe(list: RecyclerView, row: RecyclerView.ViewHolder, direction: Int) {
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(row, direction)
    }

    /** Opens a job's detail from the flat list. */
    internal fun openFromList(jobTargetId: Long): JobDetailFragment {
        val list = fragment<FindJobsListFragment>().view<RecyclerView>(R.id.list_view)
        rowOf(list, jobTargetId).itemView.findViewById<View>(R.id.frontLayout).performClick()
        return shownDetail(jobTargetId)
    }

    /** Waits for the job detail screen to show [jobTargetId]'s job. */
    internal fun shownDetail(jobTargetId: Long): JobDetailFragment {
        waitUntil("job $jobTargetId's detail shows") {
            nav.currentDestination?.id == R.id.job_detail_fragment &&
                fragment<JobDetailFragment>().arguments?.getLong("job_target_id") == jobTargetId
        }
        settle()
        return fragment()
    }

    /** Another agent, with their own account, reserves [jobTargetId] at the server. */
    protected fun takeAsAnotherAgent(jobTargetId: Long) {
        fun post(endpoint: String, body: JSONObject, token: String? = null): JSONObject {
            val connection = URL("http://127.0.0.1:${server.port()}/api/v3/$endpoint/").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            token?.let { connection.setRequestProperty("Authorization", "JWT $it") }
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            return JSONObject(connection.inputStream.bufferedReader().readText())
        }
        val account = JSONObject().put("username", "other.agent@example.com").put("password", "OtherAgent123")
            .put("firstname", "Sam").put("lastname", "Lee")
        val token = post("create-account", account).getJSONObject("data").getString("token")
        val taken = post("accept-job", JSONObject().put("jobTargetId", jobTargetId).put("latitude", 0).put("longitude", 0), token)
        assertEquals(1, taken.getJSONObject("status").getInt("code"))
    }

    /** The dialog on screen. */
    protected fun shownDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Waits for a dialog titled [title] to show, and gives it. */
    protected fun dialogTitled(title: String): AlertDialog {
        waitUntil("\"$title\" shows") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.title == title } == true }
        return shownDialog()
    }

    protected val AlertDialog.title: String? get() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
    protected val AlertDialog.message: String? get() = findViewById<TextView>(android.R.id.message)?.text?.toString()

    protected fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }
}
