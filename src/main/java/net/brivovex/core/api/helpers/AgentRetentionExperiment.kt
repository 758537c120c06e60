package net.brivovex.core.api.helpers

import fieldagent.libraries.analytics.FieldAgentRemoteConfig

/**
 * Base class for agent retention experiments. Encapsulates the common logic.
 */
abstract class AgentRetentionExperiment {
    /**
     * Key under which the variant is sent with the sign-up data
     */
    abstract val variantKey: String

    /**
     * Analytics user property name
     */
    abstract val earlyCommunicationUserProperty: String

    /**
     * variant_skip_* experiment variant name
     */
    abstract val variantSkipProfileWithJob: String

    /**
     * variant_required_profile_* experiment variant name
     */
    abstract val variantRequiredProfileWithJob: String

    abstract val variant: String

    /**
     * Indicates if this experiment is active.
     * @return true if a variant is assigned, otherwise false.
     */
    val isActive: Boolean
        get() = variant.isNotEmpty()

    /**
     * Every experiment reads the same remote-config flag, so this result does not depend on which
     * experiment it is called on.
     */
    fun shouldSkipProfileScreen(): Boolean {
        return FieldAgentRemoteConfig.getShouldSkipProfileOnAccountCreation()
    }

    /**
     * Updates the analytics user property if a variant is assigned.
     */
    fun updateUserPropertyIfNeeded() {
        // The variant getter may read remote config on each access; one read keeps the check and
        // the comparison consistent.
        val currentVariant = variant
        if (currentVariant.isNotEmpty()) {
            // Only the early-communication variant maps to "true"; control and any other assigned
            // variant map to "false". With no variant, the property is left untouched.
            val experimentValue = if (currentVariant == variantEarlyCommunication) "true" else "false"
            FieldAgentEventLogger.setUserProperty(earlyCommunicationUserProperty, experimentValue)
        }
    }

    companion object {
        const val variantEarlyCommunication = "variant_early_communication"
        const val variantControl = "control"
    }
}
