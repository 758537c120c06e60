/*
 * Models list rows as either a section title or a feature with its switch's initial checked state.
 */
package fieldagent.features.settings

import fieldagent.libraries.featureflags.Feature

sealed class FeatureFlagAdapterItem {
    data class FeatureSection(val title: String) : FeatureFlagAdapterItem()
    data class FeatureItem(val feature: Feature, val defaultValue: Boolean) :
        FeatureFlagAdapterItem()
}
