// Stand-in for the ArcSoft face SDK's FaceFeature: the bytes of a face's feature, as
// FaceEngine.extractFaceFeature fills them and the app stores them.
package com.arcsoft.face;

public class FaceFeature {
    private byte[] featureData;

    public FaceFeature() {
    }

    public FaceFeature(byte[] featureData) {
        this.featureData = featureData;
    }

    public byte[] getFeatureData() {
        return featureData;
    }

    public void setFeatureData(byte[] featureData) {
        this.featureData = featureData;
    }
}
