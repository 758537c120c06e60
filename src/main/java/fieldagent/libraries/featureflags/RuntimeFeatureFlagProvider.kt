/*
 * Keeps per-feature on/off overrides in the runtime.featureflags preferences DataStore, with
 * MediumPriority. isFeatureEnabled maps the store's data flow, so collectors get a new value after
 * each setFeatureEnabled write. A feature with no stored value falls back to enabledByDefault.
 * Each write also logs an analytics event.
 */
package fieldagent.libraries.featureflags

import android.content.Context
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import fieldagent.libraries.analytics.AnalyticsEventName
import fieldagent.libraries.analytics.FieldAgentAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class RuntimeFeatureFlagProvider(
    val applicationContext: Context
) : FeatureFlagProvider {
    override val priority: ProviderPriority = ProviderPriority.MediumPriority

    override fun isFeatureEnabled(feature: Feature): Flow<Boolean> {
        // This uses the full key, including any "feature." prefix that the remote config lookup
        // removes.
        val key = booleanPreferencesKey(feature.key)

        return applicationContext.featureFlagDataStore.data.map { preferences ->
            preferences[key] ?: feature.enabledByDefault
        }
    }

    override fun hasFeature(feature: Feature): Boolean {
        return feature.isAvailableForUser()
    }

    suspend fun setFeatureEnabled(feature: Feature, enabled: Boolean) {
        val key = booleanPreferencesKey(feature.key)
        applicationContext.featureFlagDataStore.edit {
            it[key] = enabled
        }
        // The event is logged only after edit returns, so a failed write sends no event. enabled
        // is sent as the text "true" or "false".
        FieldAgentAnalytics.logEvent(
            AnalyticsEventName.FEATURE_TOGGLED,
            bundleOf(
                "feature" to feature.key,
                "enabled" to if (enabled) "true" else "false"
            )
        )
    }
}
