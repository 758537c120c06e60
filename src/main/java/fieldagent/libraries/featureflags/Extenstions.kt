/*
 * Turns the manager's per-feature Flow into one-shot checks: each helper reads only the first
 * emitted value and treats an empty flow as disabled.
 */
package fieldagent.libraries.featureflags

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

@Deprecated(
    message = "Only use this for get initial values when needed. This method blocks the main thread. Always use the non-blocking feature checks when possible.",
    replaceWith = ReplaceWith("Feature.isEnabled()", "fieldagent.libraries.featureflags.isEnabled")
)
/**
 * runBlocking holds the calling thread until the first value arrives.
 */
fun Feature.getInitialEnabledValue(): Boolean = runBlocking { isEnabled() }

fun Feature.isEnabledFlow() = FeatureFlagManager.isFeatureEnabled(this)

suspend fun Feature.isEnabled(): Boolean = isEnabledFlow().firstOrNull() ?: false

/**
 * Comparing with != true makes a missing emission count as disabled, the exact inverse of
 * isEnabled.
 */
suspend fun Feature.isDisabled(): Boolean = isEnabledFlow().firstOrNull() != true

suspend fun Set<Feature>.isEnabledMap(): Map<Feature, Boolean> {
    val enabledMap = mutableMapOf<Feature, Boolean>()
    // coroutineScope waits for every async check before the map is returned; one failing check
    // cancels the others and rethrows.
    coroutineScope {
        map { feature ->
            async {
                feature to feature.isEnabled()
            }
        }.awaitAll().toMap(enabledMap)
    }
    return enabledMap
}
