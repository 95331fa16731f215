/*
 * Receives recognition output: notice text changes, and compare results with liveness and a
 * notice-change flag.
 */
package com.bravirex.facesignin.util.face;

import com.bravirex.facesignin.ui.model.CompareResult;

public interface RecognizeCallback {
    void onNoticeChanged(String notice);

    void onRecognized(CompareResult compareResult, Integer liveness, boolean isNoticeChange);
}
