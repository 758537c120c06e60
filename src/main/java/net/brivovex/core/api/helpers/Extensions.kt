/*
 * Checks a feature flag through its initial enabled value; the second function returns the exact
 * negation of the first.
 */
package net.brivovex.core.api.helpers

import fieldagent.libraries.featureflags.Feature
import fieldagent.libraries.featureflags.FeatureFlagManager
import fieldagent.libraries.featureflags.getInitialEnabledValue

fun isFeatureEnabled(feature: Feature): Boolean {
    return feature.getInitialEnabledValue()
}

fun isFeatureDisabled(feature: Feature): Boolean {
    return !feature.getInitialEnabledValue()
}
