package net.brivovex.core.api.helpers

import fieldagent.libraries.featureflags.Feature
import fieldagent.libraries.featureflags.FeatureFlagManager

fun isFeatureEnabled(feature: Feature): Boolean {
    return FeatureFlagManager.isFeatureEnabled(feature)
}

/**
 * Both helpers read the same FeatureFlagManager lookup; disabled is its exact negation.
 */
fun isFeatureDisabled(feature: Feature): Boolean {
    return !FeatureFlagManager.isFeatureEnabled(feature)
}
