/*
 * Turns locally stored agent data into display strings and refreshes that data from the agent
 * overview endpoint. fetchAgentOverview runs the network call on the IO dispatcher, writes a
 * successful response into UserInformation and the saved cash-out options, and wraps the HTTP
 * result in AccountRepositoryResponse. getAccountViewConfig reads the same UserInformation values
 * back, so calling it after a successful fetch shows the new numbers.
 */
package fieldagent.features.account

import java.text.NumberFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.models.v2.CashOutOption
import org.json.JSONException
import org.json.JSONObject

class AccountRepository {
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getAccountViewConfig(): AccountViewConfig {
        val currencyFormat: NumberFormat = Country.currencyFormat

        return AccountViewConfig(
            name = UserInformation.getName(),
            avatarDrawableResId = Avatar.selectedAvatar.drawableResId,
            isNewAgent = UserInformation.isNewAgent(),
            score = UserInformation.getScore().toString(),
            jobAccuracy = when {
                // A negative accuracy is shown as a dash; 0 is less than nothing here, so only
                // values below 0 take this branch. Otherwise a stored 87 becomes 0.87, the
                // fractional form a percentage format expects.
                UserInformation.getAccuracy() < 0 -> "-"
                else -> Country.getPercentageFormat().format(
                    UserInformation.getAccuracy().toFloat() / 100.0f
                )
            },
            lifeTimeEarnings = currencyFormat.format(UserInformation.getLifetimeEarnings()),
            balance = currencyFormat.format(UserInformation.getBalance()),
            isNewScoringEnabled = UserInformation.isNewScoringEnabled()
        )
    }

    suspend fun fetchAgentOverview(): AccountRepositoryResponse {
        // Both the network call and the writes to UserInformation happen on the IO dispatcher, not
        // on the caller's thread.
        return withContext(defaultDispatcher) {
            try {
                val response = ApiHelper.getAgentOverview()
                if (response.wasSuccessful()) {
                    val jo = response.responseValues
                    // Stored values change only on a successful response; on failure the previous
                    // name, score, balance and options remain.
                    saveAgentOverview(jo)
                }

                return@withContext AccountRepositoryResponse(response)
            } catch (e: JSONException) {
                // Only JSONException is caught here; any other exception leaves this method
                // uncaught.
                FieldAgentEventLogger.logException(e)
                // A parse failure is turned into a response with code 5001 and the exception
                // message, so callers handle it through the same wasSuccessful path as an HTTP
                // error.
                return@withContext AccountRepositoryResponse(
                    HttpResponseHelper.createEmptyResponseWithCode(
                        5001,
                        e.message!!
                    )
                )
            }
        }
    }

    /**
     * Missing fields fall back to defaults: is_new_agent to true, score to 0, lifetime_earnings
     * and balance to 0.0, and accuracy to -1, which getAccountViewConfig shows as a dash.
     */
    private fun saveAgentOverview(responseValues: JSONObject) {
        UserInformation.setName(responseValues.optString("name"))
        UserInformation.setIsNewAgent(
            responseValues.optBoolean(
                "is_new_agent",
                true
            )
        )
        UserInformation.setScore(responseValues.optInt("score", 0))
        UserInformation
            .setLifetimeEarnings(
                responseValues
                    .optDouble("lifetime_earnings", 0.0)
                    .toFloat()
            )
        UserInformation
            .setAccuracy(responseValues.optInt("accuracy", -1))
        UserInformation
            .setBalance(responseValues.optDouble("balance", 0.0).toFloat())
        // Unlike the opt calls above, getJSONArray throws when cashOutOptions is absent; by then
        // the earlier fields are already written, and the exception reaches the catch in
        // fetchAgentOverview.
        val jaCashOutOpts = responseValues.getJSONArray("cashOutOptions")

        CashOutOption.saveCashOutOptions(jaCashOutOpts)
    }

}
