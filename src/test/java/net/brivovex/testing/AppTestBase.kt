package net.brivovex.testing

import android.app.Application
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import fieldagent.libraries.api.FieldAgentSessionManager
import fieldagent.libraries.api.FieldAgentSessionManagerImplementation
import fieldagent.libraries.utilities.FieldAgentContext
import io.objectbox.BoxStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.TokenHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.repositories.CustomIp
import net.brivovex.core.business.repositories.LoginRepository
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assume
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The shared start for the app's tests: the stand-in server on a free port, the app context, the
 * custom-address country pointing at that server, and ObjectBox opened as the app opens it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    protected lateinit var app: Application
    protected lateinit var server: StubServer

    /** Near the seed's objectives, so a search around it finds their jobs. */
    protected val chicago = Location("test").apply { latitude = 41.8858; longitude = -87.6229 }

    @Before
    fun startApp() {
        app = RuntimeEnvironment.getApplication()
        FieldAgentContext.init(app)
        server = StubServer.start(0)
        // Stands in for the app start's session manager (issue 6) with the app's own token store.
        FieldAgentSessionManager.implementation = object : FieldAgentSessionManagerImplementation {
            override val domain get() = Country.domain
            override val authToken: String get() = TokenHelper.getToken()
            override val authPostBundle get() = JSONObject()
                .put("username", UserInformation.getUsername()).put("password", UserInformation.getPassword())
            override val shouldRefreshToken get() = TokenHelper.isNewTokenRequired()
            override fun updateAuthToken(token: String) = TokenHelper.setToken(token)
        }
        LoginRepository().setCustomIp(CustomIp("http://127.0.0.1:${server.port()}"))
        // A phone has a validated network, and the work library's startup provider starts
        // WorkManager in the app's own process.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
        }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Opens the app's database, empty. Every test that needs it starts here, and is skipped where
     * ObjectBox has no native library.
     */
    protected fun openDatabase() {
        Assume.assumeTrue("ObjectBox's native library is served for Linux x86-64 only", nativeLibraryLoads)
        ObjectBox.init(app)
        ObjectBox.performCustomActions()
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

    /** Lets queued main-thread and background work run until [done] holds, for at most 30 s. */
    protected fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private companion object {
        val nativeLibraryLoads: Boolean by lazy { runCatching { BoxStore.getVersionNative() }.isSuccess }
    }
}
