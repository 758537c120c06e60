package fieldagent.features.earnings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fieldagent.libraries.utilities.FieldAgentContext
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.launch
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.models.v2.CashOutOption
import net.brivovex.core.business.repositories.AgentRepository
import net.brivovex.core.business.repositories.CashOutRepository
import net.brivovex.core.helpers.FieldAgentUtilities

/**
 * Holds cash-out data and one-shot UI events. Each event LiveData stays set until its matching
 * on...Shown call resets it to null, so the UI should call that after handling it.
 */
class CashOutViewModel : ViewModel() {
    private val cashOutRepository = CashOutRepository()
    private val agentRepository = AgentRepository()

    /**
     * Alert to be shown, or null if no event yet.
     *
     */
    private val _alert = MutableLiveData<CashOutsAlert?>()
    val alert: LiveData<CashOutsAlert?>
        get() = _alert

    /**
     * Reset state for screen after an event has been triggered.
     */
    fun onAlertShown() {
        _alert.value = null
    }

    /**
     * Snackbar to be shown, or null if no event yet.
     *
     */
    private val _snackBar = MutableLiveData<String?>()
    val snackbar: LiveData<String?>
        get() = _snackBar

    /**
     * Reset state for screen after an event has been triggered.
     */
    fun onSnackbarShown() {
        _snackBar.value = null
    }

    /**
     * is user getting agent overview info.
     * true - get request happened
     * false - get request completed
     *
     */
    private var _isGettingAgentOverview = MutableLiveData(false)
    val isGettingAgentOverview: LiveData<Boolean>
        get() = _isGettingAgentOverview

    /**
     * when agent overview is successfully received.
     * null = no event yet
     * != null = event happened
     */
    private var _gotAgentOverview = MutableLiveData<HttpResponseHelper?>()
    val gotAgentOverview: LiveData<HttpResponseHelper?>
        get() = _gotAgentOverview


    /**
     * Reset state for screen after an event has been triggered.
     */
    fun onAgentOverviewShown() {
        _gotAgentOverview.value = null
    }

    fun getAgentOverview() {
        viewModelScope.launch {
            // The loading flag goes true before the request and false before the result is posted.
            // Observers see loading end on both success and failure.
            _isGettingAgentOverview.postValue(true)
            val agentOverviewHelper = agentRepository.getAgentOverview()
            val httpResponseHelper = agentOverviewHelper.httpResponseHelper
            _isGettingAgentOverview.postValue(false)
            // Only a successful response reaches gotAgentOverview. Every failure goes through
            // handleAlert instead.
            if (httpResponseHelper.wasSuccessful()) {
                _gotAgentOverview.postValue(httpResponseHelper)
            } else {
                handleAlert(httpResponseHelper)
            }
        }
    }

    fun getBalance(): LiveData<Float> {
        return cashOutRepository.getBalance()
    }

    fun getCashOutOption(
        cashOutOptionBox: Box<CashOutOption>,
        id: Long
    ): CashOutOption? {
        return cashOutRepository.getCashOutOption(cashOutOptionBox, id)
    }

    fun getProviderOptions(cashOutOptionBox: Box<CashOutOption>): ObjectBoxLiveData<CashOutOption> {
        return cashOutRepository.getProviderOptions(cashOutOptionBox)
    }

    /**
     * Logs the user out on an invalid token or authentication error,
     * otherwise shows the response as a snackbar or an alert.
     *
     * @param httpResponseHelper http response helper.
     */
    private fun handleAlert(httpResponseHelper: HttpResponseHelper) {
        // The invalid-token check runs before the authentication-error check, so it wins when both
        // hold. Either branch logs out and posts neither a snackbar nor an alert.
        if (httpResponseHelper.hasInvalidToken()) {
            FieldAgentUtilities.logoutWithInvalidToken(FieldAgentContext.context)
        } else if (httpResponseHelper.isAuthenticationError) {
            FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
        } else {
            // For other failures, shouldDisplayToast decides the form: a snackbar with the message
            // only, or otherwise an alert with both title and message.
            if (httpResponseHelper.shouldDisplayToast()) {
                _snackBar.postValue(httpResponseHelper.responseMessage)
            } else {
                _alert.postValue(
                    CashOutsAlert(
                        httpResponseHelper.responseTitle,
                        httpResponseHelper.responseMessage
                    )
                )
            }
        }
    }
}
