package net.brivovex.testing

import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import androidx.lifecycle.MutableLiveData
import net.brivovex.MainActivity
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.repositories.CustomIp
import net.brivovex.core.business.repositories.LoginRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The shared start for the app's tests: the app started as a phone starts it (AppTestRunner), the
 * stand-in server on a free port, and the app's custom-address setting pointing at that server.
 */
@RunWith(AppTestRunner::class)
abstract class AppTestBase {
    protected lateinit var app: Application
    protected lateinit var server: StubServer

    /** Near the seed's objectives, so a search around it finds their jobs. */
    protected val chicago = Location("test").apply { latitude = 41.8858; longitude = -87.6229 }

    @Before
    fun startApp() {
        app = RuntimeEnvironment.getApplication()
        // A phone has a validated network; the work library's constraints wait for one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // A new process has no job search running. One that an earlier test left ending posted
        // its end to a main looper that was reset: that LiveData takes no later posts.
        FetchJobsHelper.mIsFetchingJobs = MutableLiveData(false)
        server = StubServer.start(0)
        LoginRepository().setCustomIp(CustomIp("http://127.0.0.1:${server.port()}"))
    }

    @After
    fun stopServer() {
        // Closing the screens lets process-wide managers (snackbars, dialogs) let go of them, as
        // leaving the app does on a phone.
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        // What closing them posted runs too (Compose's dispatch among it): a callback left queued
        // would stall Compose in the tests after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stop()
    }

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Empties the database that the app opened at its start: one process keeps one store, so each
     * test that uses it starts from nothing.
     */
    protected fun openDatabase() {
        ObjectBox.clearDatabase()
    }

    /** Logs the seed agent in through the app's login. */
    protected fun logIn(email: String = "agent@example.com", password: String = "TestAgent123"): HttpResponseHelper {
        val done = CountDownLatch(1)
        var response: HttpResponseHelper? = null
        LoginRepository().logIn(email, password) { response = it; done.countDown() }
        assertTrue("login timed out", done.await(30, TimeUnit.SECONDS))
        return response!!
    }

    /** Starts the launcher activity, as tapping the app's icon does, or with a link's [intent]. */
    protected fun launchApp(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched += it }

    /** The texts of the shown TextViews under [view], in layout order. */
    protected fun shownTexts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits out the app's search throttle, as a user's pace does: a search in the same second as
     * the last one (the server's throttle is 0 seconds) is not sent.
     */
    protected fun waitForSearchThrottle() = waitUntil("the search throttle passes") {
        System.currentTimeMillis() / 1000 > UserInformation.getLastSearchDateTime() + UserInformation.getSearchThrottle()
    }

    /**
     * Runs the main looper until [condition] holds: the app's network calls finish on other
     * threads and post their results back.
     */
    protected fun waitUntil(message: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue(message, System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
