// Stand-in for ML Kit's InputImage (com.google.mlkit.vision.common), whose decoder is native and
// can't run under Robolectric: the member the app calls. It keeps the image's luminance (the Y
// plane of a YUV_420_888 camera frame), turned upright by the rotation, for the stand-in scanner.
package com.google.mlkit.vision.common;

import android.media.Image;
import java.nio.ByteBuffer;

public final class InputImage {
    public final byte[] luminance;
    public final int width;
    public final int height;

    private InputImage(byte[] luminance, int width, int height) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int w = image.getWidth(), h = image.getHeight();
        boolean turned = rotationDegrees % 180 != 0;
        int outW = turned ? h : w, outH = turned ? w : h;
        byte[] out = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int ox = x, oy = y;
                switch (rotationDegrees) {
                    case 90: ox = h - 1 - y; oy = x; break;
                    case 180: ox = w - 1 - x; oy = h - 1 - y; break;
                    case 270: ox = y; oy = w - 1 - x; break;
                    default: break;
                }
                out[oy * outW + ox] = buffer.get(y * plane.getRowStride() + x * plane.getPixelStride());
            }
        }
        return new InputImage(out, outW, outH);
    }
}
