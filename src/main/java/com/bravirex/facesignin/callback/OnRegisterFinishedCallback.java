/*
 * Passes the FacePreviewInfo together with an isOverwrite flag in one call; nothing is returned.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.util.face.model.FacePreviewInfo;

/** 新学生录入完成后的回调接口 */
public interface OnRegisterFinishedCallback {

    void onRegisterFinished(FacePreviewInfo info, boolean isOverwrite);

}
