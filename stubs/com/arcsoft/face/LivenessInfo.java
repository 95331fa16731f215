// Stand-in for the ArcSoft face SDK's LivenessInfo: the liveness of one face as
// FaceEngine.getLiveness reports it.
package com.arcsoft.face;

public class LivenessInfo {
    public static final int UNKNOWN = -1;
    public static final int NOT_ALIVE = 0;
    public static final int ALIVE = 1;
    public static final int FACE_OUT_OF_BOUNDARY = -4;
    private int liveness = UNKNOWN;

    public LivenessInfo() {
    }

    LivenessInfo(int liveness) {
        this.liveness = liveness;
    }

    public int getLiveness() {
        return liveness;
    }
}
