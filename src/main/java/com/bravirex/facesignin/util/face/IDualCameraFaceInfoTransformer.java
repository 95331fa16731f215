/*
 * Single-method contract that turns one FaceInfo into a transformed FaceInfo.
 */
package com.bravirex.facesignin.util.face;

import com.arcsoft.face.FaceInfo;

public interface IDualCameraFaceInfoTransformer {
    FaceInfo transformFaceInfo(FaceInfo faceInfo);
}
