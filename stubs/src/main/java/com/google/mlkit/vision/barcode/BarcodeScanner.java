// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit.vision.barcode), whose decoder is native
// and can't run under Robolectric: the members the app calls. It hands the decoding on to ZXing,
// limited to the formats asked for, and answers with a Task as ML Kit does.
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanner {
    private static final BarcodeFormat[] FORMATS = {
        BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
        BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
        BarcodeFormat.AZTEC,
    };

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    BarcodeScanner(BarcodeScannerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int code : options.formats) {
            // ML Kit's codes are bits in the order of FORMATS
            for (int i = 0; i < FORMATS.length; i++) {
                if ((code & (1 << i)) != 0 && !formats.contains(FORMATS[i])) formats.add(FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    public Task<List<Barcode>> process(InputImage image) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
            image.luminance, image.width, image.height, 0, 0, image.width, image.height, false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            Rect box = null;
            for (ResultPoint p : result.getResultPoints()) {
                int x = (int) p.getX(), y = (int) p.getY();
                if (box == null) box = new Rect(x, y, x, y); else box.union(x, y);
            }
            return Tasks.forResult(Collections.singletonList(new Barcode(result.getText(), box)));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.<Barcode>emptyList());
        }
    }

    /** ML Kit releases its native detector here; the ZXing reader holds nothing to release. */
    public void close() {
    }
}
