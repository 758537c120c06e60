/*
 * Applies a server configuration JSON response to the app's global and per-user settings holders.
 * The caller builds the parser with the response and calls getConfigValues. That method reads each
 * optional section in turn: admin names, enabled countries, then country details. It then marks
 * the config as updated and stamps the time in seconds. A missing admins or enabled_countries
 * section leaves the earlier values as they were, while a missing countryDetails section resets
 * the country flags to fixed defaults.
 */
package net.brivovex.core.business.repositories

import java.util.Arrays
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.auth.GlobalInformation
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2
import org.json.JSONException
import org.json.JSONObject

class UpdateConfigParser(val responseValues: JSONObject) {
    /**
     * A present key of the wrong kind, such as countryDetails not being an object, throws.
     * Sections handled before it stay applied, and the update flag and timestamp are not set.
     */
    @Throws(JSONException::class)
    fun getConfigValues() {
        /** ADMINS */
        if (responseValues.has("admins")) {
            val str = responseValues.getString("admins")
            // Splitting "a|b|" gives a, b and a trailing empty entry that dropLastWhile removes.
            // An empty string leaves nothing, so the admin set is not replaced.
            val adminStrings = str.split("|").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (adminStrings.isNotEmpty()) GlobalInformation.setAdmins(HashSet(Arrays.asList(*adminStrings)))
        }

        /** ENABLED COUNTRIES */
        if (responseValues.has("enabled_countries")) {
            val enabledCountriesJson = responseValues.getJSONArray("enabled_countries")
            val enabledCountries = HashSet<String>()
            // The loop variable is an index into the array. Repeated codes collapse into one entry
            // in the set.
            for (enabledCountryJson in 0 until enabledCountriesJson.length()) {
                val enabledCountryLocaleCode = enabledCountriesJson.optString(enabledCountryJson)
                enabledCountries.add(enabledCountryLocaleCode)
            }
            GlobalInformation.setEnabledCountries(enabledCountries)

            // If user isn't logged in && user's locale isn't valid, default selected country to US
            if (!Country.isValidLocale() && !AgentSession.hasSession()) {
                Country.setLocaleCode(Country.FieldAgentLocaleCode.US)
            }
        }

        /** COUNTRY DETAILS */
        if (responseValues.has("countryDetails")) {
            val countryDetailsJson = responseValues.getJSONObject("countryDetails")
            UserInformation.setDrawingEnabled(countryDetailsJson.optBoolean("hasDrawings"))
            UserInformation.setAllowedToSendInvites(countryDetailsJson.optBoolean("invitesEnabled"))
            UserInformation.setFaqUrl(countryDetailsJson.optString("faqUrl"))
            UserInformation.setInviteInfoUrl(countryDetailsJson.optString("inviteInfoUrl"))
            UserInformation.setPhoneVerificationEnabled(countryDetailsJson.optBoolean("phoneVerificationEnabled"))
            UserInformation.setNewScoringEnabled(countryDetailsJson.optBoolean("new_scoring_enabled"))
            UserInformation.setFeedbackSectionEnabled(
                    countryDetailsJson.optBoolean(
                        "feedback_section_enabled",
                        true
                    )
                )
            val webUrl = countryDetailsJson.optString("webUrl", "")
            UserInformationV2.webUrl = webUrl
        } else {
            // If no countryDetails JSON object found, fall back to default values
            UserInformation.setDrawingEnabled(false)
            UserInformation.setAllowedToSendInvites(false)
            UserInformation.setFaqUrl("")
            UserInformation.setInviteInfoUrl("")
            UserInformation.setPhoneVerificationEnabled(false)
            UserInformation.setNewScoringEnabled(false)
            // Matches the true fallback used for feedback_section_enabled when the section is
            // present.
            UserInformation.setFeedbackSectionEnabled(true)
        }

        // Set on every call that gets this far, even when the response held none of the sections.
        UserInformation.setConfigUpdateAvailable(true)
        // Epoch milliseconds divided by 1000 with truncation, so 12,345 ms is stored as 12.
        UserInformation.setLastUpdateConfigDateTime(System.currentTimeMillis() / 1000)
    }
}
