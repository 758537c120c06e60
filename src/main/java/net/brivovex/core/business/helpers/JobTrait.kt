/*
 * Defines job traits whose colour, labels and description come from a remote config JSON object
 * looked up by each trait's database value.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import net.brivovex.core.R

enum class JobTrait {
    PartialReimbursement;

    /**
     * Must stay in step with valueFor, so that stored text converts back to the same trait.
     */
    val databaseValue: String
        get() = when (this) {
            PartialReimbursement -> "Partial"
        }

    fun getColorId(): Int {
        val json = FieldAgentRemoteConfig.getJSON(this.databaseValue)
        // A colour name that is missing or not listed falls back to grey, so "red" gives grey_3.
        return when (json.optString("color", "")) {
            "orange" -> R.color.fauicomponents_orange_secondary
            "blue" -> R.color.fauicomponents_blue_secondary
            "green" -> R.color.fauicomponents_green_secondary
            "purple" -> R.color.fauicomponents_purple_secondary
            else -> R.color.fauicomponents_grey_3
        }
    }

    fun getLabel(): String {
        val json = FieldAgentRemoteConfig.getJSON(
            this.databaseValue
        )

        // Each text getter returns an empty string when its key is absent.
        return json.optString("label", "")
    }

    fun getShortLabel(): String {
        val json = FieldAgentRemoteConfig.getJSON(
            this.databaseValue
        )

        return json.optString("short_label", "")
    }

    fun getDescription(): String {
        val json = FieldAgentRemoteConfig.getJSON(
            this.databaseValue
        )

        return json.optString("description", "")
    }

    companion object {
        @JvmStatic
        fun valueFor(traitName: String): JobTrait? {
            return when (traitName) {
                "Partial" -> PartialReimbursement
                else -> null
            }
        }
    }
}
