// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit.vision.barcode), whose decoder is native
// and can't run under Robolectric: the member the app calls.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
