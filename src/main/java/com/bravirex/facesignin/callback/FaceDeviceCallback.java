/*
 * onSuccess receives the okhttp3 Response and may throw IOException while reading it, while
 * onFailure gets only a message.
 */
package com.bravirex.facesignin.callback;

import java.io.IOException;

import okhttp3.Response;

// 人脸设备响应回调
public interface FaceDeviceCallback {

    void onSuccess(Response response) throws IOException;

    void onFailure(String msg);

}
