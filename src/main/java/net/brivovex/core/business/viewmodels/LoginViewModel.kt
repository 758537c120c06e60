/*
 * Holds the state of the login, sign-up and password-reset screens and exposes it as LiveData.
 * Each request goes to LoginRepository: logIn uses a callback, while the others run as
 * viewModelScope coroutines. Each one sets a busy flag, then posts either a LoginResult or a
 * snackbar or alert built from the HTTP response. One-shot values must be cleared by calling the
 * matching on…Shown or on…Handled method after they are consumed. Changing the email or the
 * selected country recomputes availableCountries.
 */
package net.brivovex.core.business.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.RepositoryFetchResult

import kotlinx.coroutines.launch

import net.brivovex.core.api.helpers.Country.FieldAgentLocaleCode
import net.brivovex.core.api.helpers.CountryChoice
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.models.v2.ProfileCategory
import net.brivovex.core.business.repositories.LoginRepository
import net.brivovex.core.business.repositories.PasswordRequirement
import net.brivovex.core.business.repositories.ProfileRepository
import net.brivovex.core.helpers.FieldAgentUtilities

class LoginViewModel(application: Application): AndroidViewModel(application) {
    private fun getContext(): Context = getApplication<Application>().applicationContext

    private val loginRepository = LoginRepository()
    private val profileRepository = ProfileRepository()

    private val _alert = MutableLiveData<LoginAlert>()
    private val _snackBar = MutableLiveData<String>()
    private val _isLoggingIn = MutableLiveData(false)
    private val _logInResult = MutableLiveData<LoginResult>()
    // Set from the success of the handled login result.
    private val _logInFinished = MutableLiveData(false)

    // onboarding
    private val _isSigningUp = MutableLiveData(false)
    private val _isSendingInfo = MutableLiveData(false)
    private val _requestPasswordResetResult = MutableLiveData<LoginResult>()

    /**
     * Read from the repository on every access, so it is never cached here.
     */
    val passwordRequirements: List<PasswordRequirement> get() = loginRepository.passwordRequirements

    val alert: LiveData<LoginAlert> get() = _alert
    /**
     * LiveData replays its last value to new observers, so clearing it stops the same alert from
     * showing again. Observers therefore receive null and must ignore it.
     */
    fun onAlertShown() {
        _alert.value = null
    }

    val snackbar: LiveData<String> get() = _snackBar
    fun onSnackbarShown() {
        _snackBar.value = null
    }

    val isLoggingIn: LiveData<Boolean> get() = _isLoggingIn
    val logInResult: LiveData<LoginResult> get() = _logInResult
    fun onLogInResultHandled() {
        // A pending success=true result turns logInFinished true before the result is cleared. A
        // failed or missing result sets it false.
        _logInFinished.value = _logInResult.value?.success ?: false
        _logInResult.value = null
    }

    val logInFinished: LiveData<Boolean> get() = _logInFinished
    fun onLogInFinishedHandled() {
        _logInFinished.value = false
    }

    val isSigningUp: LiveData<Boolean> get() = _isSigningUp
    val isSendingInfo: LiveData<Boolean> get() = _isSendingInfo
    val requestPasswordResetResult: LiveData<LoginResult> get() = _requestPasswordResetResult
    fun onRequestPasswordResetResultHandled() {
        _requestPasswordResetResult.value = null
    }

    // Values that are stored in the view model if the user navigates away
    var firstName = ""

    var lastName = ""

    /**
     * The initializer writes the backing field directly, so the setter and its country refresh run
     * only on later assignments.
     */
    var email: String = loginRepository.previousEmail
        set(value) {
            field = value
            // postValue lets the setter be called from any thread.
            _availableCountries.postValue(loginRepository.getAvailableCountries(value))
        }

    var password = ""

    val countryLocaleCode get() = loginRepository.countryLocaleCode
    private var _onboardingSelectedCountry: FieldAgentLocaleCode? = null
    val onboardingSelectedCountry get() = _onboardingSelectedCountry

    /**
     * This must stay declared after email and loginRepository, because its initializer reads both.
     */
    private val _availableCountries = MutableLiveData(loginRepository.getAvailableCountries(email))
    val availableCountries: LiveData<List<CountryChoice>> get() = _availableCountries
    
    fun updateConfig(overrideThrottle: Boolean = false) {
        try {
            // The current time is taken in seconds, so the throttle window is 600 seconds. For
            // example, a last update at 1000 with now at 1500 gives 500, which skips the update
            // unless overrideThrottle is set.
            val now = System.currentTimeMillis() / 1000
            val oldEnough = now - UserInformation.getLastUpdateConfigDateTime() > 60 * 10
            // Remote config is fetched on every call, whatever the throttle says.
            FieldAgentRemoteConfig.fetch()

            if (oldEnough || overrideThrottle)
                viewModelScope.launch {
                    loginRepository.updateConfig()
                    _availableCountries.postValue(loginRepository.getAvailableCountries(email))
                }
        } catch(ex: Exception) {
            FieldAgentEventLogger.logException(ex)
        }
    }

    /**
     * With onboarding set, a null code clears the onboarding choice but leaves the repository
     * country and the config unchanged.
     */
    fun updateSelectedCountry(
            fieldAgentLocaleCode: FieldAgentLocaleCode?,
            onboarding: Boolean = false
    ) {
        if (onboarding)
            _onboardingSelectedCountry = fieldAgentLocaleCode
        if (fieldAgentLocaleCode != null) {
            loginRepository.setSelectedCountry(fieldAgentLocaleCode)
            // Passing true bypasses the 10-minute throttle, so the config for the new country
            // loads at once.
            updateConfig(true)
        }
    }

    fun logIn() {
        // set isLoggingIn to true and immediately false after login request is returned
        _isLoggingIn.postValue(true)

        // The callback posts its values, so the thread it runs on does not matter.
        loginRepository.logIn(email, password) {
            _isLoggingIn.postValue(false)
            handleLoginResult(it)
        }
    }

    fun createAccount() {
        viewModelScope.launch {
            _isSigningUp.postValue(true)
            val createAccountResponse = loginRepository.createAccount(email, password, firstName, lastName)
            val httpResponseHelper = createAccountResponse.httpResponseHelper
            var complete = false
            // Account creation counts as complete only if the profile fetch that follows also
            // succeeds. Only then are the onboarding fields cleared.
            if(httpResponseHelper.wasSuccessful()) {
                val profileResponse = profileRepository.fetchProfile()
                complete = handleFetchProfileResult(profileResponse)
                if(complete) resetOnboardingInformation()
            }
            else handleAlert(httpResponseHelper)

            _isSigningUp.postValue(false)
            // The result is true only when both steps succeeded. Any failure has already posted an
            // alert or logged the user out, so no failure reason is attached.
            _logInResult.postValue(LoginResult(httpResponseHelper.wasSuccessful() && complete))
        }
    }
    
    /**
     * Returns true only for Success. AuthError triggers a logout and Error posts an alert, and
     * both return false.
     */
    private fun handleFetchProfileResult(
            repositoryFetchResult: RepositoryFetchResult<List<ProfileCategory>>
    ): Boolean {
        when (repositoryFetchResult) {
            is RepositoryFetchResult.Success -> return true
            is RepositoryFetchResult.AuthError -> FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
            is RepositoryFetchResult.Error ->
                _alert.postValue(LoginAlert(
                        repositoryFetchResult.title,
                        repositoryFetchResult.message))
        }
        return false
    }

    fun requestPasswordReset() {
        viewModelScope.launch {
            _isSendingInfo.postValue(true)
            val requestPasswordResetResponse = loginRepository.requestPasswordReset(email)
            // The busy flag is cleared before the response is inspected, whichever way it ends.
            _isSendingInfo.postValue(false)

            val httpResponseHelper = requestPasswordResetResponse.httpResponseHelper
            // Only a success posts a result. A failure shows a snackbar or alert and leaves
            // requestPasswordResetResult untouched.
            if(httpResponseHelper.wasSuccessful())
                _requestPasswordResetResult.postValue(LoginResult(httpResponseHelper.wasSuccessful()))
            else
                handleAlert(httpResponseHelper)
        }
    }

    fun isPasswordValid(password: String, onCheck: (PasswordRequirement, Boolean) -> Unit)
            = loginRepository.isPasswordValid(password, onCheck)

    /**
     * The email is kept, so it stays available to the login and reset flows.
     */
    private fun resetOnboardingInformation() {
        firstName = ""
        lastName = ""
        password = ""
        _onboardingSelectedCountry = null
    }

    /**
     * A LoginResult is posted in both branches, so observers always learn the outcome. On failure,
     * the alert or snackbar is posted first.
     */
    private fun handleLoginResult(httpResponseHelper: HttpResponseHelper) {
        val success = httpResponseHelper.wasSuccessful()
        when(success) {
            true -> { resetOnboardingInformation() }
            false -> { handleAlert(httpResponseHelper) }
        }

        _logInResult.postValue(LoginResult(success))
    }

    /**
     * When the response asks for a toast, only its message goes to the snackbar. Otherwise an
     * alert carries both the title and the message.
     */
    private fun handleAlert(httpResponseHelper: HttpResponseHelper) {
        if (httpResponseHelper.shouldDisplayToast())
            _snackBar.postValue(httpResponseHelper.responseMessage)
        else
            _alert.postValue(LoginAlert(
                    httpResponseHelper.responseTitle, httpResponseHelper.responseMessage))
    }
}
