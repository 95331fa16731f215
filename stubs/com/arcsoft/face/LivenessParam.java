// Stand-in for the ArcSoft face SDK's LivenessParam: the thresholds (0-1) above which a face
// counts as alive.
package com.arcsoft.face;

public class LivenessParam {
    private final float rgbThreshold;
    private final float irThreshold;

    public LivenessParam(float rgbThreshold, float irThreshold) {
        this.rgbThreshold = rgbThreshold;
        this.irThreshold = irThreshold;
    }

    public float getRgbThreshold() {
        return rgbThreshold;
    }

    public float getIrThreshold() {
        return irThreshold;
    }
}
