// Stand-in for the ArcSoft face SDK's FaceEngine.
// Activation is a licence check against ArcSoft's service and this stand-in holds no licence: it
// is never activated (getActiveFileInfo reports MERR_ASF_NOT_ACTIVATED) and activeOnline refuses
// every key. The engine itself answers from the image it is given, so that the code behind the
// app's activation gate can be run: a face is the region that stands out from the image's border
// colour, its feature is the region's luminance on a 16x16 grid (mean removed, unit length), and
// the similarity of two features is their cosine. The same photo therefore scores 1, another
// picture far less. Liveness (process, then getLiveness) scores the contrast of the middle of the face: a flat
// picture such as a screen or a print without detail scores low; a face touching the image
// border is out of boundary.
package com.arcsoft.face;

import android.content.Context;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.List;

public class FaceEngine {
    public static final int CP_PAF_NV21 = 2050;
    public static final int CP_PAF_BGR24 = 513;
    public static final int ASF_FACE_DETECT = 0x1;
    public static final int ASF_FACE_RECOGNITION = 0x4;
    public static final int ASF_LIVENESS = 0x80;
    private static final int GRID = 16;
    private boolean ready;
    private float rgbLivenessThreshold = 0.5f;
    private final java.util.List<LivenessInfo> liveness = new java.util.ArrayList<>();

    public static int getActiveFileInfo(Context context, ActiveFileInfo activeFileInfo) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    /** Online activation with the school's key: refused, there is no licence to be had here. */
    public static int activeOnline(Context context, String activeKey, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    public int init(Context context, int detectMode, int orientPriority, int scale, int maxFaceNum, int combinedMask) {
        ready = context != null && maxFaceNum > 0;
        return ready ? ErrorInfo.MOK : ErrorInfo.MERR_INVALID_PARAM;
    }

    public int unInit() {
        ready = false;
        return ErrorInfo.MOK;
    }

    /** Finds the one face of the image: the box of the pixels that differ from the border. */
    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        int[] lum = luminance(data, width, height, format);
        if (!ready || lum == null || faceInfoList == null) {
            return ready ? ErrorInfo.MERR_INVALID_PARAM : ErrorInfo.MERR_BAD_STATE;
        }
        faceInfoList.clear();
        long border = 0;
        for (int x = 0; x < width; x++) border += lum[x] + lum[(height - 1) * width + x];
        for (int y = 0; y < height; y++) border += lum[y * width] + lum[y * width + width - 1];
        int bg = (int) (border / (2L * width + 2L * height));
        int left = width, top = height, right = -1, bottom = -1, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Math.abs(lum[y * width + x] - bg) > 24) {
                    count++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (count * 50 >= width * height && right - left >= GRID && bottom - top >= GRID) {
            faceInfoList.add(new FaceInfo(new Rect(left, top, right + 1, bottom + 1)));
        }
        return ErrorInfo.MOK;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        int[] lum = luminance(data, width, height, format);
        Rect r = faceInfo == null ? null : faceInfo.getRect();
        if (!ready || lum == null || feature == null || r == null || r.width() < GRID || r.height() < GRID
                || r.left < 0 || r.top < 0 || r.right > width || r.bottom > height) {
            return ready ? ErrorInfo.MERR_INVALID_PARAM : ErrorInfo.MERR_BAD_STATE;
        }
        double[] cells = new double[GRID * GRID];
        int[] counts = new int[GRID * GRID];
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                int cell = (y - r.top) * GRID / r.height() * GRID + (x - r.left) * GRID / r.width();
                cells[cell] += lum[y * width + x];
                counts[cell]++;
            }
        }
        double mean = 0;
        for (int i = 0; i < cells.length; i++) {
            cells[i] /= Math.max(1, counts[i]);
            mean += cells[i] / cells.length;
        }
        double norm = 0;
        for (int i = 0; i < cells.length; i++) {
            cells[i] -= mean;
            norm += cells[i] * cells[i];
        }
        ByteBuffer out = ByteBuffer.allocate(cells.length * 4);
        for (double c : cells) out.putFloat((float) (norm == 0 ? 0 : c / Math.sqrt(norm)));
        feature.setFeatureData(out.array());
        return ErrorInfo.MOK;
    }

    public int compareFaceFeature(FaceFeature feature1, FaceFeature feature2, FaceSimilar faceSimilar) {
        byte[] a = feature1 == null ? null : feature1.getFeatureData();
        byte[] b = feature2 == null ? null : feature2.getFeatureData();
        if (!ready || a == null || b == null || a.length != b.length || faceSimilar == null) {
            return ready ? ErrorInfo.MERR_INVALID_PARAM : ErrorInfo.MERR_BAD_STATE;
        }
        ByteBuffer x = ByteBuffer.wrap(a), y = ByteBuffer.wrap(b);
        double dot = 0;
        while (x.hasRemaining()) dot += x.getFloat() * y.getFloat();
        faceSimilar.setScore((float) Math.max(0, Math.min(1, dot)));
        return ErrorInfo.MOK;
    }

    public int setLivenessParam(LivenessParam param) {
        rgbLivenessThreshold = param.getRgbThreshold();
        return ErrorInfo.MOK;
    }

    /** Computes the liveness of each face (when the mask asks for it); read it with getLiveness. */
    public int process(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList, int combinedMask) {
        int[] lum = luminance(data, width, height, format);
        if (!ready || lum == null || faceInfoList == null) {
            return ready ? ErrorInfo.MERR_INVALID_PARAM : ErrorInfo.MERR_BAD_STATE;
        }
        liveness.clear();
        for (FaceInfo face : (combinedMask & ASF_LIVENESS) == 0 ? new java.util.ArrayList<FaceInfo>() : faceInfoList) {
            Rect r = face.getRect();
            if (r.left <= 0 || r.top <= 0 || r.right >= width || r.bottom >= height) {
                liveness.add(new LivenessInfo(LivenessInfo.FACE_OUT_OF_BOUNDARY));
                continue;
            }
            // The contrast of the middle of the face (half its width and height).
            double sum = 0, squares = 0;
            int n = (r.width() - r.width() / 2) * (r.height() - r.height() / 2);
            for (int y = r.top + r.height() / 4; y < r.top + r.height() / 4 + r.height() - r.height() / 2; y++) {
                for (int x = r.left + r.width() / 4; x < r.left + r.width() / 4 + r.width() - r.width() / 2; x++) {
                    sum += lum[y * width + x];
                    squares += (double) lum[y * width + x] * lum[y * width + x];
                }
            }
            double sd = Math.sqrt(Math.max(0, squares / n - (sum / n) * (sum / n)));
            liveness.add(new LivenessInfo(Math.min(1, sd / 64) >= rgbLivenessThreshold ? LivenessInfo.ALIVE : LivenessInfo.NOT_ALIVE));
        }
        return ErrorInfo.MOK;
    }

    public int getLiveness(List<LivenessInfo> livenessInfoList) {
        if (!ready || livenessInfoList == null) {
            return ready ? ErrorInfo.MERR_INVALID_PARAM : ErrorInfo.MERR_BAD_STATE;
        }
        livenessInfoList.clear();
        livenessInfoList.addAll(liveness);
        return ErrorInfo.MOK;
    }

    /** Luma (0-255) per pixel: the Y plane of NV21, or BT.601 weights of BGR24. */
    static int[] luminance(byte[] data, int width, int height, int format) {
        int n = width * height;
        if (data == null || width <= 0 || height <= 0) return null;
        int[] lum = new int[n];
        if (format == CP_PAF_NV21 && data.length >= n * 3 / 2) {
            for (int i = 0; i < n; i++) lum[i] = data[i] & 0xff;
        } else if (format == CP_PAF_BGR24 && data.length >= n * 3) {
            for (int i = 0; i < n; i++) {
                lum[i] = (114 * (data[3 * i] & 0xff) + 587 * (data[3 * i + 1] & 0xff) + 299 * (data[3 * i + 2] & 0xff)) / 1000;
            }
        } else {
            return null;
        }
        return lum;
    }
}
