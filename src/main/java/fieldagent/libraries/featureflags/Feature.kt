package fieldagent.libraries.featureflags

import fieldagent.libraries.utilities.isDev
import fieldagent.libraries.utilities.isQa

/**
 * Feature interface to provide a standard for features
 * Implementation for this interface should provide an enum class,
 * for example see [FeatureFlag]
 */
interface Feature {
    val key: String
    val title: String
    val details: String
    /**
     * Decides who may see the feature, through isAvailableForUser.
     */
    val state: FeatureState
    /**
     * Used only when no registered provider claims the feature.
     */
    val enabledByDefault: Boolean

    /**
     * Checks if user can use this feature
     * WIP: if user is dev
     * Alpha: if user is QA
     * Beta and Production: always
     */
    fun isAvailableForUser(): Boolean = when (state) {
        FeatureState.WorkInProgress -> isDev()
        FeatureState.Alpha -> isQa()
        FeatureState.Beta, FeatureState.Production -> true
    }
}
