/*
 * Tracks the barcodes scanned for one question and reports the outcome of each scan through
 * LiveData. Callers set the limit, requiredBarcodes (directly or through setRequiredBarcodes) and
 * previousBarcodes, then pass each scan to addScannedBarcode, which checks it and may store it.
 * Result and alert values stay set until the UI clears them with the matching call,
 * onScannedBarcodeResultShown or onScannedBarcodeAlertShown.
 */
package fieldagent.features.jobexecute.media.v2.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.objectbox.kotlin.query
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer_

class ScannerViewModel: ViewModel() {

    var maxBarcodesAllowed = 1
    var choicesIncludeAnswer = true
    var requiredBarcodes: List<String> = listOf()
    /**
     * Barcodes from earlier sessions; they count as already scanned but are never added to
     * scannedBarcodes.
     */
    var previousBarcodes: List<String> = listOf()

    private val _scannedBarcodeResult = MutableLiveData<ScannedBarcodeResult?>()
    private val _scannedBarcodes = MutableLiveData<List<String>>(listOf())
    private var savedBarcodes: List<String> = listOf()
    private val _maxBarcodeLimitMet = MutableLiveData(false)
    private val _scannedBarcodeAlert = MutableLiveData<BarcodeAlert?>()

    val scannedBarcodeAlert: LiveData<BarcodeAlert?>
        get() = _scannedBarcodeAlert

    /**
     * Replaces requiredBarcodes with the values of the stored valid answers for the question id;
     * if there are no answers, the list is empty and any barcode is accepted.
     */
    fun setRequiredBarcodes(objectBoxQuestionId: Long) {
        ObjectBox.get()
            .boxFor(JobInfoRequestValidAnswer::class.java)
            .query { equal(JobInfoRequestValidAnswer_.jobInfoRequestId, objectBoxQuestionId) }
            .find()
            .map { it.value }
            .let { requiredBarcodes = it }
    }

    fun onScannedBarcodeAlertShown() {
        // Uses setValue, so it must run on the main thread, unlike the postValue calls elsewhere.
        _scannedBarcodeAlert.value = null
    }

    val maxBarcodeLimitMet: LiveData<Boolean>
        get() = _maxBarcodeLimitMet

    val scannedBarcodeResult: LiveData<ScannedBarcodeResult?>
        get() = _scannedBarcodeResult

    val scannedBarcodes: LiveData<List<String>>
        get() = _scannedBarcodes


    /**
     * Clears the last scan result once it has been shown.
     */
    fun onScannedBarcodeResultShown() {
        _scannedBarcodeResult.postValue(null)
    }

    fun addScannedBarcode(barcode: String, ignoreIncorrectBarcodes: Boolean = false) {
        // Matching is by substring, so a required "123" accepts a scanned "AB123X".
        val requirementsMet = ignoreIncorrectBarcodes || requiredBarcodes.isEmpty() || requiredBarcodes.find { barcode.contains(it) } != null

        // Duplicates are checked first, so a repeated barcode never raises an alert or counts
        // toward the limit.
        if (savedBarcodes.contains(barcode) || previousBarcodes.contains(barcode)) {
            _scannedBarcodeResult.postValue(ScannedBarcodeResult.AlreadyScanned)
        } else if (!requirementsMet) {
            val alertType = if (choicesIncludeAnswer) {
                BarcodeAlertType.Incorrect
            } else {
                // The choices don't include the answer, so the barcode is kept anyway
                saveBarcode(barcode)
                // This path posts no Success and does not check the limit.
                BarcodeAlertType.FoundMissing
            }
            _scannedBarcodeAlert.postValue(
                BarcodeAlert(barcode, alertType)
            )
        } else {
            val newBarcodes = saveBarcode(barcode)
            _scannedBarcodeResult.postValue(ScannedBarcodeResult.Success)

            // With the default limit of 1, the first accepted barcode sets the flag; nothing here
            // resets it to false.
            if (newBarcodes.size >= maxBarcodesAllowed)
                _maxBarcodeLimitMet.postValue(true)

        }
    }

    fun onScannedBarcodeError(scannedBarcodeResult: ScannedBarcodeResult) {
        _scannedBarcodeResult.postValue(scannedBarcodeResult)
    }

    // Returns the complete list of scanned barcodes
    private fun saveBarcode(barcode: String): List<String> {
        // A new list is built on each call, so a list already handed to observers is never changed
        // afterwards.
        val newBarcodes = savedBarcodes.toMutableList()
        newBarcodes.add(barcode)
        savedBarcodes = newBarcodes.toList()
        _scannedBarcodes.postValue(newBarcodes)
        return newBarcodes.toList()
    }
}
