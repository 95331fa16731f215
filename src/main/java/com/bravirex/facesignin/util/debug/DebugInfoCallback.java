/*
 * Callback interface for debug reporting: performance strings, failed comparisons with frame and
 * feature data, error codes and recognition passes.
 */
package com.bravirex.facesignin.util.debug;

import com.bravirex.facesignin.facedb.entity.FaceEntity;

public interface DebugInfoCallback {
    void onSavePerformanceInfo(String performanceStr);
    void onCompareFailed(byte[] data, String isAlive, String livnessStr, String compareValue, byte[] currFeat, FaceEntity resultFaceInfo);
    void onNormalErrorOccurred(int code, byte[] data, String currFeat);
    void onRecognizePass(String tag);
}
