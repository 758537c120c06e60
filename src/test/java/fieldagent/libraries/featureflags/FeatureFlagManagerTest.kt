package fieldagent.libraries.featureflags

import android.app.Application
import org.robolectric.annotation.Config
import fieldagent.libraries.utilities.FieldAgentContext
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A library test: a plain Application, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagManagerTest {

    private lateinit var provider: RuntimeFeatureFlagProvider

    @Before
    fun setUp() {
        val application = RuntimeEnvironment.getApplication()
        FieldAgentContext.init(application)
        // The manager is a process-wide object: only this test's provider takes part.
        FeatureFlagManager.providers.clear()
        provider = RuntimeFeatureFlagProvider(application)
        FeatureFlagManager.addProvider(provider)
    }

    @After
    fun tearDown() {
        FeatureFlagManager.providers.clear()
    }

    @Test
    fun runtimeProviderOverridesTheDefaultOfFlagsAvailableInThisBuild() = runBlocking {
        // Production, off by default: the runtime provider claims it, so its stored value decides.
        assertFalse(FeatureFlag.JOB_TRAITS.isEnabled())
        provider.setFeatureEnabled(FeatureFlag.JOB_TRAITS, true)
        assertTrue(FeatureFlag.JOB_TRAITS.isEnabled())

        // Alpha is for QA builds only: in a release build no provider claims it, and its default
        // stands whatever was stored.
        provider.setFeatureEnabled(FeatureFlag.SEARCH_API, true)
        assertFalse(FeatureFlag.SEARCH_API.isEnabled())
    }
}
