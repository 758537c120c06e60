package net.brivovex.thirdparty

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fieldagent.libraries.analytics.FieldAgentRemoteConfigImplementation

class RemoteConfigImplementation : FieldAgentRemoteConfigImplementation {
    override fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    // Keys with no fetched or default value give null, as the interface asks, so the caller's
    // default applies; Firebase itself would answer false or 0.
    override fun getBoolean(key: String): Boolean? = value(key)?.asBoolean()

    override fun getLong(key: String): Long? = value(key)?.asLong()

    private fun value(key: String) = FirebaseRemoteConfig.getInstance().getValue(key)
        .takeIf { it.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC }

    override fun fetch(useCache: Boolean) {
        val config = FirebaseRemoteConfig.getInstance()
        val fetchIntervalInSeconds =
            if (useCache) {
                // With the cache, values fetched within the last 1800 seconds are reused. With 0,
                // the server is always asked.
                3600L / 2L
            } else {
                0L
            }
        val task = config.fetch(fetchIntervalInSeconds)
        // Fetched values apply only after activate, which runs only on success. A failed fetch
        // keeps the current values.
        task.addOnSuccessListener {
            config.activate()
        }
    }
}
