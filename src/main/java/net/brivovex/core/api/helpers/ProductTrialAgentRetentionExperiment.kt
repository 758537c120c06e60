/*
 * Supplies the product-trial experiment's fixed keys and variant names to the shared base class;
 * its variant is fetched from remote config on each read, and an empty value leaves the experiment
 * inactive.
 */
package net.brivovex.core.api.helpers

import fieldagent.libraries.analytics.FieldAgentRemoteConfig

object ProductTrialAgentRetentionExperiment : AgentRetentionExperiment() {
    override val variantKey: String
        get() = "new_agent_retention_product_trial_experiment_variant"
    override val earlyCommunicationUserProperty: String
        get() = "prod_trial_early_comm"
    override val variantSkipProfileWithJob: String
        get() = "variant_skip_profile_product_trial"
    override val variantRequiredProfileWithJob: String
        get() = "variant_required_profile_product_trial"
    override val variant: String
        get() = FieldAgentRemoteConfig.getNewAgentRetentionProductTrialExperimentVariant()
}
