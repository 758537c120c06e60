/*
 * Runs the agent account calls to ApiHelper on the IO dispatcher and wraps each HTTP response in a
 * result object for callers. Account cancellation takes two calls, verifyCancelAgent and then
 * confirmCancelAgent with an action, and both send a token built from the current time. A
 * JSONException from any call is logged and replaced by an empty response with code 5001, so it
 * reaches callers as a result, not as a thrown exception. getAgentOverview also stores the fields
 * of a successful response in UserInformation and CashOutOption.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.utilities.sha512HexString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.CancelAccountInfo
import net.brivovex.core.business.models.v2.CashOutOption
import org.json.JSONException
import org.json.JSONObject

class AgentRepository {

    suspend fun verifyCancelAgent() = withContext(Dispatchers.IO) {

        val helper: HttpResponseHelper = try {
            // Request token: SHA-512 of the current Unix time in seconds followed by a shared salt
            ApiHelper.cancelAccount("${System.currentTimeMillis() / 1000}CANCEL_ACCOUNT_SALT".sha512HexString(), "verify")
        } catch(e: JSONException) {
            FieldAgentEventLogger.logException(e)
            HttpResponseHelper.createEmptyResponseWithCode( 5001, e.message!! )
        }
        // CancelAccountInfo is built from responseValues even when the 5001 fallback replaced the
        // real response.
        val cancelAccountInfo = CancelAccountInfo(helper.responseValues)

        VerifyCancelAgentResult(helper, cancelAccountInfo)
    }

    suspend fun confirmCancelAgent(action: String) = withContext(Dispatchers.IO) {

        val helper: HttpResponseHelper = try {
            // The token uses the second of this call, so it differs from the one verify sent once
            // a second has passed.
            ApiHelper.cancelAccount("${System.currentTimeMillis() / 1000}CANCEL_ACCOUNT_SALT".sha512HexString(), action)
        } catch(e: JSONException) {
            FieldAgentEventLogger.logException(e)
            HttpResponseHelper.createEmptyResponseWithCode( 5001, e.message!! )
        }

        ResponseResult(helper)
    }

    suspend fun getAgentOverview() = withContext(Dispatchers.IO) {

        val agentOverviewJson = try {
            val response = ApiHelper.getAgentOverview()
            if(response.wasSuccessful()) {
                // If cashOutOptions is missing, the getJSONArray call throws. The catch below then
                // turns this successful response into 5001, but the UserInformation fields already
                // set stay saved.
                saveAgentOverview(response.responseValues)
            }
            response
        } catch(e: JSONException) {
            FieldAgentEventLogger.logException(e)
            HttpResponseHelper.createEmptyResponseWithCode( 5001, e.message ?: "json exception" )
        }

        ResponseResult(agentOverviewJson)
    }

    private fun saveAgentOverview(agentOverviewJson: JSONObject) {
        UserInformation.setName(agentOverviewJson.optString("name"))
        // When keys are missing, the agent counts as new, and accuracy is stored as -1.
        UserInformation.setIsNewAgent(agentOverviewJson.optBoolean("is_new_agent", true))
        UserInformation.setScore(agentOverviewJson.optInt("score", 0))
        UserInformation.setLifetimeEarnings(agentOverviewJson.optDouble("lifetime_earnings", 0.0).toFloat())
        UserInformation.setAccuracy(agentOverviewJson.optInt("accuracy", -1))
        UserInformation.setBalance(agentOverviewJson.optDouble("balance", 0.0).toFloat())

        val cashOutOptions = agentOverviewJson.getJSONArray("cashOutOptions")
        CashOutOption.saveCashOutOptions(cashOutOptions)
    }
}
