/*
 * Runs an account email or phone change off the main thread and hands the HTTP result to a
 * listener. doInBackground picks the update path by AccountProperty, each path calls ApiHelper
 * with the new value and the verification code, and onPostExecute passes the result, the property
 * and the value back. When a request with a non-empty code succeeds, the value is also written to
 * UserInformation, the result is swapped for a fresh token request, and the saved session is
 * refreshed. Blank values come back as locally built responses with code 5004 or 5005, and JSON
 * errors as 5001.
 */
package fieldagent.features.settings.api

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
 * With the default empty verificationCode, a successful update skips the local username or phone
 * write, the token request and the session refresh.
 */
class UpdateAccountProperty(private val listener: UpdateAccountPropertyListener?,
                            private val accountProperty: AccountProperty,
                            private val newValue: String,
                            private val verificationCode: String = "") : AsyncTask<Void, Void, HttpResponseHelper>() {

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Void?): HttpResponseHelper {
        // The when has no else branch, so it must cover every AccountProperty value; a new enum
        // value needs its own branch here.
        return when (accountProperty) {
            AccountProperty.EMAIL -> updateEmail()
            AccountProperty.PHONE -> updatePhone()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: HttpResponseHelper?) {
        // doInBackground always returns a non-null response, which the !! relies on; nothing is
        // reported when listener is null.
        listener?.onUpdateAccountPropertyComplete(result!!, accountProperty, newValue)
    }

    private fun updateEmail() : HttpResponseHelper {
        if (newValue.isNotBlank()) {
            return try {
                var httpResponseHelper = ApiHelper.updateEmail(newValue, verificationCode)

                // Once the change is verified, the stored username and token are refreshed
                if (httpResponseHelper.wasSuccessful() && verificationCode.isNotEmpty()) {
                    UserInformation.setUsername(newValue)
                    // The listener now receives the token request's response instead of the
                    // update's, and the session refresh below runs whether or not that token
                    // request succeeded.
                    httpResponseHelper = TokenHelper.requestNewToken()
                    updateSession()
                }
                httpResponseHelper
            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                // 5001 marks a JSON failure, with the exception message used when one is present.
                HttpResponseHelper.createEmptyResponseWithCode(5001, e.message ?: "json exception")
            }
        }
        // Reached only for a blank value, since the non-blank branch returns from either the try
        // or the catch; for example, "  " yields 5004.
        return HttpResponseHelper.createEmptyResponseWithCode(5004, "email was empty")
    }

    private fun updatePhone() : HttpResponseHelper {
        if (newValue.isNotBlank()) {
            return try {
                var httpResponseHelper = ApiHelper.updatePhoneNumber(newValue, verificationCode)

                // Once the change is verified, the stored phone number and token are refreshed
                if (httpResponseHelper.wasSuccessful() && verificationCode.isNotEmpty()) {
                    UserInformation.setPhoneNumber(newValue)
                    httpResponseHelper = TokenHelper.requestNewToken()
                    updateSession()
                }
                httpResponseHelper
            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                HttpResponseHelper.createEmptyResponseWithCode(5001, e.message ?: "json exception")
            }
        }
        // Same blank-only path as for email, reported with 5005.
        return HttpResponseHelper.createEmptyResponseWithCode(5005, "phone number was empty")
    }

    /**
     * Saves session data only when the session call succeeds and only logs JSON errors, so the
     * caller's returned response is never changed here.
     */
    private fun updateSession() {
        try {
            val httpResponseHelper = ApiHelper.updateSession()
            if (httpResponseHelper.wasSuccessful()) {
                SessionData.saveSessionData(httpResponseHelper.responseValues)
            }
        } catch (e: JSONException) {
            FieldAgentEventLogger.logException(e)
        }
    }
}
