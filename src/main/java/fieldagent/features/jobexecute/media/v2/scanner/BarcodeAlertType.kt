/*
 * Alert kinds a scan raises when it matches no required barcode.
 */
package fieldagent.features.jobexecute.media.v2.scanner

enum class BarcodeAlertType {
    Incorrect,
    FoundMissing
}
