package com.bravirex.facesignin.util.face.model;

import com.arcsoft.face.FaceInfo;

/**
 * A face tracked in the preview: its box in the colour (RGB) and infrared frames, and whether it
 * is good enough to be recognised.
 */
public class FacePreviewInfo {
    private final FaceInfo faceInfoRgb;
    private final FaceInfo faceInfoIr;
    private final int trackId;
    private boolean qualityPass = true;

    public FacePreviewInfo(FaceInfo faceInfoRgb, FaceInfo faceInfoIr, int trackId) {
        this.faceInfoRgb = faceInfoRgb;
        this.faceInfoIr = faceInfoIr;
        this.trackId = trackId;
    }

    public FaceInfo getFaceInfoRgb() {
        return faceInfoRgb;
    }

    public FaceInfo getFaceInfoIr() {
        return faceInfoIr;
    }

    public int getTrackId() {
        return trackId;
    }

    public boolean isQualityPass() {
        return qualityPass;
    }

    public void setQualityPass(boolean qualityPass) {
        this.qualityPass = qualityPass;
    }
}
