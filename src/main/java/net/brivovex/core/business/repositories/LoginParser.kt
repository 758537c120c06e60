package net.brivovex.core.business.repositories

import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.auth.TokenHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.helpers.ObjectBox

import org.json.JSONArray
import org.json.JSONObject

class LoginParser(

    val responseValues: JSONObject,

    val email: String,

    val password: String

) {

    /**
     * Stores the session and credentials from the login response. It clears the local database if
     * the country or username differs from the previous login.
     */
    fun startSession() {

        val supportedFeatures = responseValues.optJSONObject("config") ?: JSONObject()
        val userReferralCode = responseValues.optString("referralCode", "")

        // A missing termsAccepted is treated as accepted.
        val acceptedTerms = responseValues.optBoolean("termsAccepted", true)
        UserInformation.setAcceptedTerms(acceptedTerms)

        /// Set token for future requests.
        TokenHelper.setToken(responseValues.optString("token"))

        /// Collect the linked third parties.
        val linkedThirdParties = responseValues.optJSONArray("linkedThirdParties") ?: JSONArray()
        val linkedParties = HashSet<String>()
        for (i in 0 until linkedThirdParties.length()) {
            linkedParties.add(linkedThirdParties.getString(i))
        }

        /// Fall back to the country's feedback email when no support email is given.
        var supportEmail = supportedFeatures.optString("support_email")
        // optString gives an empty string for a missing key, so a missing or empty support email
        // both fall back.
        if (supportEmail?.length ?: 0 == 0) {
            supportEmail = Country.feedbackEmail
        }

        /// Store the access token when one is returned.
        val accessToken = responseValues.optString("accessToken", "")
        if (accessToken?.length ?: 0 > 0) {
            AgentSession.sessionTypeAccessToken = accessToken
        }

        UserInformation.setUsername(email)
        UserInformation.setPassword(password)
        UserInformation.setSupportEmail(supportEmail)
        UserInformation.setLinkedThirdParties(linkedParties)

        UserInformation.setUserReferralCode(userReferralCode)

        // Compare the previous country and username with the current ones.
        val clearDatabaseForPreviousCountryValue =
            UserInformation.getPreviousCountryCode() == UserInformation.getCountryCode()
        val clearDatabaseForPreviousUsernameValue =
            UserInformation.getPreviousUsername() == email

        // The logic doesn't matter *why/how* the current username or country don't match
        // the previous username or country, only that they don't and therefore we need to clear and
        // reset the database.
        if (!clearDatabaseForPreviousCountryValue ||
            !clearDatabaseForPreviousUsernameValue
        ) {
            ObjectBox.clearDatabase()
        }

        // agentId is read from the config object, not the top level of the response. A missing
        // value is stored as an empty string.
        val agentId = supportedFeatures.optString("agentId", "")
        UserInformationV2.agentId = agentId

        FieldAgentEventLogger.setUserId(Country.getLoggingAgentId())
    }
}
