/*
 * Exposes the account screen's state to the UI as LiveData and runs the agent overview refresh.
 * fetchAgentOverview sets the loading flag, waits for the repository and then either posts a
 * success result or routes the failed response to logout, a snackbar or an alert. The alert,
 * snackbar and result streams are one-shot events: after handling one, the UI calls the matching
 * on...Shown or on...Handled method so the value is cleared.
 */
package fieldagent.features.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.ViewModelAlert
import fieldagent.libraries.utilities.ViewModelResponseResult
import kotlinx.coroutines.launch
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.helpers.FieldAgentUtilities

class AccountViewModel : ViewModel() {

    private val accountRepository: AccountRepository = AccountRepository()

    private val _alert = MutableLiveData<ViewModelAlert?>()
    val alert: LiveData<ViewModelAlert?>
        get() = _alert

    /**
     * Clearing to null stops LiveData from handing the same alert again to an observer that
     * attaches later, such as after a configuration change.
     */
    fun onAlertShown() {
        _alert.value = null
    }

    private val _snackBar = MutableLiveData<String?>()
    val snackbar: LiveData<String?>
        get() = _snackBar

    fun onSnackbarShown() {
        _snackBar.value = null
    }

    private val _fetchingAgentOverview: MutableLiveData<Boolean> = MutableLiveData()
    val fetchingAgentOverview: LiveData<Boolean>
        get() = _fetchingAgentOverview

    private val _fetchAgentOverviewResult = MutableLiveData<ViewModelResponseResult?>()
    val fetchAgentOverviewResult: LiveData<ViewModelResponseResult?>
        get() = _fetchAgentOverviewResult

    fun onFetchAgentOverviewResultHandled() {
        _fetchAgentOverviewResult.value = null
    }

    /**
     * Recomputed on every read from UserInformation, so reading it after a successful fetch
     * reflects the saved overview.
     */
    val accountViewConfig: AccountViewConfig
        get() = accountRepository.getAccountViewConfig()

    fun fetchAgentOverview() {
        viewModelScope.launch {
            _fetchingAgentOverview.postValue(true)
            val response = accountRepository.fetchAgentOverview()

            // A result is posted only on success, so observers of fetchAgentOverviewResult never
            // receive a false result from this method; failures are reported only through
            // handleAlert.
            if (response.httpResponseHelper.wasSuccessful()) {
                _fetchAgentOverviewResult.postValue(ViewModelResponseResult(response.httpResponseHelper.wasSuccessful()))
            } else {
                handleAlert(response.httpResponseHelper)
            }

            // Runs after either branch, so the loading flag returns to false for both success and
            // handled failure.
            _fetchingAgentOverview.postValue(false)
        }
    }

    /**
     * Checks run in a fixed order: invalid token first, then authentication error, then the toast
     * flag, with a titled alert as the fallback; a response that matches more than one check takes
     * only the earliest.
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
                ViewModelAlert(
                    title = httpResponseHelper.responseTitle,
                    message = httpResponseHelper.responseMessage,
                )
            )
        }
    }
}
