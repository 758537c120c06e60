/*
 * Keeps the registered flag providers and answers each feature query with the Flow of the
 * best-matching provider, or with the feature's default.
 */
package fieldagent.libraries.featureflags

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object FeatureFlagManager {
    /**
     * Copy-on-write lets queries iterate while providers are added; initialize never clears it, so
     * calling it twice registers duplicates.
     */
    internal val providers = CopyOnWriteArrayList<FeatureFlagProvider>()

    @JvmStatic
    fun initialize(context: Context, isQa: Boolean, canUseBetaFeatures: Boolean = false) {
        // QA builds get only the runtime provider; other builds get the release and remote config
        // providers, plus the beta one when allowed.
        if (isQa) {
            addProvider(RuntimeFeatureFlagProvider(context))
        } else {
            addProvider(ReleaseFeatureFlagProvider())
            addProvider(RemoteConfigFeatureFlagProvider())
            if (canUseBetaFeatures) {
                addProvider(BetaFeatureFlagProvider(context))
            }
        }
    }

    // The matching provider with the lowest priority value decides; otherwise the feature's default is used
    @JvmStatic
    fun isFeatureEnabled(feature: Feature): Flow<Boolean> = providers
        .filter {
            it.hasFeature(feature)
        }
        .minByOrNull { it.priority }
        ?.isFeatureEnabled(feature)
        ?: flowOf(feature.enabledByDefault)

    @JvmStatic
    fun addProvider(provider: FeatureFlagProvider) = providers.add(provider)
}
