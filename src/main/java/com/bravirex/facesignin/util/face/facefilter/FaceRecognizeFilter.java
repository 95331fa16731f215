package com.bravirex.facesignin.util.face.facefilter;

import com.bravirex.facesignin.util.face.model.FacePreviewInfo;

import java.util.List;

/**
 * 功能描述 人脸识别所有过滤策略接口
 *
 */
public interface FaceRecognizeFilter {

    /**
     * 过滤方法
     *
     * @param facePreviewInfoList 待过滤的
     */
    void filter(List<FacePreviewInfo> facePreviewInfoList);
}
