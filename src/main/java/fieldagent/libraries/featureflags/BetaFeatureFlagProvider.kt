/*
 * Claims only features whose state is Beta, so the manager can route them here; the enabled value
 * comes from the inherited runtime provider.
 */
package fieldagent.libraries.featureflags

import android.content.Context

class BetaFeatureFlagProvider(applicationContext: Context) : RuntimeFeatureFlagProvider(applicationContext) {
    override val priority: ProviderPriority = ProviderPriority.TestPriority

    override fun hasFeature(feature: Feature): Boolean = feature.state == FeatureState.Beta
}
