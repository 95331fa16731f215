// Stand-in for the ArcSoft face SDK's FaceInfo: one detected face, of which the app reads the
// bounding rectangle (may be null).
package com.arcsoft.face;

import android.graphics.Rect;

public class FaceInfo {
    private Rect rect;

    public FaceInfo() {
    }

    public FaceInfo(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
