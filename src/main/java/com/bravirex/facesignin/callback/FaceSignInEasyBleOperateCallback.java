/*
 * Single void handler receiving a fastble BleDevice, named entity, to connect to.
 */
package com.bravirex.facesignin.callback;

import com.clj.fastble.data.BleDevice;

public interface FaceSignInEasyBleOperateCallback {

    void btnConnectBle(BleDevice entity);

}
