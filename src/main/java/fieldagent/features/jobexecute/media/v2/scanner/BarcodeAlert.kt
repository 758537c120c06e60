/*
 * Pairs a scanned barcode with the alert kind it triggered.
 */
package fieldagent.features.jobexecute.media.v2.scanner

data class BarcodeAlert(
        val scannedBarcode: String,
        val type: BarcodeAlertType = BarcodeAlertType.Incorrect
)
