/*
 * Sets up process-wide services when the Android application is created. onCreate stores the
 * Application in FieldAgentContext and assigns this app's implementations to the analytics, remote
 * config, dynamic link, performance monitor, session and upload-media facades. It then starts
 * device fingerprinting and network monitoring, Clarity outside dev builds, the feature-flag
 * manager and the ObjectBox store, in that order.
 */
package net.brivovex

import android.app.Application
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import fieldagent.libraries.analytics.FieldAgentAnalytics
import fieldagent.libraries.analytics.FieldAgentDynamicLink
import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor
import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.api.FieldAgentSessionManager
import fieldagent.libraries.featureflags.FeatureFlagManager
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.FieldAgentUploadMedia
import fieldagent.libraries.utilities.isDev
import fieldagent.libraries.utilities.isQa
import net.brivovex.core.FieldAgentCore
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.thirdparty.AnalyticsImplementation
import net.brivovex.thirdparty.DynamicLinkImplementation
import net.brivovex.thirdparty.PerformanceMonitorImplementation
import net.brivovex.thirdparty.RemoteConfigImplementation
import net.brivovex.thirdparty.SessionManagerImplementation
import net.brivovex.thirdparty.UploadMediaImplementation

class FieldAgentApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Every FieldAgentContext.context reader below needs the Application first.
        FieldAgentContext.init(this)
        // initFieldAgent runs next, so the library implementation hooks are assigned before the
        // later steps run.
        initFieldAgent()
        initClarity()
        initFeatureFlags()
        initObjectBox()
    }

    /**
     * Initialize all needed instances of Feature Flag system.
     */
    private fun initFeatureFlags() {
        // The QA flag and UserInformationV2.canUseBetaFeatures are read once, at startup, and
        // passed as plain values, so a later change to the beta permission does not reach the
        // manager through this call.
        FeatureFlagManager.initialize(applicationContext, isQa(), UserInformationV2.canUseBetaFeatures)
    }

    /**
     * Initialize all FA-specific implementations of Utilities library
     */
    private fun initFieldAgent() {
        FieldAgentAnalytics.implementation = AnalyticsImplementation()
        FieldAgentRemoteConfig.implementation = RemoteConfigImplementation()
        FieldAgentDynamicLink.implementation = DynamicLinkImplementation()
        FieldAgentPerformanceMonitor.implementation = PerformanceMonitorImplementation()
        FieldAgentSessionManager.implementation = SessionManagerImplementation()
        FieldAgentUploadMedia.implementation = UploadMediaImplementation(this)
        // FieldAgentCore.initialize starts device fingerprinting, which reads
        // FieldAgentContext.context, so it relies on FieldAgentContext.init having run earlier in
        // onCreate.
        FieldAgentCore.initialize()
        NetworkMonitor().beginMonitoring(this)
    }

    private fun initObjectBox() {
        // ObjectBox is initialised with the Application before performCustomActions runs, so the
        // custom actions find the store already set up.
        ObjectBox.init(this)
        ObjectBox.performCustomActions()
    }

    private fun initClarity() {
        // Clarity.initialize is skipped whenever isDev() is true, so dev builds never start a
        // Clarity session.
        if (!isDev()) {
            Clarity.initialize(applicationContext, ClarityConfig(projectId = "YOUR_CLARITY_PROJECT_ID"))
        }
    }
}
