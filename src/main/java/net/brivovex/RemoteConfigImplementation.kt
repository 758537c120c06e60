package net.brivovex

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fieldagent.libraries.analytics.FieldAgentRemoteConfigImplementation

class RemoteConfigImplementation: FieldAgentRemoteConfigImplementation {

    override fun getString(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

    override fun getBoolean(key: String): Boolean? {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    override fun getLong(key: String): Long? {
        return FirebaseRemoteConfig.getInstance().getLong(key)
    }

    /***
     * Fetches the remote config (cached for 1800 seconds when [useCache] is set, otherwise
     * uncached) and activates it on success.
     */
    override fun fetch(useCache: Boolean) {

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetch(if (useCache) 1800L else 0L)
            .addOnSuccessListener { remoteConfig.activate() }
    }
}
