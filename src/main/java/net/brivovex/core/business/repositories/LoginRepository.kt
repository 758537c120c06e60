/*
 * LoginRepository handles login, sign-up, password reset and config refresh, along with the stored
 * account settings around them: logout reason, previous username, selected country and custom IP.
 * Those settings are read and written straight through UserInformation and Country, so the class
 * itself holds no state. The network methods run either on BACKGROUND_THREAD with a callback or on
 * Dispatchers.IO as suspending calls. On a successful response, a parser (LoginParser,
 * SignUpParser or UpdateConfigParser) consumes the response values before the result is returned.
 * A JSONException is logged and turned into an empty response with code 5001, and updateConfig
 * does the same for any Exception.
 */
package net.brivovex.core.business.repositories

import androidx.lifecycle.LiveData

import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.utilities.BACKGROUND_THREAD
import fieldagent.libraries.utilities.SharedPreferenceLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.brivovex.core.api.helpers.AgentRetentionExperimentHelper
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.CountryChoice
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation

import org.json.JSONException
import org.json.JSONObject

/**
 * Repository for login, sign-up and related account settings.
 */
class LoginRepository {

    // Logout reason
    val logoutReason: String
        get() = UserInformation.getUserLogoutReason()

    fun clearLogoutReason() {
        UserInformation.setUserLogoutReason("")
    }

    // Login
    val previousEmail: String
        get() = UserInformation.getPreviousUsername()

    // Country
    val countryLocaleCode: Country.FieldAgentLocaleCode
        get() = Country.getLocaleCode()
    /**
     * Each access builds a new SharedPreferenceLiveData that observes the "countryCode" key, with
     * the current locale code string as its default.
     */
    val selectedCountryLiveData: LiveData<String>
        get() = SharedPreferenceLiveData(UserInformation.getSharedPreferences(), "countryCode", Country.getLocaleCode().toString())
    fun setSelectedCountry(fieldAgentLocaleCode: Country.FieldAgentLocaleCode) { Country.setLocaleCode(fieldAgentLocaleCode) }
    fun getAvailableCountries(email: String): List<CountryChoice> = Country.availableCountries(email)
    val customIp: CustomIp?
        get() {
            val customIp = UserInformation.getCustomIp()!!
            // An empty stored address maps to null, so callers get either no custom IP or a
            // CustomIp.
            return if(customIp.isNotEmpty()) {
                CustomIp(customIp)
            } else {
                null
            }
        }

    /**
     * Storing the address also switches the selected country to CUSTOM_IP_ADDRESS, so
     * countryLocaleCode reports that value afterwards.
     */
    fun setCustomIp(customIp: CustomIp) {
        UserInformation.setCustomIp(customIp.fullAddress)
        setSelectedCountry(Country.FieldAgentLocaleCode.CUSTOM_IP_ADDRESS)
    }

    // Login and Sign up password requirements
    val passwordRequirements
        get() =  PasswordRequirement.values().toList().sortedBy { it.sortOrder }
    /**
     * The requirement is checked before the accumulator is combined, so every requirement is
     * evaluated and reported to onCheck, in sortOrder, even after one fails; with three
     * requirements where the first fails, onCheck fires three times and the result is false.
     */
    fun isPasswordValid(password: String, onCheck: (requirement: PasswordRequirement, isSatisfied: Boolean) -> Unit): Boolean {
        return passwordRequirements.fold(true) { acc, requirement ->
            val reqMet = requirement.check(password).also { onCheck(requirement, it) }
            acc && reqMet
        }
    }



    fun logIn(email: String,
              password: String,
              completionCallback: (HttpResponseHelper) -> Unit
    ) {
        // The request, the session start and completionCallback all run on the background thread,
        // not on the caller's thread.
        BACKGROUND_THREAD.execute {
            val responseHelper: HttpResponseHelper = try {
                val tempResponseHelper = ApiHelper.userLogin(email, password)
                if (tempResponseHelper.wasSuccessful()) {
                    // The session is started before the callback runs, so a successful response
                    // reaches the caller only after LoginParser has processed it.
                    LoginParser(tempResponseHelper.responseValues, email, password).startSession()
                }
                tempResponseHelper
            } catch (exception: JSONException) {
                FieldAgentEventLogger.logException(exception)
                // A parse failure is returned as a response with code 5001 and the exception
                // message, rather than being thrown to the caller.
                HttpResponseHelper.createEmptyResponseWithCode(5001, exception.message!!)
            }
            completionCallback(responseHelper)
        }
    }

    @Deprecated(
        "This function uses BACKGROUND_THREAD.execute() instead of suspending.",
        ReplaceWith(
            "createAccount(email, password, firstName, lastName)",
            "net.brivovex.core.business.repositories.LoginRepository"
        )
    )
    fun signUp(email: String,
               password: String,
               firstName: String,
               lastName: String,
               completionCallback: (HttpResponseHelper) -> Unit
    ) {
        BACKGROUND_THREAD.execute {
            val responseHelper: HttpResponseHelper = try {
                val postJson = JSONObject()
                postJson.put("firstname", firstName)
                postJson.put("lastname", lastName)
                postJson.put("username", email)
                postJson.put("password", password)
                // The "experiments" key is added only when there is experiment data, so an empty
                // result leaves it out of the request.
                val abTests = AgentRetentionExperimentHelper.getExperimentDataForSignUp()
                if (abTests.length() > 0) {
                    postJson.put("experiments", abTests)
                }

                val tempResponseHelper = ApiHelper.createAccount(postJson)
                if (tempResponseHelper.wasSuccessful()) {
                    SignUpParser(tempResponseHelper.responseValues, email, password).startSession()
                }
                tempResponseHelper
            } catch (exception: JSONException) {
                FieldAgentEventLogger.logException(exception)
                HttpResponseHelper.createEmptyResponseWithCode(
                        5001,
                        exception.message!!
                )
            }
            completionCallback(responseHelper)
        }
    }

    /**
     * This sends the same request and runs the same session handling as signUp, but it suspends on
     * Dispatchers.IO and wraps the result in LoginRepositoryHttpResponse instead of using a
     * callback.
     */
    suspend fun createAccount(
            email: String,
            password: String,
            firstName: String,
            lastName: String
    ): LoginRepositoryHttpResponse {
        return withContext(Dispatchers.IO){
            val responseHelper: HttpResponseHelper = try {
                val postJson = JSONObject()
                postJson.put("firstname", firstName)
                postJson.put("lastname", lastName)
                postJson.put("username", email)
                postJson.put("password", password)
                val abTests = AgentRetentionExperimentHelper.getExperimentDataForSignUp()
                if (abTests.length() > 0) {
                    postJson.put("experiments", abTests)
                }

                val tempResponseHelper = ApiHelper.createAccount(postJson)
                if (tempResponseHelper.wasSuccessful()) {
                    SignUpParser(tempResponseHelper.responseValues, email, password).startSession()
                }
                tempResponseHelper
            } catch (exception: JSONException) {
                FieldAgentEventLogger.logException(exception)
                HttpResponseHelper.createEmptyResponseWithCode(
                        5001,
                        exception.message!!
                )
            }
            LoginRepositoryHttpResponse(responseHelper)
        }
    }

    /**
     * Only JSONException is caught here, so any other exception propagates to the calling
     * coroutine.
     */
    suspend fun requestPasswordReset(email: String): LoginRepositoryHttpResponse {
        return withContext(Dispatchers.IO) {
            val responseHelper = try {
                ApiHelper.forgotPassword(email)
            } catch (exception: JSONException) {
                FieldAgentEventLogger.logException(exception)
                HttpResponseHelper.createEmptyResponseWithCode(
                        5001,
                        exception.message!!
                )
            }
            LoginRepositoryHttpResponse(responseHelper)
        }
    }

    suspend fun updateConfig(): LoginRepositoryHttpResponse {
        return withContext(Dispatchers.IO) {
            val responseHelper = try {
                // The remote config is fetched before the API config request, and both run inside
                // the try; because this block catches every Exception, a failure in either becomes
                // a 5001 response.
                FieldAgentRemoteConfig.fetch()
                val tempResponseHelper = ApiHelper.updateConfig()
                if (tempResponseHelper.wasSuccessful()) {
                    // The config values are parsed only when the request succeeded, but the
                    // response is returned to the caller either way.
                    UpdateConfigParser(tempResponseHelper.responseValues).getConfigValues()
                }
                tempResponseHelper
            } catch (exception: Exception) {
                FieldAgentEventLogger.logException(exception)
                HttpResponseHelper.createEmptyResponseWithCode(
                        5001,
                        exception.message.orEmpty()
                )
            }
            LoginRepositoryHttpResponse(responseHelper)
        }
    }
}
