package fieldagent.libraries.featureflags

/**
 * Determines the priority of a feature flag provider.
 */
enum class ProviderPriority {
    /**
     * Declared ahead of HighPriority, keeping the entries in descending order.
     */
    TestPriority,

    /**
     * Priority of the remote config feature flag provider
     */
    HighPriority,

    /**
     * Lower than [HighPriority] but higher than [LowPriority]
     */
    MediumPriority,

    /**
     * Priority of the release feature flag provider
     */
    LowPriority
}
