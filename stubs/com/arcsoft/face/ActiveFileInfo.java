// Stand-in for the ArcSoft face SDK's ActiveFileInfo: the licence file's details, filled by
// FaceEngine.getActiveFileInfo. The stand-in engine is never activated, so it stays empty.
package com.arcsoft.face;

public class ActiveFileInfo {
    public ActiveFileInfo() {
    }
}
