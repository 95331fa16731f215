/*
 * Lazily created process-wide relay holding one submit callback, so any holder of the shared
 * instance can fire it through onSaveCallback.
 */
package com.bravirex.facesignin.handler;

import com.bravirex.facesignin.callback.BaseSubmitOperateCallback;

public class ActivityFacePassHandler {
    private static volatile ActivityFacePassHandler mInstance;
    private BaseSubmitOperateCallback callback;
    /**
     * Double-checked locking with the volatile field builds the instance once, even under
     * concurrent first calls.
     */
    public static ActivityFacePassHandler getInstance() {
        if (mInstance == null) {
            synchronized (ActivityFacePassHandler.class) {
                if (mInstance == null) {
                    mInstance = new ActivityFacePassHandler();
                }
            }
        }
        return mInstance;
    }
    public void setCallback(BaseSubmitOperateCallback callback){
        this.callback = callback;
    }

    /**
     * Does nothing until a callback is registered.
     */
    public void onSaveCallback(){
        if (callback != null){
            callback.onSaveCallback();
        }
    }
}
