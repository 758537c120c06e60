/*
 * Sends a change of account email or phone number to the server on an AsyncTask background thread.
 * The local value is stored only after a successful update that came with a verification code, and
 * then a new token is requested and the session data is refreshed. doInBackground picks the email
 * or phone path from the enum, and both paths return an HttpResponseHelper, using local codes 5001
 * for JSON errors and 5004 or 5005 for blank input. The session refresh runs last, and its result
 * is only written to SessionData, never returned.
 */
package net.brivovex.core.api

import android.os.AsyncTask
import net.brivovex.core.account.AccountProperty
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.SessionData
import net.brivovex.core.auth.TokenHelper
import net.brivovex.core.auth.UserInformation
import org.json.JSONException

/**
 * Updates an account property (email or phone number) on the server
 * and processes the server response.
 */
internal class UpdateAccountProperty(
        private val accountProperty: AccountProperty,
        private val newValue: String,
        private val verificationCode: String = "") : AsyncTask<Void, Void, HttpResponseHelper>() {

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Void): HttpResponseHelper {
        var response: HttpResponseHelper

        // The when covers both enum values, so response is always assigned before it is returned.
        when (accountProperty) {
            AccountProperty.EMAIL -> {
                response = updateEmail()
            }
            AccountProperty.PHONE -> {
                response = updatePhone()
            }
        }

        return response
    }

    private fun updateEmail(): HttpResponseHelper {
        var response: HttpResponseHelper
        val email: String = newValue
        // Whitespace-only input counts as blank and returns code 5004 without calling the server.
        if (!email.isBlank()) {
            try {
                response = ApiHelper.updateEmail(email, verificationCode)
                // With an empty verification code the server response is returned unchanged and
                // nothing is stored locally.
                if (response.wasSuccessful() && verificationCode.isNotEmpty()) {
                    UserInformation.setUsername(email)
                    // This replaces the update response, so the caller sees the result of the
                    // token request; updateSession then runs whatever that result was.
                    response = TokenHelper.requestNewToken()
                    updateSession()
                }
            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                // A JSON failure from the update, the token request or the username store is
                // logged and reported as code 5001, using the exception message when one exists.
                response = HttpResponseHelper.createEmptyResponseWithCode(5001, e.message ?: "json exception")
            }
        } else {
            response = HttpResponseHelper.createEmptyResponseWithCode(5004, "email was empty")
        }

        return response
    }

    private fun updatePhone(): HttpResponseHelper {
        var response: HttpResponseHelper
        val phone: String = newValue
        if (!phone.isBlank()) {
            try {
                response = ApiHelper.updatePhoneNumber(phone, verificationCode)
                if (response.wasSuccessful() && verificationCode.isNotEmpty()) {
                    UserInformation.setPhoneNumber(phone)
                    response = TokenHelper.requestNewToken()
                    updateSession()
                }
            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                response = HttpResponseHelper.createEmptyResponseWithCode(5001, e.message ?: "json exception")
            }
        } else {
            // A blank phone number returns code 5005, which differs from the 5004 used for a blank
            // email.
            response = HttpResponseHelper.createEmptyResponseWithCode(5005, "phone number was empty")
        }

        return response
    }

    private fun updateSession() {
        val response: HttpResponseHelper
        try {
            // A failed or unparseable session refresh is only logged and does not change the
            // response returned by the update path.
            response = ApiHelper.updateSession()
            if (response.wasSuccessful()) {
                val sessionDataResponse = response.responseValues
                SessionData.saveSessionData(sessionDataResponse)
            }
        } catch (e: JSONException) {
            FieldAgentEventLogger.logException(e)
        }
    }
}
