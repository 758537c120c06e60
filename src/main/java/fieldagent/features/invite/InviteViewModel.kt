/*
 * Holds the invite screen's state as LiveData: the stored Invite and a flag for a submission in
 * progress. submitInviteCode raises the flag and awaits the repository in viewModelScope. It then
 * runs the success callback or queues an error alert, reloads the Invite from storage and clears
 * the flag.
 */
package fieldagent.features.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.brivovex.core.business.models.v2.Invite
import net.brivovex.core.helpers.UserAlertQueue
import net.brivovex.core.helpers.UserAlertQueueImplementation

class InviteViewModel : ViewModel(), UserAlertQueueImplementation {

    override val userAlertQueue: UserAlertQueue = UserAlertQueue()

    private val inviteRepository = InviteRepository()

    private var _isSubmittingInviteCode: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val isSubmittingInviteCode get() = _isSubmittingInviteCode

    private var _invite: MutableLiveData<Invite> =
        MutableLiveData<Invite>(inviteRepository.getInvite())
    val invite get() = _invite

    /**
     * Rereads storage so that changes written elsewhere reach observers; postValue delivers the
     * value on the main thread.
     */
    fun updatedInvite() {
        _invite.postValue(inviteRepository.getInvite())
    }

    fun submitInviteCode(
        inviteCode: String,
        autoSubmitted: Boolean,
        onSuccessSubmittingInviteCode: (() -> Unit),
    ) {
        viewModelScope.launch {
            isSubmittingInviteCode.postValue(true)
            val responseHelper = inviteRepository.submitInviteCode(
                inviteCode = inviteCode,
                autoSubmitted = autoSubmitted,
            )

            if (responseHelper.wasSuccessful()) {
                onSuccessSubmittingInviteCode()
            } else {
                userAlertQueue.handleErrorAlert(responseHelper)
            }

            // Runs after failures as well, and after the repository has stored any returned
            // values, so the Invite is fresh before the flag is cleared.
            _invite.postValue(inviteRepository.getInvite())
            isSubmittingInviteCode.postValue(false)
        }
    }
}
