/*
 * Holds the camera screen's recording state, which starts at Preview, and the alert queue exposed
 * through UserAlertQueueImplementation.
 */
package fieldagent.features.jobexecute.media.v2.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.brivovex.core.helpers.UserAlertQueue
import net.brivovex.core.helpers.UserAlertQueueImplementation

class CameraXViewModel : ViewModel(), UserAlertQueueImplementation {
    override val userAlertQueue: UserAlertQueue = UserAlertQueue()

    private val _recordingState = MutableLiveData<RecordingState>(RecordingState.Preview)

    val recordingState: MutableLiveData<RecordingState>
        get() = _recordingState

    /**
     * Posts the state, so it may be called from any thread; observers see it later on the main
     * thread.
     */
    fun updateRecordingState(recordingState: RecordingState) {
        _recordingState.postValue(recordingState)
    }
}
