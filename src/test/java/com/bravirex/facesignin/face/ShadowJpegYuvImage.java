/*
 * Replaces YuvImage.compressToJpeg under Robolectric. It converts each NV21 pixel to ARGB with
 * standard YUV-to-RGB coefficients and then encodes the pixels with Bitmap's JPEG encoder at the
 * requested quality.
 */
package com.bravirex.facesignin.face;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * The platform encodes camera frames (NV21) to JPEG natively; Robolectric has no such encoder, so
 * the kiosk tests supply one: the frame's pixels through Bitmap's JPEG encoder.
 */
@Implements(YuvImage.class)
public class ShadowJpegYuvImage {
    /**
     * The YuvImage instance this shadow stands behind, giving access to its size and raw bytes.
     */
    @RealObject
    private YuvImage real;

    /**
     * The rectangle argument is not read, so the whole frame is encoded.
     */
    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        int w = real.getWidth(), h = real.getHeight();
        byte[] nv21 = real.getYuvData();
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The luma plane comes first: w × h bytes, one per pixel.
                int lum = nv21[y * w + x] & 0xff;
                // Chroma follows the luma plane as V,U byte pairs, one pair per 2 × 2 block. For
                // example, with w = 4, pixel (3,1) maps to 16 + 0 × 4 + 1 × 2 = 18.
                int uv = w * h + (y / 2) * w + (x / 2) * 2;
                // NV21 stores V before U, and both are centred on 128.
                int v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                argb[y * w + x] = 0xff000000 | clamp(lum + 1.402 * v) << 16 | clamp(lum - 0.344 * u - 0.714 * v) << 8 | clamp(lum + 1.772 * u);
            }
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    /**
     * Clamps to 0..255 and then truncates. For example, 300.7 becomes 255 and -5 becomes 0.
     */
    private static int clamp(double c) {
        return (int) Math.max(0, Math.min(255, c));
    }
}
