package fieldagent.libraries.analytics

/**
 * Implementations return null for missing keys so the defaults in FieldAgentRemoteConfig apply.
 */
interface FieldAgentRemoteConfigImplementation {
    /** Get a string from the remote config, or null if it does not exist. */
    fun getString(key: String): String?

    /** Get the boolean, or null if it does not exist. */
    fun getBoolean(key: String): Boolean?

    /** Get the number, or null if it does not exist. */
    fun getLong(key: String): Long?

    /** Refresh the remote config values. */
    fun fetch(useCache: Boolean)
}
