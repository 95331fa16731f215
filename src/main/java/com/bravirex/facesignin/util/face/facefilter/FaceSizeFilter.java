/*
 * Narrows which faces count as quality-passed by size. Each preview entry that already passes
 * quality and has an RGB FaceInfo gets its RGB box, and its IR box if present, checked against a
 * minimum width and height, and its pass flag is rewritten with the result. Entries that have not
 * passed or lack an RGB FaceInfo are left untouched, so the filter can only clear the flag, never
 * set it.
 */
package com.bravirex.facesignin.util.face.facefilter;

import android.graphics.Rect;

import com.arcsoft.face.FaceInfo;
import com.bravirex.facesignin.util.face.model.FacePreviewInfo;

import java.util.List;

/**
 * 功能描述：对于人脸属性进行过滤，只把符合阈值的人脸交给后台做特征提取、搜索等操作
 *
 */
public class FaceSizeFilter implements FaceRecognizeFilter {
    private static final String TAG = FaceSizeFilter.class.getSimpleName();
    private int verticalSize;
    private int horizontalSize;

    /**
     * Argument order is horizontal (width limit) first, then vertical (height limit).
     */
    public FaceSizeFilter(int horizontalSize, int verticalSize) {
        this.horizontalSize = horizontalSize;
        this.verticalSize = verticalSize;
    }

    @Override
    public void filter(List<FacePreviewInfo> facePreviewInfoList) {
        // The list is changed in place; no entries are removed from it.
        for (FacePreviewInfo facePreviewInfo : facePreviewInfoList) {
            FaceInfo faceInfoRgb = null;
            FaceInfo faceInfoIr = null;
            if (facePreviewInfo.isQualityPass() && facePreviewInfo.getFaceInfoRgb() != null) {
                faceInfoRgb = facePreviewInfo.getFaceInfoRgb();
                faceInfoIr = facePreviewInfo.getFaceInfoIr();
                Rect rectRgb = faceInfoRgb.getRect();
                Rect rectIr = faceInfoIr == null ? null : faceInfoIr.getRect();

                //没有人脸框时不参与尺寸过滤
                boolean isRectRgbAvailable = rectRgb == null || (rectRgb.width() > horizontalSize && rectRgb.height() > verticalSize);
                boolean isRectIrAvailable = rectIr == null || (rectIr.width() > horizontalSize && rectIr.height() > verticalSize);

                boolean isQualityPassed = isRectRgbAvailable && isRectIrAvailable;
                facePreviewInfo.setQualityPass(isQualityPassed);
            }
        }
    }
}
