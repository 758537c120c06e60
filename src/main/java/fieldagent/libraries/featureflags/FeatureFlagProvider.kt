package fieldagent.libraries.featureflags

import kotlinx.coroutines.flow.Flow

/**
 * isFeatureEnabled returns a Flow so values can change over time; hasFeature answers at once.
 */
interface FeatureFlagProvider {
    val priority: ProviderPriority

    /**
     * Is this feature flag enabled for this user/environment
     * @param feature
     */
    fun isFeatureEnabled(feature: Feature): Flow<Boolean>

    /**
     * Returns [true] if the feature is available to the user in this build type
     */
    fun hasFeature(feature: Feature): Boolean
}
