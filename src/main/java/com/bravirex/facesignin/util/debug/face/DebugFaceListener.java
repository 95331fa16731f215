/*
 * Debug variant of a face-processing listener in which liveness and feature-extraction results
 * arrive with the raw frame bytes, the FaceInfo, timing figures and an error code, while onFail
 * receives exceptions.
 */
package com.bravirex.facesignin.util.debug.face;

import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.LivenessInfo;
import com.bravirex.facesignin.util.face.constants.LivenessType;

public interface DebugFaceListener {

    /**
     * livenessType tells whether the liveness result came from the RGB or the IR frame.
     */
    void onFaceLivenessInfoGet(byte[] data, LivenessInfo livenessInfo, Integer requestId, FaceInfo faceInfo, long livenessCostTime, Integer errorCode, LivenessType livenessType);

    void onFail(Exception e);

    /**
     * 特征提取结果回调
     *
     * @param faceFeature 人脸特征
     * @param requestId   请求id
     * @param errorCode   状态码
     */
    void onFaceFeatureInfoGet(byte[] data,FaceFeature faceFeature, Integer requestId, FaceInfo faceInfo, long similarCostTime, long doubleCompareCostTime, Integer errorCode);

}
