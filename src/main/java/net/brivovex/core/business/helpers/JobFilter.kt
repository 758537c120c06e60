/*
 * Lists the job categories a user can hide. Each one has a persisted on/off preference, a
 * localized label, a name string and a logging id. filterName and valueFor convert between a
 * filter and its name string, and getEnabledFilters collects the filters whose preference is on.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.core.R
import net.brivovex.core.helpers.UserPreferences

enum class JobFilter {
    ScavengerHunt,
    EyeSpy,
    Alcohol,
    RealEstateAudits;

    /**
     * The value is not held in the enum; every read and write goes to UserPreferences, keyed by
     * this constant.
     */
    var enabled: Boolean
        get() = UserPreferences.getJobFilterPreference(this)
        set(value) = UserPreferences.setJobFilterPreference(this, value)

    val label: String
        get() {
            return when (this) {
                ScavengerHunt -> FieldAgentContext.context.getString(R.string.facore_hide_scavenger_hunts)
                EyeSpy -> FieldAgentContext.context.getString(R.string.facore_hide_eye_spys)
                Alcohol -> FieldAgentContext.context.getString(R.string.facore_hide_alcohol_jobs)
                RealEstateAudits -> FieldAgentContext.context.getString(R.string.facore_hide_real_estate_audits)
            }
        }

    val filterName: String
        get() {
            return when (this) {
                ScavengerHunt -> "Scavenger Hunt"
                EyeSpy -> "EyeSpy"
                Alcohol -> "Alcohol"
                // This name differs from the constant's own name, so the strings in valueFor must
                // stay in step with it.
                RealEstateAudits -> "OSI"
            }
        }

    val filterLogId: String
        get() {
            return when (this) {
                ScavengerHunt -> "filter_scavenger_hunt"
                EyeSpy -> "filter_eye_spy"
                Alcohol -> "filter_alcohol"
                RealEstateAudits -> "filter_osi"
            }
        }

    companion object {
        @JvmStatic
        fun valueFor(string:String): JobFilter? {
            return when(string) {
                "Scavenger Hunt" -> ScavengerHunt
                "EyeSpy" -> EyeSpy
                "Alcohol" -> Alcohol
                "OSI" -> RealEstateAudits
                else -> null
            }
        }

        @JvmStatic
        fun getEnabledFilters() = values().filter { it.enabled }
    }
}
