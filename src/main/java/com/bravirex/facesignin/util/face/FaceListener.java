package com.bravirex.facesignin.util.face;

import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.LivenessInfo;

/**
 * Delivers liveness and feature-extraction results keyed by request id; exceptions go to onFail
 * instead of a result.
 */
public interface FaceListener {

    void onFaceLivenessInfoGet(LivenessInfo livenessInfo, Integer requestId, Integer errorCode);

    void onFail(Exception e);

    /**
     * 特征提取结果回调
     *
     * @param faceFeature 人脸特征
     * @param requestId   请求id
     * @param errorCode   状态码
     */
    void onFaceFeatureInfoGet(byte[] data,FaceFeature faceFeature, Integer requestId, Integer errorCode);


}
