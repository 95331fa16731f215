/*
 * Five void handlers are all given the same FaceDeviceEntity, so one implementer handles every
 * device action; none has a default body, so each must be implemented.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.FaceDeviceEntity;

// 对FaceDeviceEntity实体对象的操作按钮点击回调
public interface StudentFaceDownDeviceOperateCallback {

    void regFaceToDevice(FaceDeviceEntity entity);

    void openForm(FaceDeviceEntity entity);

    void clearAllFace(FaceDeviceEntity entity);

    void setCameraVolume(FaceDeviceEntity entity);

    void connectDevice(FaceDeviceEntity entity);
}
