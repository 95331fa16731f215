/*
 * Single void handler that receives the DeviceActiveKeyEntity to select; nothing is returned.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.DeviceActiveKeyEntity;

// 对设备机器码的操作按钮点击回调
public interface DeviceActiveKeyOperateCallback {

    void btnSelectActiveKey(DeviceActiveKeyEntity entity);

}
