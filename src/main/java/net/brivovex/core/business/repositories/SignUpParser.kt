/*
 * Turns a sign-up reply into an active session. startSession saves the entered credentials and the
 * reply's token, clears the local ObjectBox database when the stored previous country code or
 * username differs from the current one, then stores the agent id and gives the logging agent id
 * to the event logger.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.auth.TokenHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.helpers.ObjectBox

import org.json.JSONObject

internal class SignUpParser(val responseValues: JSONObject,
                            val email: String,
                            val password: String) {

    fun startSession() {

        UserInformation.setUsername(email)
        UserInformation.setPassword(password)

        TokenHelper.setToken(responseValues.optString("token"))

        val isCountryCodeMatching = UserInformation.getPreviousCountryCode() == UserInformation.getCountryCode()
        val isEmailMatching = UserInformation.getPreviousUsername() == email

        if (!isCountryCodeMatching || !isEmailMatching) {
            ObjectBox.clearDatabase()
        }

        // A missing agentId key yields an empty agent id.
        UserInformationV2.agentId = responseValues.optString("agentId", "")
        FieldAgentEventLogger.setUserId(Country.getLoggingAgentId())
    }
}
