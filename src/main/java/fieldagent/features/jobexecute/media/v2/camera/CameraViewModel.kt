/*
 * Holds the camera screen's UI state: a list of captured image URIs with a count label, a flag for
 * the image limit and a flag for the Done button, plus the zoom presets and the current zoom.
 * Adding or deleting an image builds a new list, then recomputes the label and flags from its
 * size, so all of them follow the same count. Zoom takes two steps: updateAvailableZoomLevels
 * first narrows the fixed presets to the camera's range, then updateZoom clamps a requested ratio
 * to those presets and snaps the displayed value down to one of them. Most LiveData writes use
 * postValue, so observers receive them later on the main thread.
 */
package fieldagent.features.jobexecute.media.v2.camera

import android.app.Application
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.core.net.toFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fieldagent.features.jobexecute.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraViewModel(application: Application) : AndroidViewModel(application) {

    private val context get() = getApplication<Application>().applicationContext

    /**
     * A pending message, where null means there is nothing to show; onSnackbarShown sets it back
     * to null after the message has been shown.
     */
    private val _snackBar = MutableLiveData<String?>()

    val snackbar: LiveData<String?>
        get() = _snackBar

    fun onSnackbarShown() {
        _snackBar.value = null
    }

    private val _captureButtonEnabled = MutableLiveData<Boolean>(true)

    val captureButtonEnabled: LiveData<Boolean>
        get() = _captureButtonEnabled

    /**
     * Uses postValue, so these can be called off the main thread.
     */
    fun disableCaptureButton() {
        _captureButtonEnabled.postValue(false)
    }

    fun enableCaptureButton() {
        _captureButtonEnabled.postValue(true)
    }

    var flashMode = ImageCapture.FLASH_MODE_OFF

    var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    internal val _zoomDisplayValue = MutableStateFlow(1.0f)
    val zoomDisplayValue: StateFlow<Float> = _zoomDisplayValue.asStateFlow()

    internal val _zoomValue = MutableStateFlow(1.0f)
    val zoomValue: StateFlow<Float> = _zoomValue.asStateFlow()

    /**
     * Fixed preset ratios; only those inside the camera's reported range are offered.
     */
    private val allZoomLevels = listOf(
        ZoomConfig(0.6f),
        ZoomConfig(1.0f),
        ZoomConfig(2.0f),
        ZoomConfig(3.0f),
        ZoomConfig(4.0f)
    )

    internal val _availableZoomLevels = MutableStateFlow<List<ZoomConfig>>(emptyList())
    val availableZoomLevels: StateFlow<List<ZoomConfig>> = _availableZoomLevels.asStateFlow()

    private val _maxImagesLimitMet = MutableLiveData<Boolean>(false)
    /**
     * Changing the limit refreshes the count label with the current number of images but leaves
     * maxImagesLimitMet unchanged.
     */
    var maxImagesAllowed = 1
        set(value) {
            field = value
            updateLabel(_capturedImages.value?.size ?: 0)
        }

    val maxImagesLimitMet: LiveData<Boolean>
        get() = _maxImagesLimitMet

    private val _imageAmountLabel = MutableLiveData<String>()

    val imageAmountLabel: LiveData<String>
        get() = _imageAmountLabel

    private var _capturedImages = MutableLiveData<List<Uri>>(listOf())

    val capturedImages: LiveData<List<Uri>>
        get() = _capturedImages

    private var _isDoneButtonVisible = MutableLiveData(false)

    fun isDoneButtonVisible(): LiveData<Boolean> = _isDoneButtonVisible

    /**
     * Appends to a copy of the list and posts that copy, so observers get a new list each time.
     * The limit flag turns true once the size reaches maxImagesAllowed, e.g. on the first image
     * when the limit is 1.
     */
    fun addCapturedImage(uri: Uri) {
        val mutableList = _capturedImages.value?.toMutableList() ?: mutableListOf()
        mutableList.add(uri)
        _capturedImages.postValue(mutableList.toList())
        updateLabel(mutableList.size)
        if (_isDoneButtonVisible.value == false) {
            _isDoneButtonVisible.postValue(true)
        }
        if (mutableList.size >= maxImagesAllowed) {
            _maxImagesLimitMet.postValue(true)
        }
    }

    /**
     * The URI has to be a file URI, because toFile is called on it. The entry leaves the list, and
     * the snackbar message is set, only if the file was deleted; otherwise the same list is posted
     * again. The limit flag clears whenever the count is below the limit, and the Done button
     * hides once the list is empty.
     */
    fun deleteCapturedImage(uri: Uri) {
        val mutableList = _capturedImages.value?.toMutableList() ?: mutableListOf()
        val file = uri.toFile()
        if (file.delete()) {
            mutableList.remove(uri)
            _snackBar.postValue(context.getString(R.string.fajobexecute_image_deleted))
        }
        _capturedImages.postValue(mutableList.toList())
        updateLabel(mutableList.size)
        if (mutableList.size < maxImagesAllowed) {
            _maxImagesLimitMet.postValue(false)
        }
        if (mutableList.size == 0) {
            _isDoneButtonVisible.postValue(false)
        }
    }

    /**
     * Formats the label string with the count and the current maxImagesAllowed, e.g. 2 and 5.
     */
    private fun updateLabel(imageCount: Int) {
        _imageAmountLabel.postValue(
            context.getString(
                R.string.fajobexecute_number_out_of_number,
                imageCount,
                maxImagesAllowed
            )
        )
    }

    /**
     * Keeps presets whose ratio lies in the inclusive range, e.g. min 1.0 and max 2.5 keep 1.0 and
     * 2.0 and drop 0.6, 3.0 and 4.0.
     */
    fun updateAvailableZoomLevels(minValue: Float, maxValue: Float) {
        viewModelScope.launch {
            val filteredLevels = mutableListOf<ZoomConfig>()
            allZoomLevels.forEach { zoomLevel ->
                if (zoomLevel.value in minValue..maxValue) {
                    filteredLevels.add(zoomLevel)
                }
            }
            _availableZoomLevels.update { filteredLevels }
        }
    }

    /**
     * Expects a non-empty preset list, because minOf and maxOf throw on an empty one. The ratio is
     * clamped between the smallest and largest preset for zoomValue, and zoomDisplayValue gets the
     * largest preset not above it: with presets 0.6 to 3.0, 2.7 stays 2.7 and displays 2.0, while
     * 0.3 becomes 0.6 for both.
     */
    fun updateZoom(value: Float) {
        viewModelScope.launch {
            val clampedValue =
                value.coerceAtLeast(_availableZoomLevels.value.minOf { it.value })
                    .coerceAtMost(_availableZoomLevels.value.maxOf { it.value })

            val nearestZoomLevel =
                _availableZoomLevels.value.lastOrNull { it.value <= clampedValue }
                    ?: _availableZoomLevels.value.first()
            _zoomValue.update { clampedValue }

            _zoomDisplayValue.update { nearestZoomLevel.value }
        }
    }
}
