/*
 * Exposes ObjectBox-backed live data for incomplete briefs and for the drawing, and launches
 * repository refreshes in viewModelScope, so they are cancelled when the model is cleared. The UI
 * observes the live data, and the fetch functions only start refreshes and return nothing.
 */
package fieldagent.features.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.launch
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.core.business.models.v2.Drawing
import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.business.repositories.DrawingRepository

class ExploreViewModel : ViewModel() {

    private val drawingRepository = DrawingRepository()
    private val briefcaseRepository = BriefcaseRepository()

    val incompleteBriefs: ObjectBoxLiveData<Brief> = this.briefcaseRepository.getIncompleteBriefsLiveData()

    /**
     * The value stays unset until the first fetchBriefs runs, so observers get no value before
     * then.
     */
    private val _isUpdatingBriefs = MutableLiveData<Boolean>()
    val isUpdatingBriefs: LiveData<Boolean> = _isUpdatingBriefs

    val drawing: ObjectBoxLiveData<Drawing> = this.drawingRepository.getDrawing()

    fun fetchDrawing() {
        viewModelScope.launch {
            this@ExploreViewModel.drawingRepository.fetchDrawingData()
        }
    }

    fun fetchBriefs() {
        viewModelScope.launch {
            // The flag is posted true before the fetch and false after it returns. postValue may
            // be called from any thread, and observers see the change on the main thread.
            _isUpdatingBriefs.postValue(true)
            this@ExploreViewModel.briefcaseRepository.fetchAllBriefs(true)
            _isUpdatingBriefs.postValue(false)
        }
    }
}
