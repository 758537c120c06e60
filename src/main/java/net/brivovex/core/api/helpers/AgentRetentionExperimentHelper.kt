package net.brivovex.core.api.helpers

import org.json.JSONObject

/**
 * Holds the experiments that are reported at sign-up.
 */
object AgentRetentionExperimentHelper {
    /**
     * Add more experiments here useful for sign up and experiment checks be variant.
     */
    private val experiments = arrayOf(
        PaidJobAgentRetentionExperiment,
        ProductTrialAgentRetentionExperiment,
    )

    @JvmStatic
    fun shouldSkipProfileScreen(): Boolean {
        return (
            PaidJobAgentRetentionExperiment.shouldSkipProfileScreen()
                || ProductTrialAgentRetentionExperiment.shouldSkipProfileScreen()
            )
    }

    /**
     * Updates the analytics user property of each experiment
     */
    @JvmStatic
    fun updateUserPropertyIfNeeded() {
        // Each experiment decides for itself whether to set its property, so inactive ones are
        // skipped.
        experiments.forEach { experiment ->
            experiment.updateUserPropertyIfNeeded()
        }
    }

    @JvmStatic
    fun getExperimentDataForSignUp(): JSONObject {
        val json = JSONObject()
        // Only active experiments are added, e.g.
        // {"new_agent_retention_paid_job_experiment_variant": "control"}. With none active this
        // returns an empty object.
        experiments.forEach { experiment ->
            if (experiment.isActive) {
                json.put(experiment.variantKey, experiment.variant)
            }
        }
        return json
    }
}
