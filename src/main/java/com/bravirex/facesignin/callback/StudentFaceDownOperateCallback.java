/*
 * Handlers take plain values, a long student ID and path strings, not entities.
 */
package com.bravirex.facesignin.callback;

// 对学生人脸的操作按钮点击回调
public interface StudentFaceDownOperateCallback {

    void btnDeleteStudFace(long studentID, String studImgDir);

    void viewImg(String imgPath);

}
