/*
 * Reads flag values from FieldAgentRemoteConfig with HighPriority. Only FeatureFlag features that
 * are available for the user count as offered.
 */
package fieldagent.libraries.featureflags

import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RemoteConfigFeatureFlagProvider : FeatureFlagProvider {
    override val priority: ProviderPriority = ProviderPriority.HighPriority

    override fun isFeatureEnabled(feature: Feature): Flow<Boolean> {
        // The value is read once per call, so the flow does not follow later config changes. For
        // example, "feature.x" is looked up as "x". A missing value gives false.
        val enabled = FieldAgentRemoteConfig.getBoolean(feature.key.replace("feature.", "")) ?: false
        return flowOf(enabled)
    }

    override fun hasFeature(feature: Feature): Boolean {
        return feature is FeatureFlag && feature.isAvailableForUser()
    }
}
