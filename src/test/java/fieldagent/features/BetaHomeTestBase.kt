package fieldagent.features

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import fieldagent.libraries.featureflags.BetaFeatureFlagProvider
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.FeatureFlagManager
import fieldagent.libraries.featureflags.RuntimeFeatureFlagProvider
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.brivovex.MainActivity
import net.brivovex.R
import net.brivovex.core.api.UpdateSessionAsyncTask
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.business.helpers.LocationHelper
import net.brivovex.testing.AppTestBase
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a beta agent sees it with the dashboard turned on: the server grants beta
 * features to staff accounts, the session update that the app runs on each screen change adds the
 * beta flags, the agent turns NEW_HOME_SCREEN on (as the features screen does), and the next
 * start opens the dashboard tab. The phone has location permission and a fix near the seed's jobs.
 */
abstract class BetaHomeTestBase : AppTestBase() {
    protected lateinit var activity: MainActivity

    protected fun launchDashboard(email: String = "beta@example.com") {
        openDatabase()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        LocationHelper.updateLocation(chicago)
        // A new process fetches jobs when the dashboard first shows.
        FetchJobsHelper.shouldFetchJobs = true
        // A search in the same second as an earlier test's last one is not sent.
        waitForSearchThrottle()
        assertTrue(logIn(email).wasSuccessful())
        val updated = CountDownLatch(1)
        UpdateSessionAsyncTask { _, _ -> updated.countDown() }.execute()
        waitUntil("the session update") { updated.await(10, TimeUnit.MILLISECONDS) }
        runBlocking { RuntimeFeatureFlagProvider(app).setFeatureEnabled(FeatureFlag.NEW_HOME_SCREEN, true) }
        activity = launchApp().get()
    }

    /**
     * The search that the dashboard started ends first: left running, it would write into the next
     * test's database. The flag store and the providers outlive a test in this process; later
     * tests start without them.
     */
    @After
    fun turnTheDashboardOff() {
        waitUntil("the search ends") { FetchJobsHelper.fetchJobsCoroutineJob == null && FetchJobsHelper.isFetchingJobs.value == false }
        runBlocking { RuntimeFeatureFlagProvider(app).setFeatureEnabled(FeatureFlag.NEW_HOME_SCREEN, false) }
        FeatureFlagManager.providers.removeAll { it is BetaFeatureFlagProvider }
    }

    /**
     * Waits as [waitUntil] does, with the clock running as on a phone: frames (layout) and delayed
     * posts happen meanwhile.
     */
    protected fun await(message: String, condition: () -> Boolean) =
        waitUntil(message) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); condition() }

    protected val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The fragment of the current destination, once it has a view. */
    protected val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment?.takeIf { it.view != null }

    protected fun selectTab(graphId: Int) {
        activity.findViewById<BottomNavigationView>(R.id.tab_bar_layout).selectedItemId = graphId
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    protected fun texts(view: View? = activity.window.decorView): List<String> = shownTexts(view)

    /** The HTTP status of the page that the shown web view screen opens, as its web view gets it. */
    protected fun pageStatus(): Int =
        (java.net.URL(navController.currentBackStackEntry!!.arguments!!.getString("url")).openConnection() as java.net.HttpURLConnection).responseCode

    /** The shown view under [root] whose text is [text]. */
    protected fun viewWithText(text: String, root: View = activity.window.decorView): View? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(text, root.getChildAt(it)) }
        else -> null
    }
}
