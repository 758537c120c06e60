/*
 * Supplies the paid-job experiment's fixed keys and variant names to the shared base class, while
 * the variant itself is read from remote config on every access, so it can change between calls.
 */
package net.brivovex.core.api.helpers

import fieldagent.libraries.analytics.FieldAgentRemoteConfig

object PaidJobAgentRetentionExperiment : AgentRetentionExperiment() {
    override val variantKey: String
        get() = "new_agent_retention_paid_job_experiment_variant"
    override val earlyCommunicationUserProperty: String
        get() = "paid_job_early_comm"
    override val variantSkipProfileWithJob: String
        get() = "variant_skip_profile_paid_job"
    override val variantRequiredProfileWithJob: String
        get() = "variant_required_profile_paid_job"
    override val variant: String
        get() = FieldAgentRemoteConfig.getNewAgentRetentionPaidJobExperimentVariant()
}
