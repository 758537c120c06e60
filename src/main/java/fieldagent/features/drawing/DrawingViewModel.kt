/*
 * Exposes the stored drawing as ObjectBox LiveData and a flag that is true while a repository
 * refresh runs.
 */
package fieldagent.features.drawing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.launch
import net.brivovex.core.business.models.v2.Drawing
import net.brivovex.core.business.repositories.DrawingRepository

class DrawingViewModel : ViewModel() {
    private val drawingRepository = DrawingRepository()
    /**
     * Taken from the repository once, when the view model is constructed.
     */
    val drawing: ObjectBoxLiveData<Drawing> = drawingRepository.getDrawing()

    /**
     * Starts as true so that observers see the loading state before any fetch completes.
     */
    private var _updatingDrawing = MutableLiveData(true)
    val updatingDrawing: LiveData<Boolean>
        get() = _updatingDrawing

    fun fetchDrawing() {
        viewModelScope.launch {
            // postValue is used, so observers get the true and false values on the main thread.
            _updatingDrawing.postValue(true)
            drawingRepository.fetchDrawingData()
            _updatingDrawing.postValue(false)
        }
    }
}
