/*
 * Holds the settings screen's state as LiveData and runs its account calls on viewModelScope: a
 * two-step account cancellation, loading the agent overview, and a password reset request. Each
 * call posts true to its progress flag, awaits a repository, posts false, and then either
 * publishes the result or hands the failed response to handleAlert. The one-shot values are reset
 * to null by the matching on...Shown method. The view must call that method after handling a
 * value, or LiveData will deliver the same value again to a new observer.
 */
package fieldagent.features.settings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fieldagent.libraries.utilities.FieldAgentContext

import kotlinx.coroutines.launch

import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.CancelAccountInfo
import net.brivovex.core.business.repositories.AgentRepository
import net.brivovex.core.business.repositories.LoginRepository
import net.brivovex.core.helpers.FieldAgentUtilities

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val agentRepository = AgentRepository()
    private val loginRepository  = LoginRepository()

    private val _alert = MutableLiveData<SettingsAlert>()
    val alert: LiveData<SettingsAlert>
        get() = _alert

    fun onAlertShown() {
        // Resetting to null after display stops a recreated view from replaying the same alert, so
        // observers must ignore null values.
        _alert.value = null
    }

    private val _snackBar = MutableLiveData<String>()
    val snackbar: LiveData<String>
        get() = _snackBar

    fun onSnackbarShown() {
        _snackBar.value = null
    }

    /**
     * Both verifyCancelAccount and confirmCancelAccount use this flag, so it covers both steps of
     * the cancellation.
     */
    private var _isCancellingAccount = MutableLiveData<Boolean>(false)
    val isCancellingAccount: LiveData<Boolean>
        get() = _isCancellingAccount

    private var _isGettingAgentOverview = MutableLiveData<Boolean>(false)
    val isGettingAgentOverview: LiveData<Boolean>
        get() = _isGettingAgentOverview

    private var _gotAgentOverview = MutableLiveData<HttpResponseHelper?>()
    val gotAgentOverview: LiveData<HttpResponseHelper?>
        get() = _gotAgentOverview

    fun onAgentOverviewShown() {
        _gotAgentOverview.value = null
    }

    private var _verifyCancelAccountResult = MutableLiveData<CancelAccountInfo?>()
    val verifyCancelAccountResult: LiveData<CancelAccountInfo?>
        get() = _verifyCancelAccountResult

    fun onVerifyCancelAccountResultShown() {
        _verifyCancelAccountResult.value = null
    }

    private val _requestingPasswordReset = MutableLiveData<Boolean>()
    val requestingPasswordReset: LiveData<Boolean>
        get() = _requestingPasswordReset

    private val _requestPasswordResetResult = MutableLiveData<SettingsResponseResult?>()
    val requestPasswordResetResult : LiveData<SettingsResponseResult?>
        get() = _requestPasswordResetResult

    fun onRequestPasswordResetResultShown() {
        _requestPasswordResetResult.value = null
    }

    fun verifyCancelAccount() {
        viewModelScope.launch {
            // postValue schedules the update on the main thread, so if the repository returns
            // quickly, the true may be replaced by false before observers see it.
            _isCancellingAccount.postValue(true)
            val apiResult = agentRepository.verifyCancelAgent()
            _isCancellingAccount.postValue(false)
            // A failure reaches handleAlert only when messageCanBeDisplayed is true; otherwise
            // nothing is posted.
            if (apiResult.httpResponseHelper.wasSuccessful()) {
                _verifyCancelAccountResult.postValue(apiResult.cancelAccountInfo)
            } else if (apiResult.httpResponseHelper.messageCanBeDisplayed()) {
                handleAlert(apiResult.httpResponseHelper)
            }
        }
    }

    /**
     * action is passed to confirmCancelAgent unchanged, and success logs out with the database
     * deleted instead of posting a result.
     */
    fun confirmCancelAccount(action: String) {
        viewModelScope.launch {
            _isCancellingAccount.postValue(true)
            val apiResult = agentRepository.confirmCancelAgent(action)
            _isCancellingAccount.postValue(false)
            if (apiResult.httpResponseHelper.wasSuccessful()) {
                FieldAgentUtilities.logout(
                    context = FieldAgentContext.context,
                    reason = "user_cancelled_account",
                    deleteDatabase = true
                )
            } else if (apiResult.httpResponseHelper.messageCanBeDisplayed()) {
                handleAlert(apiResult.httpResponseHelper)
            }
        }
    }

    fun getAgentOverview() {
        viewModelScope.launch {
            _isGettingAgentOverview.postValue(true)
            val apiResult = agentRepository.getAgentOverview()
            _isGettingAgentOverview.postValue(false)
            // Unlike the cancellation calls, every failure here goes to handleAlert, and success
            // publishes the whole response helper.
            if (apiResult.httpResponseHelper.wasSuccessful()) {
                _gotAgentOverview.postValue(apiResult.httpResponseHelper)
            } else {
                handleAlert(apiResult.httpResponseHelper)
            }
        }
    }

    fun requestPasswordReset(email: String) {
        viewModelScope.launch {
            _requestingPasswordReset.postValue(true)
            val apiResponse = loginRepository.requestPasswordReset(email)
            _requestingPasswordReset.postValue(false)
            if (apiResponse.httpResponseHelper.wasSuccessful()) {
                // This argument is always true, because this branch runs only after wasSuccessful
                // returned true.
                _requestPasswordResetResult.postValue(
                    SettingsResponseResult(apiResponse.httpResponseHelper.wasSuccessful())
                )
            } else {
                handleAlert(apiResponse.httpResponseHelper)
            }
        }
    }

    /**
     * The first matching branch wins, so a response with an invalid token logs out even if
     * shouldDisplayToast is true, and no message is shown; only the last two branches reach the
     * view.
     */
    private fun handleAlert(httpResponseHelper: HttpResponseHelper) {
        if (httpResponseHelper.hasInvalidToken()) {
            FieldAgentUtilities.logoutWithInvalidToken(FieldAgentContext.context)
        } else if (httpResponseHelper.isAuthenticationError()) {
            FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
        } else if (httpResponseHelper.shouldDisplayToast()) {
            _snackBar.postValue(httpResponseHelper.responseMessage)
        } else {
            _alert.postValue(
                SettingsAlert(httpResponseHelper.responseTitle, httpResponseHelper.responseMessage)
            )
        }
    }

}
