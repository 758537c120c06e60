/*
 * Answers feature queries from a fixed list in the code, with LowPriority. Five named FeatureFlag
 * values report enabled, and every other feature reports disabled. A feature counts as available
 * only when its state is Production.
 */
package fieldagent.libraries.featureflags

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReleaseFeatureFlagProvider : FeatureFlagProvider {
    override val priority: ProviderPriority = ProviderPriority.LowPriority
    override fun isFeatureEnabled(feature: Feature): Flow<Boolean> {
        return flow {
            // The flow emits this one value and completes. Any other Feature type yields false.
            val enabled = when (feature) {
                is FeatureFlag -> {
                    when (feature) {
                        FeatureFlag.BACKGROUND_RESERVATION -> true
                        FeatureFlag.MERGE_FIELDS -> true
                        FeatureFlag.JOB_TRAITS -> true
                        FeatureFlag.LOW_STORAGE -> true
                        FeatureFlag.AWS_UPLOAD -> true
                        else -> false
                    }
                }

                else -> false
            }
            emit(enabled)
        }
    }

    override fun hasFeature(feature: Feature): Boolean {
        return feature.state == FeatureState.Production
    }
}
